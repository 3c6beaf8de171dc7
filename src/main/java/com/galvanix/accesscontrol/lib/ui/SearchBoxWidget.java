/*
 * Turns taps on the field's start and end compound drawables into DrawableClickListener calls.
 * When a finger lifts, it tests the touch x against the start padding plus start-icon width, or
 * the end-icon width plus end padding, and consumes the event on a hit. Any other touch, or any
 * touch while no listener is set, goes to the normal edit-text handling.
 */
package com.galvanix.accesscontrol.lib.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A search field whose start and end drawables (a search or clear icon) can be tapped.
 */
public class SearchBoxWidget extends AppCompatEditText {

    public enum DrawablePosition {START, END}

    public interface DrawableClickListener {
        void onClick(View view, DrawablePosition target);
    }

    private DrawableClickListener mDrawableClickListener;

    public SearchBoxWidget(Context context) {
        super(context);
    }

    public SearchBoxWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        mDrawableClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mDrawableClickListener != null) {
            // Relative drawables are ordered start, top, end, bottom, so 0 is start and 2 is end.
            Drawable[] drawables = getCompoundDrawablesRelative();
            // Example: start padding 16 and an icon 48 wide make any x up to 64 a start tap.
            if (drawables[0] != null && event.getX() <= getPaddingStart() + drawables[0].getBounds().width()) {
                mDrawableClickListener.onClick(this, DrawablePosition.START);
                return true;
            }
            // Example: width 600, end padding 16 and an icon 48 wide make any x from 536 an end
            // tap.
            if (drawables[2] != null && event.getX() >= getWidth() - getPaddingEnd() - drawables[2].getBounds().width()) {
                mDrawableClickListener.onClick(this, DrawablePosition.END);
                return true;
            }
        }
        // Misses and other actions keep the default editing behaviour.
        return super.onTouchEvent(event);
    }
}
