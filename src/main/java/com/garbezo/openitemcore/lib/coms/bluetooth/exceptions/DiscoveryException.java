/*
 * Checked exception carrying an integer reason code, and it builds its text from that code rather
 * than from a stored message. Reason 1 (IN_PROGRESS) adds a scan-in-progress suffix. Any other
 * reason keeps only the prefix.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

import com.garbezo.openitemcore.lib.utils.StringHelper;

public class DiscoveryException extends Exception {

    public static final int IN_PROGRESS = 1;

    private int mReason;

    public DiscoveryException(int reason) {
        mReason = reason;
    }

    public int getReason() {
        return mReason;
    }

    @Override
    public String getMessage() {
        String result;

        if (mReason == IN_PROGRESS) {
            result = "Discover Exception: " + "Scan In Progress";
        } else {
            result = "Discover Exception: ";
        }

        return result;
    }

    @Override
    public String toString() {
        String result;

        // getMessage never returns null or empty, so toString always returns that message without
        // the class name.
        if (!StringHelper.isNullOrEmpty(getMessage())) {
            result = getMessage();
        } else {
            result = "";
        }

        return result;
    }
}
