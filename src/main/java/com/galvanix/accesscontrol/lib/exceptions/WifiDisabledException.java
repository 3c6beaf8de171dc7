package com.galvanix.accesscontrol.lib.exceptions;

/**
 * The device's Wi-Fi is off.
 */
public class WifiDisabledException extends Exception {
    /**
     * Message is just the class name, so the type is what identifies the failure.
     */
    public WifiDisabledException() {
        super("WifiDisabledException");
    }
}
