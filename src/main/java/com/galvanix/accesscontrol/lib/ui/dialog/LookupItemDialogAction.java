package com.galvanix.accesscontrol.lib.ui.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;

/**
 * The button of a LookupListeItemDialog and what it does with the item chosen and the comment
 * typed.
 */
public class LookupItemDialogAction {

    /**
     * Runs after the dialog has dismissed itself; selectedItem is the checked row and comment is
     * the typed text, trimmed.
     */
    public interface OnLookupItemAction {
        void onAction(DialogFragment fragment, View view, LookupItemContract selectedItem, String comment);
    }

    private final String mLabel;
    private final OnLookupItemAction mOnAction;

    public LookupItemDialogAction(String label, OnLookupItemAction onAction) {
        mLabel = label;
        mOnAction = onAction;
    }

    public String getLabel() {
        return mLabel;
    }

    public OnLookupItemAction getOnAction() {
        return mOnAction;
    }
}
