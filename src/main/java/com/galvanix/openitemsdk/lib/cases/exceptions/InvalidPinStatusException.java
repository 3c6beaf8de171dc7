/*
 * Pin verification failure for a pin status, reporting exactly the message it was constructed
 * with.
 */
package com.galvanix.openitemsdk.lib.cases.exceptions;

public class InvalidPinStatusException extends PinVerificationException {
    private String mMessage;

    public InvalidPinStatusException(String message) {
        mMessage = message;
    }
    @Override
    public String getMessage(){
        return mMessage;
    }
}
