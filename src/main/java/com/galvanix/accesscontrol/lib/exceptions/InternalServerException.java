package com.galvanix.accesscontrol.lib.exceptions;

/**
 * The server gave no usable answer; the message says what was missing.
 */
public class InternalServerException extends Exception {
    public InternalServerException(String message) {
        // The caller says in the message what the server did not give.
        super(message);
    }
}
