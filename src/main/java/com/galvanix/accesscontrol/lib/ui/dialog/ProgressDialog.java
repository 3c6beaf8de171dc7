package com.galvanix.accesscontrol.lib.ui.dialog;

import android.content.Context;

/**
 * A modal progress dialog with a title and a message, shown while a request runs.
 */
public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
        // Not cancelable: back and outside taps cannot close it, so the owner must dismiss it when
        // the request ends.
        setCancelable(false);
    }

    /** As the framework's, for chaining. */
    public ProgressDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public ProgressDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }
}
