/*
 * Pin verification failure for invalid pin digits, with getMessage returning the stored
 * caller-supplied message.
 */
package com.galvanix.openitemsdk.lib.cases.exceptions;

public class InvalidPinDigitsException extends PinVerificationException {
    private String mMessage;

    public InvalidPinDigitsException(String message) {
        mMessage = message;
    }
    @Override
    public String getMessage(){
        return mMessage;
    }
}
