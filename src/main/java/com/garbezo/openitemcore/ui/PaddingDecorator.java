package com.garbezo.openitemcore.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a list's items: the given padding, in dp (8 by default), on each side of every item.
 */
public class PaddingDecorator extends RecyclerView.ItemDecoration {

    private final int mPaddingDp;

    public PaddingDecorator() {
        this(8);
    }

    public PaddingDecorator(int paddingDp) {
        mPaddingDp = paddingDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Converted on each call. For example, 8 dp at density 2.75 gives 22 px. Neighbouring
        // items each add their own padding, so the gap between them is twice the padding.
        int padding = Math.round(mPaddingDp * view.getResources().getDisplayMetrics().density);
        outRect.set(padding, padding, padding, padding);
    }
}
