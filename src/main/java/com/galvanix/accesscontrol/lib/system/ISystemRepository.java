package com.galvanix.accesscontrol.lib.system;

import android.content.Context;

/**
 * Where SystemManager reads the registration state and the minimum app version from.
 */
public interface ISystemRepository {
    boolean isUserRegistered();

    /**
     * The context is there for implementations that need it; SystemRepository ignores it.
     */
    String getMinimumAppClientVersion(Context context);
}
