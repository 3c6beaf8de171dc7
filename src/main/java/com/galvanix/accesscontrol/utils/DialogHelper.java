/*
 * Shows an action dialog with the server's expiry message; its primary button builds a support
 * e-mail from the selected phone number and that message, and its secondary button only closes the
 * dialog.
 */
package com.galvanix.accesscontrol.utils;

import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.registration.utils.SupportHelper;

import java.util.HashMap;

/**
 * The app's dialogs beside the SDK's.
 */
public class DialogHelper {

    /** The server's message that the user has expired, with the way to e-mail support about it. */
    public static void showExpiredUserSupportDialog(FragmentActivity activity, String message, String title) {
        // No dialog is shown for a missing or finishing activity, since it could not be shown
        // there.
        if (activity == null || activity.isFinishing()) return;
        new ActionDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPrimaryAction(new ActionDialogButton("Email Support", (actionDialog, view) -> {
                    // The mail carries the number selected in the app and the message text as its
                    // body; the dialog closes once the send has been started.
                    HashMap<String, String> parameters = new HashMap<>();
                    parameters.put("phoneNumber", AppData.getInstance().getSelectedPhoneNumber());
                    parameters.put("body", message);
                    SupportHelper.sendMailWithComplexName(activity, parameters, new ProgressDialog(activity));
                    actionDialog.dismiss();
                }))
                .setSecondaryAction(new ActionDialogButton("Cancel", (actionDialog, view) -> actionDialog.dismiss()))
                .create().show();
    }
}
