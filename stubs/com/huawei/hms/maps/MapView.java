/*
 * Stand-in for the Huawei HMS Maps SDK (not served by Maven Central), with only the members the app
 * calls: a MapView that hands a map which keeps its markers and camera position; it draws no tiles.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final HuaweiMap mMap = new HuaweiMap();
    private boolean mCreated;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        mCreated = true;
    }

    /**
     * These lifecycle calls are empty here; in the SDK they drive the map's rendering.
     */
    public void onStart() { }

    public void onResume() { }

    public void onPause() { }

    public void onStop() { }

    public void onDestroy() { }

    /** The map is ready once the view is created. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mCreated) post(() -> callback.onMapReady(mMap));
    }
}
