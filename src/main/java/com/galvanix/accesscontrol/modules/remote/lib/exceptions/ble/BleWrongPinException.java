package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered RESULT_WRONG_PIN: the key (PIN) the request was encrypted with is not the resident's at this gate.
 */
public class BleWrongPinException extends Exception {
    /**
     * Takes no key or PIN, so none ends up in the message.
     */
    public BleWrongPinException() {
        super("Wrong PIN for this gate");
    }
}
