package com.galvanix.accesscontrol.modules.registration.lib.exception;

/**
 * The server refused to enrol the phone number; the message says why.
 */
public class EnrollmentException extends Exception {
    /**
     * Its message is shown to the user in the verification failure dialog.
     */
    public EnrollmentException(String message) {
        super(message);
    }
}
