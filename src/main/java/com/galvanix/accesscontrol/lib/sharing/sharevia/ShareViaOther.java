/*
 * Offers a generic share that is always registered: it reads the EXTRA_RESULT message and opens
 * the system chooser with it as plain text. It returns null once the chooser is started, a
 * NullMessageException for a missing or empty message, or whatever exception the launch throws.
 */
package com.galvanix.accesscontrol.lib.sharing.sharevia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.exceptions.NullMessageException;
import com.galvanix.openitemsdk.helpers.StringHelper;

/**
 * Shares the message as plain text through any app the user chooses.
 */
public class ShareViaOther implements IShareVia {

    @Override
    public boolean register() {
        return true;
    }

    @Override
    public Throwable onShare(Context context, Bundle bundle) {
        String message = bundle.getString("EXTRA_RESULT");
        if (StringHelper.isNullOrEmpty(message)) return new NullMessageException();
        try {
            // All double quotes are removed from the text before it is sent.
            Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, message.replace("\"", "")).setType("text/plain");
            // NEW_TASK lets the chooser start from a context that is not an activity.
            context.startActivity(Intent.createChooser(send, null).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            return e;
        }
        return null;
    }

    @Override
    public int getIcon() {
        return R.drawable.share_brands;
    }

    @Override
    public int getLabel() {
        return R.string.share_via_other;
    }

    @Override
    public String toString() {
        return "Other";
    }
}
