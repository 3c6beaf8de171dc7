/*
 * Hosts a RecyclerView with an ActionsAdapter of two actions inside a Robolectric activity and
 * lays it out by hand so both rows are bound. It then checks each row's button for its label and
 * icon, and checks that clicking the first runs its listener.
 */
package com.garbezo.openitemcore.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbezo.openitemcore.R;
import com.garbezo.openitemcore.lib.utils.actions.UIAction;
import com.garbezo.openitemcore.lib.utils.adapters.ActionsAdapter;
import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionsAdapterTest {

    @Test
    public void eachActionIsAButtonThatRunsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // A one-element array lets the lambda count clicks, since a lambda may only capture
        // effectively final locals.
        int[] clicks = {0};
        list.setAdapter(new ActionsAdapter()
                .addAction(new UIAction("Open link", R.drawable.ic_link_24, v -> clicks[0]++))
                .addAction(new UIAction("No icon", 0, null)));
        // RecyclerView creates no rows until it is measured and laid out, so without these steps
        // getChildAt would give null; 1000 as a raw measure spec has the unspecified mode.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);

        MaterialButton first = list.getChildAt(0).findViewById(R.id.btn_action);
        assertEquals("Open link", first.getText().toString());
        assertNotNull(first.getIcon());
        assertTrue(first.performClick());
        assertEquals(1, clicks[0]);

        // a missing icon is skipped and the label still shows
        MaterialButton second = list.getChildAt(1).findViewById(R.id.btn_action);
        assertEquals("No icon", second.getText().toString());
        assertNull(second.getIcon());
    }
}
