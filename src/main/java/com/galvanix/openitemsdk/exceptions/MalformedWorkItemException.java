/*
 * Checked exception that reports its constructor message through an overridden getMessage.
 */
package com.galvanix.openitemsdk.exceptions;

public class MalformedWorkItemException extends Exception {
    private String mMessage;

    public MalformedWorkItemException(String message){
        mMessage = message;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
