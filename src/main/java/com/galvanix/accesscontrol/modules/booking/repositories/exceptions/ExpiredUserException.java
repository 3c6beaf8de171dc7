package com.galvanix.accesscontrol.modules.booking.repositories.exceptions;

/**
 * The member's registration has expired; the message says what to do.
 */
public class ExpiredUserException extends Exception {

    /**
     * Thrown for return code 702, carrying the server's Message field.
     */
    public ExpiredUserException(String message) {
        super(message);
    }
}
