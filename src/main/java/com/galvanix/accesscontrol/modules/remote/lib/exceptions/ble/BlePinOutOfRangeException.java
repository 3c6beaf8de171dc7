package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered RESULT_PIN_OUT_OF_RANGE.
 */
public class BlePinOutOfRangeException extends Exception {
}
