package com.galvanix.accesscontrol.lib.exceptions;

/**
 * The server no longer accepts this device's token: it must be refreshed.
 */
public class DeviceTokenExpiryException extends Exception {
    public DeviceTokenExpiryException() {
        // A fixed message equal to the class name, so logs still name it.
        super("DeviceTokenExpiryException");
    }
}
