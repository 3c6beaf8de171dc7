/*
 * Pairs a notification tag with an on/off flag. The flag can change, but the tag is fixed at
 * construction.
 */
package com.galvanix.accesscontrol.modules.settings.options.notification;

/**
 * A notification category (tag) and whether the user receives it.
 */
public class Preference {
    private final String preference;
    private boolean enabled;

    public Preference(String preference, boolean enabled) {
        this.preference = preference;
        this.enabled = enabled;
    }

    public String getPreference() {
        return preference;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
