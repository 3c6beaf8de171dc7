package com.galvanix.accesscontrol.modules.remote.remotes.online;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.remote.remotes.RemoteModule;
import com.galvanix.accesscontrol.modules.remote.remotes.online.repository.RemoteOnlineRepository;

public class RemoteOnlineModule implements RemoteModule {

    private static final String TAG = "OnlineRemoteModule";

    public RemoteOnlineModule() { }

    @Override public Fragment getFragment() {
        return new OnlineRemoteFragment();
    }

    /**
     * Supported only when at least one remote exists for the empty filter and access contracts are
     * set visible in the app; this runs a repository query each time.
     */
    @Override public boolean isSupported(Context context) {
        // If the user has any Access Contracts and they are configured as 'show in app' then they can trigger an online contract...
        return new RemoteOnlineRepository().RequestRemotes("").size() > 0
                && AppData.getInstance().getMobileAppRemoteAccessContractsVisible();
    }

    @Override public String getTag() {
        return TAG;
    }
}
