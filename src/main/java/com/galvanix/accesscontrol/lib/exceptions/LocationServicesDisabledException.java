package com.galvanix.accesscontrol.lib.exceptions;

/**
 * The device's location services are off.
 */
public class LocationServicesDisabledException extends Exception {
    public LocationServicesDisabledException() {
        // A fixed message equal to the class name, so logs still name it.
        super("LocationServicesDisabledException");
    }
}
