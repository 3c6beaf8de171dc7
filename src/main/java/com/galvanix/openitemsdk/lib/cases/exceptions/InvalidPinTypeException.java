/*
 * Pin verification failure for a pin type; getMessage gives back the stored constructor message as
 * is.
 */
package com.galvanix.openitemsdk.lib.cases.exceptions;

public class InvalidPinTypeException extends PinVerificationException {
    private String mMessage;

    public InvalidPinTypeException(String message) {
        mMessage = message;
    }
    @Override
    public String getMessage(){
        return mMessage;
    }
}
