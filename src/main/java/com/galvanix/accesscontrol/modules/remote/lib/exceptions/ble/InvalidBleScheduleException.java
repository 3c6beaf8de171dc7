package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered RESULT_SCHEDULE_EXCEPTION: outside the access record's times.
 */
public class InvalidBleScheduleException extends Exception {
    /**
     * Fixed text; the access record's allowed times are not carried.
     */
    public InvalidBleScheduleException() {
        super("Your access at this gate is not allowed at this time");
    }
}
