package com.galvanix.accesscontrol.modules.registration.lib.exception;

/**
 * No estate knows the phone number.
 */
public class UserNotFoundException extends Exception {
    /**
     * The message is passed on to Exception unchanged.
     */
    public UserNotFoundException(String message) {
        super(message);
    }
}
