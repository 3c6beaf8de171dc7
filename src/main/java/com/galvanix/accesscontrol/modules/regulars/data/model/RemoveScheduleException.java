/*
 * Checked exception with its own message field; the no-argument constructor leaves the message as
 * an empty string.
 */
package com.galvanix.accesscontrol.modules.regulars.data.model;

public class RemoveScheduleException extends Exception {
    private String mMessage = "";
    public RemoveScheduleException() {}
    public RemoveScheduleException (String message) {
        mMessage = message;
    }
    public String getMessage() { return mMessage; }
}
