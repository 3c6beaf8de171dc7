/*
 * A RecyclerView decoration that puts the same margins around every item. Sizes are given in dp
 * and converted to pixels once, in the constructor.
 */
package com.galvanix.accesscontrol.modules.settings.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Margins (in dp) around each row of a list.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private final int mLeft, mTop, mRight, mBottom;

    public MarginItemDecoration(Context context, int left, int top, int right, int bottom) {
        mLeft = dp(context, left);
        mTop = dp(context, top);
        mRight = dp(context, right);
        mBottom = dp(context, bottom);
    }

    private static int dp(Context context, int value) {
        // applyDimension returns a float that the cast truncates: for example, 5 dp at density 1.5
        // is 7.5 px and becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets these offsets, so the gap between two rows is one row's bottom plus the
        // next row's top.
        outRect.set(mLeft, mTop, mRight, mBottom);
    }
}
