/* Stand-in for HMS Map Kit's marker options (see com.huawei.hms.maps.MapView). */
package com.huawei.hms.maps.model;

public class MarkerOptions {
    private LatLng mPosition;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
