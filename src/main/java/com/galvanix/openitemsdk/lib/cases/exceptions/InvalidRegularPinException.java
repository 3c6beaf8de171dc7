/*
 * Pin verification failure for a regular pin; the constructor message is what getMessage returns.
 */
package com.galvanix.openitemsdk.lib.cases.exceptions;

public class InvalidRegularPinException extends PinVerificationException {
    private String mMessage;

    public InvalidRegularPinException(String message) {
        mMessage = message;
    }
    @Override
    public String getMessage(){
        return mMessage;
    }
}
