package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered a result code that has no meaning here.
 */
public class UnknownBleResponseException extends Exception {
    /**
     * The raw code goes into the message: 42 gives "Unknown gate response: 42".
     */
    public UnknownBleResponseException(int code) {
        super("Unknown gate response: " + code);
    }
}
