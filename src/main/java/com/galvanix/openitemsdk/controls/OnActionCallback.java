package com.galvanix.openitemsdk.controls;

import android.view.View;

/**
 * What a dialog button does when tapped; it gets the dialog, to dismiss it, and the button.
 */
public interface OnActionCallback {
    void onClick(OpenItemActionDialog dialog, View view);
}
