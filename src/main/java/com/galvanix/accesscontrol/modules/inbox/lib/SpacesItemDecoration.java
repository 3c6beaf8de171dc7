/*
 * Adds mSpace pixels after each list item except the last, along the axis the layout manager
 * scrolls.
 */
package com.galvanix.accesscontrol.modules.inbox.lib;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space (in pixels) after every item of a list but the last.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public SpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // E.g. with 5 items, positions 0 to 3 get mSpace and position 4 gets 0; with no adapter,
        // no item counts as last.
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        // A horizontal layout uses the right offset; any other case, including no layout manager,
        // uses the bottom.
        if (parent.getLayoutManager() != null && parent.getLayoutManager().canScrollHorizontally()) {
            outRect.right = last ? 0 : mSpace;
        } else {
            outRect.bottom = last ? 0 : mSpace;
        }
    }
}
