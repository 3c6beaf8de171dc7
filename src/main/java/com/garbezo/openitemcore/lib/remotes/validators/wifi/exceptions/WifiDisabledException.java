package com.garbezo.openitemcore.lib.remotes.validators.wifi.exceptions;

/**
 * Wifi on the mobile phone is off, and validation could not be proceeded.
 */
public class WifiDisabledException extends Exception {
    @Override
    public String getMessage() {
        // Fixed message, so every instance reports the same text.
        return "WifiDisabledException";
    }
}
