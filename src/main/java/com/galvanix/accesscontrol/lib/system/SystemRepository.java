package com.galvanix.accesscontrol.lib.system;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

/**
 * The registration state and minimum app version as the estate's configuration last gave them.
 */
public class SystemRepository implements ISystemRepository {
    @Override
    public boolean isUserRegistered() {
        // Read from the AppData singleton on every call, so it reflects the latest configuration.
        return AppData.getInstance().getIsRegistered();
    }

    @Override
    public String getMinimumAppClientVersion(Context context) {
        // Context is unused; the value is the configuration's current minimum version string.
        return AppData.getInstance().getMobileAppMinimumAppVersion();
    }
}
