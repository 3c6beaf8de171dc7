/*
 * Builds the Bundle that a share option reads, with the message under EXTRA_RESULT and, when one
 * was given, the recipient number under EXTRA_RECIPIENT_NUMBER. Construct it with the message,
 * optionally chain addRecipientNumber, then call build.
 */
package com.galvanix.accesscontrol.lib.sharing;

import android.os.Bundle;

import com.garbezo.openitemcore.lib.utils.StringHelper;

public class ShareViaPayload {
    private static final String EXTRA_RECIPIENT_NUMBER = "EXTRA_RECIPIENT_NUMBER";
    private String mRecipientNumber;
    /** The key the share options read the message under. */
    private final static String EXTRA_RESULT = "EXTRA_RESULT";
    private String mMessage;

    public ShareViaPayload(final String message) {
        this.mMessage = message;
    }

    public ShareViaPayload addRecipientNumber(final String number) {
        this.mRecipientNumber = number;

        return this;
    }

    public Bundle build() {
        Bundle bundle = new Bundle();

        // A null or empty message yields no Bundle at all, so callers must handle a null result.
        if (StringHelper.isNullOrEmpty(mMessage)) {
            return null;
        }

        bundle.putString(EXTRA_RESULT, mMessage);

        if(StringHelper.isNullOrEmpty(mRecipientNumber) == false) {
            bundle.putString(EXTRA_RECIPIENT_NUMBER, mRecipientNumber);
        }

        return bundle;
    }
}
