package com.galvanix.accesscontrol.lib.exceptions;

/**
 * There is no message to share.
 */
public class NullMessageException extends Exception {
    public NullMessageException() {
        // A fixed message equal to the class name, so logs still name it.
        super("NullMessageException");
    }
}
