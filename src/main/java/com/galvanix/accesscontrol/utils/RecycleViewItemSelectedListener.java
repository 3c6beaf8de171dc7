/*
 * Callback for selecting or deselecting a list item, with its view, item and position, and for
 * when nothing is selected.
 */
package com.galvanix.accesscontrol.utils;

import android.view.View;

public interface RecycleViewItemSelectedListener<T> {
    void onItemSelected(View view, T t, int position);
    void onItemDeselected(View view, T t, int position);
    void onNothingSelected();
}
