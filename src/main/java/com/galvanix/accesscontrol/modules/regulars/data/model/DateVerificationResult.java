/*
 * Reports whether a date passed verification: the no-argument constructor marks it valid, while
 * the throwable constructor marks it invalid and keeps the cause.
 */
package com.galvanix.accesscontrol.modules.regulars.data.model;

public class DateVerificationResult {
    private boolean mIsValid;
    private Throwable mException;

    public boolean isValid() {
        return mIsValid;
    }

    public Throwable getException() {
        return mException;
    }

    public DateVerificationResult () {
        mIsValid = true;
    }

    public DateVerificationResult(Throwable exception) {
        mIsValid = false;
        mException = exception;
    }
}
