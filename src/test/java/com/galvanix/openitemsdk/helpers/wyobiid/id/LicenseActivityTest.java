/*
 * Drives LicenseActivity under Robolectric and checks three things. After an activation attempt,
 * the screen and the stored licence state stay inactive. Verification reports an exception as
 * visible text. The decoding library refuses to decode while the licence is inactive. The texts
 * helper walks the whole window's view tree so the message can be found wherever it is shown.
 */
package com.galvanix.openitemsdk.helpers.wyobiid.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.garbezo.rosetta.Rosetta;
import com.garbezo.rosetta.lib.exceptions.InitializationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    /**
     * Depth-first walk that adds the text of every shown TextView, however deeply nested, to the
     * given list and returns that list. isShown also checks the ancestors, so text under a hidden
     * parent is skipped.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void theLicenceServerRefusesSoTheScreenStaysInactiveAndDecodingRefuses() throws Exception {
        // The licence state is later queried with this same client key, so the check reads the
        // state that activation tried to change.
        OpenItemData.getInstance().setClientConfigKey("ESTATE-1");
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        TextView indicator = activity.findViewById(R.id.tvActiveIndicator);
        assertEquals("In Active", indicator.getText().toString());

        // Click handlers post work to the main looper, so each click is followed by idling it
        // before the screen is checked.
        activity.findViewById(R.id.btnActivateLicense).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("In Active", indicator.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lLicenseInactive).getVisibility());
        assertEquals(Rosetta.State.INACTIVE, Rosetta.getState(activity, "ESTATE-1"));

        activity.findViewById(R.id.btnVerify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("Verification Exception"));
        assertEquals("In Active", indicator.getText().toString());
        // decode is expected to throw InitializationException with this message. Reaching the next
        // line means decoding went ahead without a licence, which fails the test.
        try {
            Rosetta.getInstance().decode(new byte[64]);
            throw new AssertionError("decoded without a licence");
        } catch (InitializationException expected) {
            assertEquals("Licence is not active", expected.getMessage());
        }
    }
}
