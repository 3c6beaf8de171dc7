/*
 * Shares to a given WhatsApp number and is offered only while package cWHATSSAP_APP_ID is
 * installed. onShare checks installation, then the message, then the recipient number, returning
 * the exception of the first check that fails. Otherwise it passes the message and number to
 * AppData.sendWhatsApp and returns null.
 */
package com.galvanix.accesscontrol.lib.sharing.sharevia;

import android.content.Context;
import android.os.Bundle;

import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.exceptions.InvalidApplicationException;
import com.galvanix.accesscontrol.lib.exceptions.NullMessageException;
import com.galvanix.accesscontrol.lib.exceptions.NullRecipientNumberException;
import com.galvanix.openitemsdk.helpers.StringHelper;

public class ShareViaWhatsapp implements IShareVia {
    /**
     * Package id used both for the offer check and the share-time check.
     */
    public final String cWHATSSAP_APP_ID = "com.whatsapp";

    @Override
    public boolean register() {
        return AccessControlApplication.isAppInstalled(cWHATSSAP_APP_ID);
    }

    @Override
    public Throwable onShare(Context context, Bundle bundle) {
        if (!AccessControlApplication.isAppInstalled(cWHATSSAP_APP_ID)) {
            return new InvalidApplicationException("Whatsapp Not Installed");
        }
        String message = bundle.getString("EXTRA_RESULT");
        if (StringHelper.isNullOrEmpty(message)) return new NullMessageException();
        String recipientNumber = bundle.getString("EXTRA_RECIPIENT_NUMBER");
        if (StringHelper.isNullOrEmpty(recipientNumber)) return new NullRecipientNumberException();
        // The result of sendWhatsApp is not inspected; null only means the request was handed off.
        AppData.getInstance().sendWhatsApp(message, recipientNumber, context);
        return null;
    }

    @Override
    public int getIcon() {
        return R.drawable.whatsapp_brands;
    }

    @Override
    public int getLabel() {
        return R.string.btnMessageTypeActionSheetWhatsAppText;
    }

    @Override
    public String toString() {
        return "Whatsapp";
    }
}
