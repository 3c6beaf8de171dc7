/*
 * Holds one process-wide manager, built by init with the application context and a default
 * SystemRepository. It exposes static checks on that manager: user registration, minimum client
 * version, WebView support, and whether a package can be launched. init must run before the static
 * methods that dereference getInstance(), because getInstance returns null until then.
 * setRepository replaces the data source that the version and registration checks read.
 */
package com.galvanix.accesscontrol.lib.system;

import android.content.Context;
import android.util.Log;

import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;

public class SystemManager  {
    private final static String TAG = "SystemManager";

    private static SystemManager mInstance = null;

    private ISystemRepository mRepository;

    private Context mCtx;

    public String getPackageName() {
        return mCtx.getPackageName();
    }

    private SystemManager(final Context context) {
        this.mRepository = new SystemRepository();
        // Stores the application context, so the singleton never keeps a short-lived context such
        // as an Activity.
        this.mCtx = context.getApplicationContext();
    }

    public static void init(final Context context) {
        // Only the first call builds the instance; later calls leave the existing context and
        // repository in place.
        if(mInstance == null) {
            mInstance = new SystemManager(context.getApplicationContext());
        }
    }

    public static SystemManager getInstance() {
        return mInstance;
    }

    /**
     * Returns this so the call can be chained after getInstance().
     */
    public SystemManager setRepository(final ISystemRepository repository) {
        this.mRepository = repository;
        return this;
    }

    public static ISystemRepository getRepository() {
        if(SystemManager.getInstance().mRepository != null) {
            return SystemManager.getInstance().mRepository;
        }

        // A new SystemRepository, which is not stored, is handed out when the repository was set
        // to null.
        return new SystemRepository();
    }

    public static boolean isUserRegistered() {
        return SystemManager.getInstance().mRepository.isUserRegistered();
    }

    /**
     * Returns true if the app version is below the minimum app client version from the repository, otherwise false.
     */
    public static boolean isAppBelowMinimumClientVersion() {
        try {
            if (getInstance() != null) {

                String clientMinVersion = getInstance().mRepository.getMinimumAppClientVersion(getInstance().mCtx);
                String currentClientVersion = AccessControlApplication.getApplicationVersionName();
                if (!StringHelper.isNullOrEmpty(clientMinVersion) && !StringHelper.isNullOrEmpty(currentClientVersion)) {
                    // Both versions are split on dots and compared part by part as integers, and
                    // the first part that differs decides the result.
                    String[] clientMinVerArray = clientMinVersion.split("\\.");
                    String[] currentVersionArray = AccessControlApplication.getApplicationVersionName().split("\\.");

                    // Example: a minimum of 2.3.1 against current 2.3 finds 2 and 3 equal, then
                    // the minimum's third part has no counterpart and is above 0, giving true;
                    // current 2.4 against a minimum of 2.3.9 returns false at the second part.
                    for (int i = 0; i < clientMinVerArray.length; i++) {
                        if (i < currentVersionArray.length) {
                            if (Integer.parseInt(currentVersionArray[i]) < Integer.parseInt(clientMinVerArray[i])) {
                                Log.d(TAG, "[isAppBelowMinimumClientVersion] Current version of the app client (" + currentClientVersion + ") is below minimum version (" + clientMinVersion + ")");
                                return true;
                            }

                            if (Integer.parseInt(currentVersionArray[i]) > Integer.parseInt(clientMinVerArray[i])) {
                                Log.d(TAG, "[isAppBelowMinimumClientVersion] Current version of the app client (" + currentClientVersion + ") is above minimum version (" + clientMinVersion + ")");
                                return false;
                            }
                        } else {
                            // Extra minimum parts count only when nonzero, so current 2.3 meets a
                            // minimum of 2.3.0, and extra current parts are never looked at.
                            if (Integer.parseInt(clientMinVerArray[i]) > 0) {
                                Log.d(TAG, "[isAppBelowMinimumClientVersion] Current version of the app client (" + currentClientVersion + ") is below minimum version (" + clientMinVersion + ")");
                                return true;
                            }
                        }
                    }
                }
                Log.e(TAG, "[isAppBelowMinimumClientVersion] Unable to determine app client / minimum app client versions");
            }
        } catch (Exception ex) {
            // Non-numeric parts such as 2.3-beta make parseInt throw, which ends up here and makes
            // the method return false.
            Log.e(TAG, "[isAppBelowMinimumClientVersion] Exception: " + ex.toString());
        }

        return false;
    }

    public static String getMinimumClientVersion() {
        if (getInstance() != null) {
            return getInstance().mRepository.getMinimumAppClientVersion(getInstance().mCtx);
        }

        // Without init, the minimum comes from AppData instead of the repository.
        return AppData.getInstance().getMobileAppMinimumAppVersion();
    }

    public static boolean isWebviewBelowMinimumSupportedVersion() {
        // Returns true only when Play Services is supported and isWebViewVersionSupported is false,
        // so the result matches the method name.
        if(BuildHelper.isGooglePlayServicesSupported(getInstance().mCtx)) {
            return !BuildHelper.isWebViewVersionSupported(getInstance().mCtx);
        }

        return false;
    }

    public static boolean isAppInstalled(final String packageName) {
        // Relies on a launch intent, so an installed package without a launcher activity counts as
        // not installed.
        return getInstance().mCtx.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    public static boolean hasGoogleServicesSupport() {
        // Returns false on every device.
        return false;
    }
}
