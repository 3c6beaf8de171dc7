package com.galvanix.accesscontrol.modules.remote.remotes.ble.model;

import com.galvanix.accesscontrol.config.AppData;

/**
 * Whether Bluetooth remotes may trigger themselves now: auto triggering pauses once a remote is
 * being opened (or a condition only the user can fix stops it) until it is reset, and rests for
 * the cooldown after each auto trigger.
 */
public class AutoTriggerState {
    /**
     * volatile so a change made on one thread is seen on the others without locking.
     */
    private static volatile boolean sEnabled = true;

    public static boolean isAutoTriggerEnabled() {
        return sEnabled;
    }

    /**
     * Stays off until reset(); nothing else here turns it back on.
     */
    public static void disableAutoTrigger() {
        sEnabled = false;
    }

    public static boolean isOnCooldown() {
        return AppData.getInstance().isOnAutoTriggerCooldown();
    }

    /** Auto triggering on again, with no cooldown left. */
    public static void reset() {
        sEnabled = true;
        AppData.getInstance().resetRemoteAutoTriggerCooldown();
    }
}
