/*
 * Copies a platform Location's coordinates, altitude, accuracy, provider and fix time into plain
 * fields that are sent with a work item. The fix's epoch-millisecond time becomes LocationDate.
 */
package com.galvanix.openitemsdk.helpers.communication;

import android.location.Location;

import java.util.Date;

/**
 * Where a work item was captured, as sent with it.
 */
public class LocationContract {
    public double Latitude;
    public double Longitude;
    public double Altitude;
    public float Accuracy;
    public String Provider;
    public Date LocationDate;

    public LocationContract(Location location) {
        Latitude = location.getLatitude();
        Longitude = location.getLongitude();
        Altitude = location.getAltitude();
        Accuracy = location.getAccuracy();
        Provider = location.getProvider();
        LocationDate = new Date(location.getTime());
    }
}
