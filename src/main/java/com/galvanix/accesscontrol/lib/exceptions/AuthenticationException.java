package com.galvanix.accesscontrol.lib.exceptions;

/**
 * The user could not be authenticated.
 */
public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        // The caller's message, passed unchanged to Exception.
        super(message);
    }
}
