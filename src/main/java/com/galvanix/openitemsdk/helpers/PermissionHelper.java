/*
 * Checks run-time permissions by filtering the ones asked about down to those not yet granted;
 * both request overloads then ask only for that remainder. Requests go through a fragment that is
 * added or an activity that is not finishing, always under REQUEST_CODE_PERMISSIONS. The request
 * methods return false whenever anything is missing, even when no request could be made.
 */
package com.galvanix.openitemsdk.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galvanix.openitemsdk.utils.Crashlytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks run-time permissions and asks for the missing ones.
 */
public class PermissionHelper {

    /**
     * The answer arrives in the caller's onRequestPermissionsResult with this code, which is how
     * the caller tells it apart from other requests.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 1700;

    /** Every permission the app's manifest asks for. */
    public static String[] allPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest asks for none, so an empty array
            // spares callers a null check.
            return info.requestedPermissions != null ? info.requestedPermissions : new String[0];
        } catch (Exception e) {
            // A failure to read the package is recorded and reported as no permissions rather than
            // thrown.
            Crashlytics.getInstance().recordException("PermissionHelper", "[allPermissions] " + e.getMessage(), e);
            return new String[0];
        }
    }

    public static boolean isPermissionGranted(Context context, String... permissions) {
        // With no permissions given, nothing is missing, so the result is true.
        return missing(context, permissions).length == 0;
    }

    /** True when all are granted; otherwise asks for the missing ones through the fragment. */
    public static boolean isPermissionGrantedAndRequest(Context context, Fragment fragment, String... permissions) {
        String[] missing = missing(context, permissions);
        if (missing.length == 0) return true;
        // A detached fragment asks nothing, yet the method still returns false because permissions
        // are missing.
        if (fragment != null && fragment.isAdded()) fragment.requestPermissions(missing, REQUEST_CODE_PERMISSIONS);
        return false;
    }

    /** True when all are granted; otherwise asks for the missing ones through the activity. */
    public static boolean isPermissionGrantedAndRequest(Context context, Activity activity, String... permissions) {
        String[] missing = missing(context, permissions);
        if (missing.length == 0) return true;
        if (!UIHelper.isFinishingOrNull(activity)) ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE_PERMISSIONS);
        return false;
    }

    private static String[] missing(Context context, String... permissions) {
        List<String> missing = new ArrayList<>();
        // Without a context nothing can be checked, so every permission given counts as missing
        // and the input array itself comes back.
        if (context == null) return permissions;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        return missing.toArray(new String[0]);
    }
}
