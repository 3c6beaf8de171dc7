/*
 * Reads the device's charge through one lazily created instance that holds only the application
 * context; getBatteryPercentage asks BatteryManager on each call and gives 0 when the service is
 * missing.
 */
package com.galvanix.accesscontrol.utils;

import android.content.Context;
import android.os.BatteryManager;

/**
 * The device's battery charge.
 */
public class Battery {
    private static Battery sInstance;
    private final Context mContext;

    private Battery(Context context) {
        // The application context is used so that the long-lived singleton keeps no activity
        // alive.
        mContext = context.getApplicationContext();
    }

    public static synchronized Battery getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Battery(context);
        }
        return sInstance;
    }

    public int getBatteryPercentage() {
        BatteryManager manager = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);
        return manager == null ? 0 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
