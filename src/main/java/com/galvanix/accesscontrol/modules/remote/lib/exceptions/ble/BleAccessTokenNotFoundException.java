package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered RESULT_NOT_FOUND_IN_GATEMAGIC: it holds no access record for the resident.
 */
public class BleAccessTokenNotFoundException extends Exception {
    /**
     * Fixed user-facing text; no detail from the gate's answer is kept.
     */
    public BleAccessTokenNotFoundException() {
        super("This gate holds no access for you");
    }
}
