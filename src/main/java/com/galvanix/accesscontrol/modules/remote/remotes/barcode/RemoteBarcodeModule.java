/*
 * Adds the gate-code scanner to the Remotes tab when the estate's configuration in AppData allows
 * it. isSupported reads only that AppData flag and does not look at the context.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.barcode;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.remote.remotes.RemoteModule;

/**
 * Shown where the estate lets residents open gates by scanning their QR codes.
 */
public class RemoteBarcodeModule implements RemoteModule {

    private static final String TAG = "RemoteBarcodeModule";

    public RemoteBarcodeModule() { }

    @Override public Fragment getFragment() {
        // Each call returns a new fragment instance.
        return new RemoteBarcodeFragment();
    }

    @Override public boolean isSupported(Context context) {
        return AppData.getInstance().getMobileAppRemoteScanBarcode();
    }

    @Override public String getTag() {
        return TAG;
    }
}
