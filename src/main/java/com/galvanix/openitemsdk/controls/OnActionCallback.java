package com.galvanix.openitemsdk.controls;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * What a dialog button does when tapped; it gets the dialog, to dismiss it, and the button.
 */
public interface OnActionCallback {
    /**
     * Dismissing is the callback's job, as DialogHelper's buttons do with the dialog they receive.
     */
    void onClick(DialogFragment dialog, View view);
}
