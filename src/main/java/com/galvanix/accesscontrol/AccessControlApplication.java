/*
 * Sets up the process-wide pieces when the app starts. The OpenItemSDK is given a provider that
 * answers with this application as its context, with MainActivity's current instance, and with the
 * last location passed to setLocation; signOut is handed over as the SDK's sign-out action.
 * AppData is initialised next, and a failure there is recorded to Crashlytics instead of stopping
 * start-up, so SystemManager is still initialised last. The static helpers all read the instance
 * stored in onCreate, so they rely on onCreate having run first.
 */
package com.galvanix.accesscontrol;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.system.SystemManager;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.AppPreferences;
import com.galvanix.openitemsdk.utils.Crashlytics;

/**
 * The app: wires the SDK to its context, the main screen and the last location, and signs the user
 * out when the SDK or a screen asks.
 */
public class AccessControlApplication extends Application {
    private static final String TAG = "AccessControlApplication";

    private static AccessControlApplication sInstance;
    private static Location sLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so the static helpers can reach the application from anywhere once start-up
        // is under way.
        sInstance = this;
        OpenItemSDK.with(new OpenItemSDK.ContextProvider() {
            @Override
            public Context onContextRequired() {
                return AccessControlApplication.this;
            }

            @Override
            public Activity onMainActivityRequired() {
                // Can be null when no main screen exists, because MainActivity clears its own
                // instance in onDestroy.
                return MainActivity.getInstance();
            }

            @Override
            public Location onLocationRequired() {
                // Null until some screen calls setLocation.
                return sLocation;
            }
        }, this::signOut);
        try {
            // A failure is recorded and start-up goes on, so SystemManager.init below still runs.
            AppData.init(this);
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(e);
        }
        SystemManager.init(this);
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    public static String getApplicationVersionName() {
        try {
            return sInstance.getPackageManager().getPackageInfo(sInstance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name stands for a version that could not be read.
            return "";
        }
    }

    public static Location getLocation() {
        return sLocation;
    }

    public static void setLocation(Location location) {
        sLocation = location;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Only whether the lookup succeeds matters; flag 0 asks for no extra package details.
            sInstance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Forgets the registration and the estate's data on this phone and starts again at the
     * registration screen.
     */
    public void signOut() {
        Log.d(TAG, "Signing out");
        AppPreferences.getInstance().clearAll();
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK drops
        // every screen of the old session, so a fresh MainActivity runs its registration check in
        // onCreate again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
