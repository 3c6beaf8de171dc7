/*
 * Pin verification failure for an invalid pin; getMessage falls back to a fixed "please try again"
 * text when the supplied message is null or empty.
 */
package com.galvanix.openitemsdk.lib.cases.exceptions;

import com.galvanix.openitemsdk.helpers.StringHelper;

public class InvalidPinException extends PinVerificationException {
    private String mMessage;

    public InvalidPinException(String message) {
        mMessage = message;
    }
    @Override
    public String getMessage(){
        if (StringHelper.isNullOrEmpty(mMessage)) {
            return "Invalid Pin Exception. Please try again";
        } else {
            return mMessage;
        }
    }
}
