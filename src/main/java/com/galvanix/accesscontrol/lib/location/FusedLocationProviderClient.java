/*
 * Wraps the platform LocationManager behind a Task-and-callback API. getLastLocation scans the
 * enabled providers for the newest cached fix and returns it as an already-completed Task.
 * requestLocationUpdates picks a provider from the request's priority and registers a listener
 * that wraps each fix in a one-item LocationResult. It also stores that listener under the
 * callback, so removeLocationUpdates can unregister it only when given the same callback object. A
 * missing permission is logged and swallowed: no fix and no updates.
 */
package com.galvanix.accesscontrol.lib.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The device's location through its LocationManager: the last known fix, and updates from the
 * satellite provider for high accuracy or the network provider otherwise. Without the location
 * permission the last location is null and no updates come.
 */
public class FusedLocationProviderClient {
    private static final String TAG = "FusedLocationProvider";

    private final LocationManager mLocationManager;
    /**
     * Keyed by the caller's callback; an entry is added only after the platform registration
     * succeeded, so removal of an unregistered callback finds nothing.
     */
    private final Map<LocationCallback, LocationListener> mListeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix any provider knows, or null. */
    public Task<Location> getLastLocation() {
        Location newest = null;
        try {
            // getProviders(true) lists only enabled providers; their cached fixes are compared by
            // timestamp, so with fixes at times 1000 and 2000 the one at 2000 is returned.
            for (String provider : mLocationManager.getProviders(true)) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            Log.d(TAG, "No location permission", e);
        }
        // Completed at once; a null result means no enabled provider had a fix or permission was
        // missing.
        return Tasks.forResult(newest);
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // priority 100 asks for high accuracy
        String provider = request.getPriority() == 100
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // Falls back to GPS when the chosen provider does not exist on this device.
        if (!mLocationManager.getAllProviders().contains(provider)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        LocationListener listener = location -> callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        try {
            // The request's fastest interval is the minimum time between updates; a minimum
            // distance of 0 means distance never holds an update back.
            mLocationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0, listener, looper);
            mListeners.put(callback, listener);
        } catch (SecurityException e) {
            Log.d(TAG, "No location permission", e);
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        // Removing the entry first makes a repeated call with the same callback a no-op.
        LocationListener listener = mListeners.remove(callback);
        if (listener != null) {
            mLocationManager.removeUpdates(listener);
        }
    }
}
