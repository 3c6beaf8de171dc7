package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered RESULT_WRONG_SERIAL_NUMBER: the request is for another gate controller.
 */
public class BleWrongSerialNumberException extends Exception {
    /**
     * Fixed text; neither gate's serial number is carried in the exception.
     */
    public BleWrongSerialNumberException() {
        super("The request was meant for another gate");
    }
}
