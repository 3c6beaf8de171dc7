/*
 * Wraps the locations of one update; FusedLocationProviderClient builds it with exactly one
 * location.
 */
package com.galvanix.accesscontrol.lib.location;

import android.location.Location;

import java.util.List;

/**
 * The locations of one update, oldest first.
 */
public class LocationResult {
    private final List<Location> mLocations;

    LocationResult(List<Location> locations) {
        mLocations = locations;
    }

    public List<Location> getLocations() {
        return mLocations;
    }
}
