/*
 * Checked exception that keeps its message in its own field and returns it from both getMessage
 * and toString.
 */
package com.galvanix.accesscontrol.modules.regulars.data.model;

public class AddScheduleException extends Exception {
    private  String mMessage = "";

    public AddScheduleException (String message) {
        this.mMessage = message;
    }

    public String toString() {
        return mMessage;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
