/*
 * Adds visitor check-in scanning to the Remotes tab when the estate's configuration in AppData
 * allows it. isSupported reads only that AppData flag and does not look at the context.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.checkin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.remote.remotes.RemoteModule;

/**
 * Shown where the estate lets residents check visitors in by scanning their codes.
 */
public class RemoteCheckinModule implements RemoteModule {

    private static final String TAG = "RemoteCheckinModule";

    public RemoteCheckinModule() { }

    @Override public Fragment getFragment() {
        // Each call returns a new fragment instance.
        return new CheckInRemoteFragment();
    }

    @Override public boolean isSupported(Context context) {
        return AppData.getInstance().getMobileAppRemoteScanCheckIn();
    }

    @Override public String getTag() {
        return TAG;
    }
}
