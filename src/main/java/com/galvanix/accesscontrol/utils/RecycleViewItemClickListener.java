/*
 * Callback for a click or long-click on a list item, giving its view, its bound item and its
 * position.
 */
package com.galvanix.accesscontrol.utils;

import android.view.View;

public interface RecycleViewItemClickListener<T> {
    void onLongClick(View view, T t, int position);

    void onClick(View view, T t, int position);
}
