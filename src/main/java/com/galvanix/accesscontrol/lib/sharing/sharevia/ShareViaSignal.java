package com.galvanix.accesscontrol.lib.sharing.sharevia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.exceptions.InvalidApplicationException;
import com.galvanix.accesscontrol.lib.exceptions.NullMessageException;
import com.galvanix.openitemsdk.helpers.StringHelper;

/**
 * Shares the message as plain text through Signal, where it is installed; the user picks the chat.
 */
public class ShareViaSignal implements IShareVia {
    public final String APP_ID = "org.thoughtcrime.securesms";

    @Override
    public boolean register() {
        return AccessControlApplication.isAppInstalled(APP_ID);
    }

    @Override
    public Throwable onShare(Context context, Bundle bundle) {
        if (!AccessControlApplication.isAppInstalled(APP_ID)) {
            return new InvalidApplicationException("Signal Not Installed");
        }
        String message = bundle.getString("EXTRA_RESULT");
        if (StringHelper.isNullOrEmpty(message)) return new NullMessageException();
        try {
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_TEXT, message.replace("\"", ""))
                    .setType("text/plain")
                    .setPackage(APP_ID)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            return e;
        }
        return null;
    }

    @Override
    public int getIcon() {
        return R.drawable.signal_brands;
    }

    @Override
    public int getLabel() {
        return R.string.share_via_signal;
    }

    @Override
    public String toString() {
        return "Signal";
    }
}
