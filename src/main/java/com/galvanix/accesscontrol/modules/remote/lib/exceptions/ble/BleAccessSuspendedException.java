package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered RESULT_ACCESS_SUSPENDED: the resident's access is suspended.
 */
public class BleAccessSuspendedException extends Exception {
    /**
     * Takes no arguments; the gate's answer code alone picks this message.
     */
    public BleAccessSuspendedException() {
        super("Your access at this gate is suspended");
    }
}
