package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered RESULT_GATE_MAGIC_LOCKED: the resident's access record is locked.
 */
public class GateMagicLockedBleException extends Exception {
    /**
     * Fixed user-facing text; no reason or duration for the lock is carried.
     */
    public GateMagicLockedBleException() {
        super("Your access at this gate is locked");
    }
}
