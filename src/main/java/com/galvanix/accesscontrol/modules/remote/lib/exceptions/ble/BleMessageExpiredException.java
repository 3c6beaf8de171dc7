package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered RESULT_BLE_MESSAGE_EXPIRED: the request's time is outside the gate's window.
 */
public class BleMessageExpiredException extends Exception {
    /**
     * Points at the phone's clock, as the request's time lies outside the gate's window.
     */
    public BleMessageExpiredException() {
        super("The request has expired. Please check your phone's date and time");
    }
}
