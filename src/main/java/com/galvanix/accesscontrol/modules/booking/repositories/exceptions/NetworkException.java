package com.galvanix.accesscontrol.modules.booking.repositories.exceptions;

/**
 * The server could not be reached.
 */
public class NetworkException extends Exception {

    /**
     * Thrown when Volley reports no connection; holds that error's text.
     */
    public NetworkException(String message) {
        super(message);
    }
}
