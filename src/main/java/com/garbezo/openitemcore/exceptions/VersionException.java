/*
 * Checked exception that keeps the message given to its constructor and returns it from
 * getMessage, bypassing the superclass message.
 */
package com.garbezo.openitemcore.exceptions;

public class VersionException extends Exception {
    private String mMessage;
    public VersionException(String message){
        mMessage = message;
    }
    @Override
    public String getMessage () { return mMessage; }
}
