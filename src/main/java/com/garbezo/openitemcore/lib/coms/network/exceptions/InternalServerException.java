/*
 * Carries a server error message that getMessage returns instead of Throwable's own message field.
 */
package com.garbezo.openitemcore.lib.coms.network.exceptions;

public class InternalServerException extends Exception {
    private String mMessage;

    public InternalServerException(String message) {
        mMessage = message;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
