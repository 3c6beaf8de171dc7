/* Stand-in for HMS Map Kit's map (see MapView): keeps its markers and the camera's last update. */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class HuaweiMap {
    final List<Marker> markers = new ArrayList<>();
    CameraUpdate camera;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), markers);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }
}
