/* Stand-in for HMS Map Kit's marker (see com.huawei.hms.maps.MapView): removing it takes it off its map. */
package com.huawei.hms.maps.model;

import java.util.List;

public class Marker {
    private final LatLng mPosition;
    private final List<Marker> mMap;

    public Marker(LatLng position, List<Marker> map) {
        mPosition = position;
        mMap = map;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void remove() {
        mMap.remove(this);
    }
}
