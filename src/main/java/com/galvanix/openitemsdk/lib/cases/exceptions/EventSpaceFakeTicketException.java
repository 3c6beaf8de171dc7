/*
 * Pin verification failure for a fake event-space ticket; getMessage returns the supplied message
 * unchanged.
 */
package com.galvanix.openitemsdk.lib.cases.exceptions;

public class EventSpaceFakeTicketException extends PinVerificationException {
    private String mMessage;

    public EventSpaceFakeTicketException(String message) {
        mMessage = message;
    }
    @Override
    public String getMessage(){
        return mMessage;
    }
}
