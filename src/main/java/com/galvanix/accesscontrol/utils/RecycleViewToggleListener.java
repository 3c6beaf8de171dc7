/*
 * Callback for a change to a list item's toggle, giving the view, the new checked state and the
 * bound item.
 */
package com.galvanix.accesscontrol.utils;

import android.view.View;

public interface RecycleViewToggleListener<T> {
    void onToggle(View view, boolean checked, T t);
}
