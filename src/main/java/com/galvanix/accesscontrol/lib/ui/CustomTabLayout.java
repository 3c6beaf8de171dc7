/*
 * Subclasses TabLayout with only the inflation constructor, so it is declared in layouts rather
 * than built in code.
 */
package com.galvanix.accesscontrol.lib.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The main screen's tab strip.
 */
public class CustomTabLayout extends TabLayout {
    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
