package com.galvanix.accesscontrol.modules.registration.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.registration.SupportActivity;
import com.galvanix.openitemsdk.helpers.StringHelper;

import java.util.HashMap;

/**
 * Opens the support e-mail form for a registration problem, filled with the phone number, the
 * estate's name and the problem.
 */
public class SupportHelper {

    /**
     * Opens SupportActivity with the parameters "phoneNumber", "subject" and "body", and the estate
     * (complex) name this phone registers with.
     */
    public static void sendMailWithComplexName(FragmentActivity activity, HashMap<String, String> parameters, ProgressDialog progressDialog) {
        Intent intent = new Intent(activity, SupportActivity.class);
        String subject = parameters.get("subject");
        // A missing or empty subject falls back to the default registration support subject.
        intent.putExtra(Intent.EXTRA_SUBJECT, StringHelper.isNullOrEmpty(subject) ? activity.getString(R.string.registration_support_subject) : subject);
        intent.putExtra(Intent.EXTRA_TEXT, parameters.get("body"));
        // These extra keys must match the ones SupportActivity reads back, or its fields stay
        // empty.
        intent.putExtra("android.com.garbezo.openitem.PHONENUMBER", parameters.get("phoneNumber"));
        intent.putExtra("android.com.garbezo.openitem.CLIENTNAME", AppData.getInstance().getClientName());
        // Null is accepted. A showing dialog is closed before the form opens, so it is not left
        // behind it.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        activity.startActivity(intent);
    }

    /** The server's reason a number could not register, with the way to e-mail support about it. */
    public static void showSupportAlert(FragmentActivity activity, String tag, String message, String phoneNumber) {
        new ActionDialog.Builder(activity)
                .setTitle(activity.getString(R.string.registration_support_title))
                .setMessage(message)
                .setDrawable(R.drawable.error)
                .useAlternateDrawableLayout(true)
                .setPrimaryAction(new ActionDialogButton("Email Support", (actionDialog, view) -> {
                    // No subject is put, so the default subject applies. The body is the server's
                    // reason as shown in the alert.
                    HashMap<String, String> parameters = new HashMap<>();
                    parameters.put("phoneNumber", phoneNumber);
                    parameters.put("body", message);
                    // This dialog was never shown, so the dismiss step in sendMailWithComplexName
                    // does nothing for it.
                    sendMailWithComplexName(activity, parameters, new ProgressDialog(activity));
                    actionDialog.dismiss();
                }))
                .setSecondaryAction(new ActionDialogButton("Cancel", (actionDialog, view) -> actionDialog.dismiss()))
                .create().show();
    }
}
