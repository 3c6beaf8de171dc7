/* Stand-in for HMS Map Kit's map callback (see MapView). */
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
