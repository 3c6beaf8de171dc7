package com.galvanix.accesscontrol.modules.booking;

import com.galvanix.accesscontrol.config.AppData;

/**
 * What the estate's configuration allows a booking channel to ask.
 */
public class BookingConfig {
    private final AppData mAppData;

    public BookingConfig(AppData appData) {
        mAppData = appData;
    }

    /** The user picks the booking type only where the estate offers more than visitors. */
    public boolean shouldPromptSymptomPicker() {
        // True if any one of the three is enabled; with all three false, no picker is shown.
        return mAppData.getMobileAppPedestrians() || mAppData.getMobileAppContractors() || mAppData.getMobileAppPreBookGolf();
    }
}
