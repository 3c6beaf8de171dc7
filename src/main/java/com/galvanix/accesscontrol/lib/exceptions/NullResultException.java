package com.galvanix.accesscontrol.lib.exceptions;

/**
 * The server answered without a result.
 */
public class NullResultException extends Exception {
    /**
     * Message is just the class name, so the type is what identifies the failure.
     */
    public NullResultException() {
        super("NullResultException");
    }
}
