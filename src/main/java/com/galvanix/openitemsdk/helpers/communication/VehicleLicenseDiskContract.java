package com.galvanix.openitemsdk.helpers.communication;

/**
 * The vehicle licence disc a security check recorded.
 */
public class VehicleLicenseDiskContract {
    /**
     * This is null when the security check recorded no registration number.
     */
    public String RegNo;
}
