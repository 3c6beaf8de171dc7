/* Stand-in for HMS Map Kit's camera update factory (see MapView). */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
