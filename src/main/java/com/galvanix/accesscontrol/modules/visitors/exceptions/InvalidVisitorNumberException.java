/*
 * Checked exception whose message is the given text prefixed with the class name.
 */
package com.galvanix.accesscontrol.modules.visitors.exceptions;

public class InvalidVisitorNumberException extends Exception {

    private String mMessage;

    public InvalidVisitorNumberException(String message) {
        mMessage = message;
    }

    /**
     * For example, "bad" yields "InvalidVisitorNumberException: bad". The superclass message is
     * never set.
     */
    @Override
    public String getMessage() {
        return "InvalidVisitorNumberException: " + mMessage;
    }
}
