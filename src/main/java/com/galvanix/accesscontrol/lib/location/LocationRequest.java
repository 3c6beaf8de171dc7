/*
 * Holds the interval, fastest interval and priority that FusedLocationProviderClient reads,
 * through chained setters; create ignores its context.
 */
package com.galvanix.accesscontrol.lib.location;

/**
 * How often, and how accurately, location updates are wanted.
 */
public class LocationRequest {
    private long mInterval = 60000;
    private long mFastestInterval = 10000;
    /**
     * 102 is not 100, so by default the network provider is chosen.
     */
    private int mPriority = 102;

    public static LocationRequest create(android.content.Context context) {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        mFastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    long getFastestInterval() {
        // The smaller value wins: interval 5000 with the default fastest 10000 gives 5000.
        return Math.min(mInterval, mFastestInterval);
    }

    int getPriority() {
        return mPriority;
    }
}
