/*
 * Stand-in for the Chainway device API (com.rscja.deviceapi), which no registry serves: only the
 * member the app calls. There is no Chainway hardware here, so the model is the platform's.
 */
package com.rscja.deviceapi;

import android.os.Build;

public class DeviceConfiguration {

    public static String getModel() {
        return Build.MODEL;
    }
}
