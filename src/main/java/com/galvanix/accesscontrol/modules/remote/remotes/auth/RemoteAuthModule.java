package com.galvanix.accesscontrol.modules.remote.remotes.auth;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.remote.remotes.RemoteModule;

/**
 * Shown where the estate lets residents sign in to its console by scanning the console's QR code.
 */
public class RemoteAuthModule implements RemoteModule {

    private static final String TAG = "RemoteAuthModule";

    public RemoteAuthModule() { }

    @Override public Fragment getFragment() {
        // Each call builds a new fragment; nothing is cached here.
        return new AuthRemoteFragment();
    }

    @Override public boolean isSupported(Context context) {
        // Depends only on the estate's setting; the context is not used.
        return AppData.getInstance().getMobileAppRemoteAuth();
    }

    @Override public String getTag() {
        return TAG;
    }
}
