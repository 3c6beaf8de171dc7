package com.garbezo.openitemcore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garbezo.openitemcore.R;
import com.garbezo.openitemcore.databinding.ActivityBarcodeScannerBinding;
import com.garbezo.openitemcore.databinding.BannerActionBinding;
import com.garbezo.openitemcore.databinding.BannerInfoBinding;
import com.garbezo.openitemcore.databinding.DialogProgressBinding;
import com.garbezo.openitemcore.databinding.ItemSelectableChipBinding;
import com.garbezo.openitemcore.databinding.ItemUiActionBinding;
import com.garbezo.openitemcore.databinding.ModuleControllerBinding;
import com.garbezo.openitemcore.databinding.SettingGroupBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreViewsTest {
    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
    }

    /** Each binding finds its views, of its types, in its layout (bind() throws on a missing one). */
    @Test
    public void everyBindingInflatesItsLayout() {
        LayoutInflater inflater = activity.getLayoutInflater();
        ActivityBarcodeScannerBinding.inflate(inflater);
        BannerActionBinding.inflate(inflater);
        BannerInfoBinding.inflate(inflater);
        DialogProgressBinding.inflate(inflater);
        ItemSelectableChipBinding.inflate(inflater);
        ItemUiActionBinding.inflate(inflater);
        ModuleControllerBinding.inflate(inflater);
        SettingGroupBinding binding = SettingGroupBinding.inflate(inflater, parent, true);
        assertEquals(binding.getRoot(), parent.getChildAt(0));
    }

    @Test
    public void actionBannerShowsUntilItsButtonDismissesIt() {
        ActionBanner banner = ActionBanner.make(parent, "Auto trigger disabled",
                new ActionBanner.ActionButton("Ok", ActionBanner::dismiss));
        banner.setBannerColor(activity, R.color.colorWarning);
        View view = parent.getChildAt(0);
        assertEquals(View.GONE, view.getVisibility());

        banner.show();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Auto trigger disabled", ((TextView) view.findViewById(R.id.tvBanner)).getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.colorWarning), ((ColorDrawable) view.getBackground()).getColor());

        Button button = view.findViewById(R.id.btnAction);
        assertEquals("Ok", button.getText().toString());
        assertTrue(button.performClick());
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void infoBannerNeedsALayoutToShowIn() {
        assertNull(InfoBanner.make(activity, new TextView(activity), "Printing"));
        assertNull(InfoBanner.make(activity, null, "Printing"));

        InfoBanner banner = InfoBanner.make(activity, parent, "Printing");
        banner.show();
        View view = parent.getChildAt(0);
        assertEquals("Printing", ((TextView) view.findViewById(R.id.tvBanner)).getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());
        banner.dismiss();
        assertEquals(View.GONE, view.getVisibility());
    }
}
