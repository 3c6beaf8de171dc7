/* Stand-in for HMS Map Kit's camera update (see MapView): where the camera is to look. */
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
