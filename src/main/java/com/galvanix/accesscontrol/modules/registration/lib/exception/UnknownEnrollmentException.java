package com.galvanix.accesscontrol.modules.registration.lib.exception;

/**
 * The enrolment request got an answer that is neither a success nor a refusal; an OTP may still
 * have been sent, so the user may go on to verification with the estate named here.
 */
public class UnknownEnrollmentException extends Exception {
    private final String mClientName;

    /**
     * clientName is the estate that verification should continue with.
     */
    public UnknownEnrollmentException(String message, String clientName) {
        super(message);
        mClientName = clientName;
    }

    public String getClientName() {
        return mClientName;
    }
}
