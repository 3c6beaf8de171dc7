package com.galvanix.accesscontrol.modules.settings.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the device's own settings screens for this app.
 */
public class SettingsHelper {

    /** The device's details screen of this app, where the user grants a refused permission. */
    public static void showDeviceAppSettings(Activity activity) {
        // A null activity is ignored rather than failing.
        if (activity == null) return;
        // The package URI names this app, so the details screen opens on this app and not on a
        // list.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
