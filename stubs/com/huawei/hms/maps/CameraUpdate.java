/*
 * Stand-in for the Huawei HMS Maps SDK (not served by Maven Central), with only the members the app
 * calls: a MapView that hands a map which keeps its markers and camera position; it draws no tiles.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
