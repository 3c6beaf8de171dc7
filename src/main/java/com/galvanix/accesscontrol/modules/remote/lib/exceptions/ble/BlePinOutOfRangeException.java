/*
 * Has one constructor, with no arguments, so every instance shows the same message.
 */
package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered RESULT_PIN_OUT_OF_RANGE.
 */
public class BlePinOutOfRangeException extends Exception {
    public BlePinOutOfRangeException() {
        super("Your PIN is out of this gate's range");
    }
}
