/*
 * Pin verification failure for a purpose of visit, returning its constructor message from
 * getMessage.
 */
package com.galvanix.openitemsdk.lib.cases.exceptions;

public class InvalidPurposeOfVisitException extends PinVerificationException {
    private String mMessage;

    public InvalidPurposeOfVisitException(String message) {
        mMessage = message;
    }
    @Override
    public String getMessage(){
        return mMessage;
    }
}
