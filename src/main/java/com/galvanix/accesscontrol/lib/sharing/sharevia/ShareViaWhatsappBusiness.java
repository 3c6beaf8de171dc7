/*
 * Shares a message to one phone number through the Whatsapp Business app. It first opens an
 * api.whatsapp.com send link inside that app and, if that fails, falls back to a plain text send
 * intent with no recipient. register() lets ShareManager keep this option only when the app is
 * installed, and onShare checks again at share time. Problems are returned as Throwables rather
 * than thrown: app missing, empty message, empty number, or a failed fallback intent.
 */
package com.galvanix.accesscontrol.lib.sharing.sharevia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.exceptions.InvalidApplicationException;
import com.galvanix.accesscontrol.lib.exceptions.NullMessageException;
import com.galvanix.accesscontrol.lib.exceptions.NullRecipientNumberException;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class ShareViaWhatsappBusiness implements IShareVia {
    public final String cWHATSSAP_BUSINESS_APP_ID = "com.whatsapp.w4b";

    @Override
    public boolean register() {
        return AccessControlApplication.isAppInstalled(cWHATSSAP_BUSINESS_APP_ID);
    }

    @Override
    public Throwable onShare(Context context, Bundle bundle) {
        if(AccessControlApplication.isAppInstalled(cWHATSSAP_BUSINESS_APP_ID)) {
            final String result = bundle.getString("EXTRA_RESULT");
            if(!StringHelper.isNullOrEmpty(result)) {
                // Double quotes are stripped before sending, so Door "A" opened becomes Door A
                // opened.
                final String sharedMessage = result.replace("\"", "");

                final String recipientNumber = bundle.getString("EXTRA_RECIPIENT_NUMBER");
                if(!StringHelper.isNullOrEmpty(recipientNumber)) {
                    // The helper normalises the number, and the result is sent as the phone
                    // parameter of the link.
                    final String countryCode = StringHelper.fixMobileNumberCountryCode(recipientNumber);

                    // Sending message to a specific number on Whatsapp.
                    try {
                        // appendQueryParameter percent-encodes the text, so spaces and symbols in
                        // the message survive inside the link.
                        Uri uri = Uri.parse("https://api.whatsapp.com/send")
                                .buildUpon().appendQueryParameter("phone", countryCode)
                                .appendQueryParameter("text", sharedMessage)
                                .build();

                        // Throws NameNotFoundException if the package is gone since the earlier
                        // check, which sends control to the fallback before any intent is fired.
                        context.getPackageManager()
                                .getPackageInfo(cWHATSSAP_BUSINESS_APP_ID, PackageManager.GET_ACTIVITIES);

                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        sendIntent.setPackage(cWHATSSAP_BUSINESS_APP_ID);
                        // NEW_TASK lets the activity start even when the given context is not an
                        // Activity.
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendIntent.setData(uri);
                        context.startActivity(sendIntent);
                    } catch(Exception ex) {
                        Crashlytics.getInstance().log("Whatsapp Business Sharing: " + ex.toString());
                        Crashlytics.getInstance().recordException(ex);

                        // Fall back to a plain text share intent without a recipient
                        try {
                            Intent whatsAppIntent = new Intent();
                            whatsAppIntent.setAction(Intent.ACTION_SEND);
                            whatsAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            whatsAppIntent.putExtra(Intent.EXTRA_TEXT, sharedMessage);
                            whatsAppIntent.setType("text/plain");
                            whatsAppIntent.setPackage(cWHATSSAP_BUSINESS_APP_ID);
                            // Since no number is attached, the user picks the chat inside Whatsapp
                            // Business; this starts from the application context, which is why
                            // NEW_TASK is set.
                            AccessControlApplication.getAppContext().startActivity(whatsAppIntent);
                        } catch(Exception w) {
                            return w;
                        }
                    }
                    // Null means success, including the case where the link failed but the
                    // fallback intent started.
                    return null;
                }
                return new NullRecipientNumberException();
            }
            return new NullMessageException();
        }

        return new InvalidApplicationException("Whatsapp Business Not Installed");
    }

    @Override
    public int getIcon() {
        return R.drawable.whatsapp_brands;
    }

    @Override
    public int getLabel() {
        return  R.string.btnMessageTypeActionSheetWhatsAppBusinessText;
    }

    @Override
    public String toString() {
        return "Whatsapp Business";
    }
}
