package com.galvanix.accesscontrol.modules.remote.remotes;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * One kind of remote on the Remotes tab (Bluetooth, online, QR, check-in, sign-in): whether the
 * estate and phone support it, and the fragment that shows it.
 */
public interface RemoteModule {
    /**
     * The shown modules build a fresh fragment on every call.
     */
    Fragment getFragment();

    boolean isSupported(Context context);

    String getTag();
}
