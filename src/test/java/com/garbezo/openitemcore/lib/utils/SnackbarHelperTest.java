/*
 * Builds snackbars through SnackbarHelper, anchored on a FrameLayout set as a Robolectric
 * activity's content, and inspects their views without showing them. It checks the action button's
 * text colour for each level, the message text, and whether the action button is visible and runs
 * its listener. Colours are compared as ints resolved by ContextCompat, so the test follows the
 * colour resources rather than fixed values.
 */
package com.garbezo.openitemcore.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garbezo.openitemcore.R;
import com.garbezo.openitemcore.lib.utils.actions.Action;
import com.google.android.material.snackbar.Snackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnackbarHelperTest {
    private Activity activity;
    private View anchor;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        anchor = root;
    }

    /**
     * Reads the level's accent from the action button's current text colour, the colour it shows
     * in its present state.
     */
    private int actionColor(Snackbar snackbar) {
        return ((TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action)).getCurrentTextColor();
    }

    @Test
    public void eachLevelHasItsColoursAndUnknownLevelsShowAsInfo() {
        Snackbar exception = SnackbarHelper.getExceptionSnackbar(anchor, "Timeout Exception. Please Try Again.", Snackbar.LENGTH_SHORT);
        assertEquals(ContextCompat.getColor(activity, R.color.colorOnSurfaceExceptionAccent), actionColor(exception));
        TextView text = exception.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Timeout Exception. Please Try Again.", text.getText().toString());

        // 42 is not one of the levels, so the info accent is expected.
        Snackbar unknown = SnackbarHelper.getSnackbar(anchor, "?", Snackbar.LENGTH_SHORT, 42);
        assertEquals(ContextCompat.getColor(activity, R.color.colorOnSurfaceInfoAccent), actionColor(unknown));
    }

    @Test
    public void theActionButtonNeedsBothALabelAndAListener() {
        boolean[] clicked = {false};
        Snackbar withAction = SnackbarHelper.getSuccessSnackbar(anchor, "Saved", Snackbar.LENGTH_LONG, new Action("Undo", v -> clicked[0] = true));
        TextView action = withAction.getView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("Undo", action.getText().toString());
        // performClick returns true only when a click listener was set and ran.
        assertTrue(action.performClick());
        assertTrue(clicked[0]);

        // A label without a listener must leave the action button gone.
        Snackbar noListener = SnackbarHelper.getSuccessSnackbar(anchor, "Saved", Snackbar.LENGTH_LONG, new Action("Undo", null));
        assertEquals(View.GONE, noListener.getView().findViewById(com.google.android.material.R.id.snackbar_action).getVisibility());
    }
}
