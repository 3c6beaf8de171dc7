package com.galvanix.accesscontrol.modules.booking.repositories.exceptions;

/**
 * The server refused the request, with a message for the user.
 */
public class BookingException extends Exception {

    /**
     * When thrown by the fetch, this is the server's Message, or empty when no body came.
     */
    public BookingException(String message) {
        super(message);
    }
}
