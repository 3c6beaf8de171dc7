package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The remote's signal is below its signal threshold.
 */
public class BleWeakSignalException extends Exception {
    /**
     * Arguments are threshold then signal, but the message prints signal first: (-70, -85) gives
     * "Signal too weak: -85 (needs -70)".
     */
    public BleWeakSignalException(int threshold, int signal) {
        super("Signal too weak: " + signal + " (needs " + threshold + ")");
    }
}
