package com.galvanix.accesscontrol.modules.regulars;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The regular visitors list on a screen of its own, opened from the Bookings tab when the Visitors
 * tab is hidden. The list shows its own toolbar, whose back button closes this screen.
 */
public class RegularVisitorsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation the fragment manager restores the fragment, and
        // replacing again would build a second one.
        if (savedInstanceState == null) {
            RegularVisitorsFragment fragment = new RegularVisitorsFragment();
            Bundle args = new Bundle();
            // False means not embedded in a tab, so the fragment shows its own toolbar.
            args.putBoolean(RegularVisitorsFragment.EXTRA_EMBEDDED, false);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}
