/* Stand-in for HMS Map Kit's position (see com.huawei.hms.maps.MapView). */
package com.huawei.hms.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
