/*
 * Adds a bottom gap under every item of a RecyclerView, converting the dp value to pixels for the
 * item's display.
 */
package com.galvanix.accesscontrol.controls.access;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the given space (in dp) below each item of a list.
 */
public class VerticalSpacingDecorator extends RecyclerView.ItemDecoration {
    private final int mSpacingDp;

    public VerticalSpacingDecorator(int spacingDp) {
        mSpacingDp = spacingDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Converts dp to pixels with the screen density: 8 dp at a density of 2.75 gives 22 px.
        outRect.bottom = Math.round(mSpacingDp * view.getResources().getDisplayMetrics().density);
    }
}
