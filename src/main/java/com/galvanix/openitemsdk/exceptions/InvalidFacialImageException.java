/*
 * Checked exception whose getMessage returns the supplied text, or an empty string from the
 * no-argument constructor.
 */
package com.galvanix.openitemsdk.exceptions;

public class InvalidFacialImageException extends Exception {
    private String mMessage = "";

    public InvalidFacialImageException(){}

    public InvalidFacialImageException(String message){
        mMessage = message;
    }
    @Override
    public String getMessage() {
        return mMessage;
    }
}
