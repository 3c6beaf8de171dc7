package com.galvanix.accesscontrol.modules.registration.utils;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.modules.registration.RegistrationActivity;

/**
 * The location line of the registration screens: the position when the phone knows it, else an
 * invitation to allow location.
 */
public class RegistrationHelper {

    /**
     * The location is passed as the single format argument of registration_location.
     */
    public static void setLocationText(Activity activity, TextView view, String location) {
        view.setText(activity.getString(R.string.registration_location, location));
    }

    /** Asks for the location permission when the line is tapped. */
    public static void setEnableLocationView(Activity activity, TextView view) {
        view.setText(R.string.registration_enable_location);
        // Fine and coarse are asked for together on every tap. The result comes back to the
        // activity under LOCATION_PERMISSION_REQUEST, so that code must match what
        // RegistrationActivity checks.
        view.setOnClickListener(v -> ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                RegistrationActivity.LOCATION_PERMISSION_REQUEST));
    }
}
