package com.galvanix.accesscontrol.lib.location;

/**
 * Receives the location updates requested through FusedLocationProviderClient.
 */
public abstract class LocationCallback {
    /**
     * Does nothing by default; subclasses override it to receive fixes.
     */
    public void onLocationResult(LocationResult locationResult) {
    }
}
