package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered RESULT_DECRYPTION_FAILED: it could not decrypt the request.
 */
public class BleDecryptionException extends Exception {
    /**
     * The message suggests a retry; the gate's answer carries nothing more.
     */
    public BleDecryptionException() {
        super("The gate could not read the request. Please try again");
    }
}
