package com.galvanix.accesscontrol.lib.exceptions;

/**
 * This version of the app is below the estate's minimum.
 */
public class VersionException extends Exception {
    /**
     * Message is just the class name, so the type is what identifies the failure.
     */
    public VersionException() {
        super("VersionException");
    }
}
