package com.galvanix.accesscontrol.lib.exceptions;

/**
 * There is no recipient number to share to.
 */
public class NullRecipientNumberException extends Exception {
    /**
     * Message is just the class name, so the type is what identifies the failure.
     */
    public NullRecipientNumberException() {
        super("NullRecipientNumberException");
    }
}
