package com.galvanix.accesscontrol.modules.settings.options;

import com.galvanix.accesscontrol.config.AppData;

/**
 * Whether a setting is listed: it looks at the estate's configuration.
 */
public interface OnRegistrationListener {
    /**
     * Returns true when the setting should be listed for this configuration.
     */
    boolean onRegister(AppData data);
}
