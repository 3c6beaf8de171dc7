/*
 * Stand-in for Huawei's HMS Map Kit (com.huawei.hms:maps, not served here): only the members the app
 * calls. There is no map service, so the view draws nothing; getMapAsync hands over a map that
 * keeps the markers added to it and the camera last moved to.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final HuaweiMap mMap = new HuaweiMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(mMap));
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
