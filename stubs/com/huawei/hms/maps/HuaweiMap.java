/*
 * Stand-in for the Huawei HMS Maps SDK (not served by Maven Central), with only the members the app
 * calls: a MapView that hands a map which keeps its markers and camera position; it draws no tiles.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class HuaweiMap {
    final List<Marker> mMarkers = new ArrayList<>();
    private LatLng mTarget;
    private float mZoom;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), mMarkers);
        mMarkers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        mTarget = update.target;
        mZoom = update.zoom;
    }

    /**
     * The target is null until moveCamera here; the SDK reports a default position.
     */
    public CameraPosition getCameraPosition() {
        return new CameraPosition(mTarget, mZoom);
    }
}
