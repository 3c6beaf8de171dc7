package com.galvanix.accesscontrol.lib.exceptions;

/**
 * The app to share through is not installed.
 */
public class InvalidApplicationException extends Exception {
    public InvalidApplicationException(String message) {
        // The caller's message, passed unchanged to Exception.
        super(message);
    }
}
