/*
 * Checked exception reporting exactly the text passed to its constructor.
 */
package com.galvanix.accesscontrol.modules.visitors.exceptions;

public class VisitorFacialBiometricException extends Exception {

    private String mMessage;

    public VisitorFacialBiometricException(String message) {
        mMessage = message;
    }

    /**
     * Returns the stored text instead of the superclass message, which is never set.
     */
    @Override
    public String getMessage() {
        return mMessage;
    }
}
