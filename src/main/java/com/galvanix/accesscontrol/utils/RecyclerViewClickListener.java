package com.galvanix.accesscontrol.utils;

import android.view.View;

/**
 * A click or long click on a RecyclerView row, by its adapter position.
 */
public interface RecyclerViewClickListener {
    void onClick(View view, int position);

    /**
     * Both calls must be implemented; long clicks have no default here.
     */
    void onLongClick(View view, int position);
}
