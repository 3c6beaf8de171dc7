/*
 * Base for channels that share through one known messaging package, given by subclasses as a
 * package id and a display name. register reports whether that package is installed. onShare
 * checks again at share time, so an app removed after the list was built yields an
 * InvalidApplicationException. It then sends the message as plain text with the intent pinned to
 * that package, returning any failure as the Throwable instead of throwing it.
 */
package com.galvanix.accesscontrol.lib.sharing.sharevia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.lib.exceptions.InvalidApplicationException;
import com.galvanix.accesscontrol.lib.exceptions.NullMessageException;
import com.galvanix.openitemsdk.helpers.StringHelper;

/**
 * Shares the message as plain text through a messaging app, where it is installed; the user picks the chat.
 */
public abstract class ShareViaTextApp implements IShareVia {
    private final String mAppId;
    private final String mName;

    protected ShareViaTextApp(String appId, String name) {
        mAppId = appId;
        mName = name;
    }

    @Override
    public boolean register() {
        return AccessControlApplication.isAppInstalled(mAppId);
    }

    @Override
    public Throwable onShare(Context context, Bundle bundle) {
        if (!AccessControlApplication.isAppInstalled(mAppId)) {
            return new InvalidApplicationException(mName + " Not Installed");
        }
        String message = bundle.getString("EXTRA_RESULT");
        if (StringHelper.isNullOrEmpty(message)) return new NullMessageException();
        try {
            // Double quotes are stripped, and NEW_TASK allows launching from a context that is not
            // an activity.
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_TEXT, message.replace("\"", ""))
                    .setType("text/plain")
                    .setPackage(mAppId)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            return e;
        }
        return null;
    }

    @Override
    public String toString() {
        // Also used as the name in the not-installed message.
        return mName;
    }
}
