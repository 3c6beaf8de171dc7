/*
 * Sends the message as an SMS by handing it and the recipient number to AppData.sendTextMessage;
 * always offered. The message is checked before the number, so with both missing the result is a
 * NullMessageException.
 */
package com.galvanix.accesscontrol.lib.sharing.sharevia;

import android.content.Context;
import android.os.Bundle;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.exceptions.NullMessageException;
import com.galvanix.accesscontrol.lib.exceptions.NullRecipientNumberException;
import com.galvanix.openitemsdk.helpers.StringHelper;

public class ShareViaSMS implements IShareVia {

    @Override
    public boolean register() {
        return true;
    }

    @Override
    public Throwable onShare(Context context, Bundle bundle) {
        String message = bundle.getString("EXTRA_RESULT");
        if (StringHelper.isNullOrEmpty(message)) return new NullMessageException();
        String recipientNumber = bundle.getString("EXTRA_RECIPIENT_NUMBER");
        if (StringHelper.isNullOrEmpty(recipientNumber)) return new NullRecipientNumberException();
        // The outcome of sendTextMessage is not inspected here; null only means the request was
        // passed on.
        AppData.getInstance().sendTextMessage(message, recipientNumber, context);
        return null;
    }

    @Override
    public int getIcon() {
        return R.drawable.sms_brands;
    }

    @Override
    public int getLabel() {
        return R.string.btnMessageTypeActionSheetTextMessageText;
    }

    @Override
    public String toString() {
        return "SMS";
    }
}
