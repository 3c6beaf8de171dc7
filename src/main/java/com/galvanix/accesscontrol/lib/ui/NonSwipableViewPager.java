package com.galvanix.accesscontrol.lib.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that changes page only through its tabs: a swipe belongs to the page (maps, lists,
 * sliders), not to the pager.
 */
public class NonSwipableViewPager extends ViewPager {
    public NonSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never intercepts, so children receive every touch, swipes included.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Never handles touches itself; pages change only through setCurrentItem.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
