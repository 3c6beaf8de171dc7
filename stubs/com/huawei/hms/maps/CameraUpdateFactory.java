/*
 * Stand-in for the Huawei HMS Maps SDK (not served by Maven Central), with only the members the app
 * calls: a MapView that hands a map which keeps its markers and camera position; it draws no tiles.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
