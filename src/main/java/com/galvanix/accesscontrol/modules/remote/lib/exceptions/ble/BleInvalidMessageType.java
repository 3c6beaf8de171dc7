/*
 * Takes no arguments, so every instance carries the same fixed user-facing message.
 */
package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered RESULT_INVALID_MESSAGE_TYPE.
 */
public class BleInvalidMessageType extends Exception {
    public BleInvalidMessageType() {
        super("The gate does not accept this kind of request");
    }
}
