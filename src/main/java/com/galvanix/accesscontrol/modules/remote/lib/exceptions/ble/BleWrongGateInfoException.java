package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered RESULT_WRONG_GATE_INFO: the request names a relay the gate does not have.
 */
public class BleWrongGateInfoException extends Exception {
    /**
     * Fixed text; which relay the request named is not carried.
     */
    public BleWrongGateInfoException() {
        super("The gate does not have the requested access point");
    }
}
