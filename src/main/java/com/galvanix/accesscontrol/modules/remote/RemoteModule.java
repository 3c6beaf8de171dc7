package com.galvanix.accesscontrol.modules.remote;

import android.content.Context;

/**
 * The remotes module's app-wide part: the geofences around the estate's remotes, which come down
 * when the user signs out. The app registers none, so there is nothing to take down and the
 * callback follows at once.
 */
public class RemoteModule {
    private static RemoteModule sInstance;

    public static RemoteModule getInstance() {
        if (sInstance == null) sInstance = new RemoteModule();
        return sInstance;
    }

    public void deregisterRemoteGeoFencing(Context context, Runnable onDeregistered) {
        // Runs the callback at once on the caller's thread, so sign-out goes on without waiting.
        onDeregistered.run();
    }
}
