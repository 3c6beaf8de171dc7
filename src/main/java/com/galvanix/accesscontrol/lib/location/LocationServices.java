package com.galvanix.accesscontrol.lib.location;

import android.content.Context;

/**
 * Entry point to the device's location.
 */
public class LocationServices {
    /**
     * A new client on every call, with its own set of registered callbacks.
     */
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
