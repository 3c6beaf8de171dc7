/*
 * Stand-in for the Huawei HMS Maps SDK (not served by Maven Central), with only the members the app
 * calls: a MapView that hands a map which keeps its markers and camera position; it draws no tiles.
 */
package com.huawei.hms.maps.model;

import java.util.List;

public class Marker {
    private final LatLng mPosition;
    private final List<Marker> mOnMap;

    public Marker(LatLng position, List<Marker> onMap) {
        mPosition = position;
        mOnMap = onMap;
    }

    public void remove() {
        mOnMap.remove(this);
    }
}
