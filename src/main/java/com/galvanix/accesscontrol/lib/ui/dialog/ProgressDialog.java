package com.galvanix.accesscontrol.lib.ui.dialog;

import android.content.Context;

/**
 * A modal progress dialog with a title and a message, shown while a request runs.
 */
public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
