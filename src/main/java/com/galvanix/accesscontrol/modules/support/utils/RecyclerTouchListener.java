/*
 * Reports taps and long presses on RecyclerView rows to a ClickListener, together with the row's
 * adapter position. Every touch the list sees passes through onInterceptTouchEvent into a
 * GestureDetector. A completed tap raises onClick there, while a long press raises onLongClick
 * from the detector's own callback.
 */
package com.galvanix.accesscontrol.modules.support.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a list's rows into clicks with the row's position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    private final GestureDetector mGestureDetector;
    private final ClickListener mClickListener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
        mClickListener = clickListener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                // Returning true makes the detector report the tap's finger-up event as handled,
                // which is the signal onInterceptTouchEvent waits for. After a long press the
                // detector does not call this method, so a long press does not also count as a
                // click.
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mClickListener != null) {
                    // The position may be RecyclerView.NO_POSITION when the row is being removed
                    // or a layout is pending.
                    mClickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && mClickListener != null && mGestureDetector.onTouchEvent(e)) {
            mClickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Always false, so the list never takes over the gesture: scrolling and the rows' own
        // touch handling carry on as normal.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
