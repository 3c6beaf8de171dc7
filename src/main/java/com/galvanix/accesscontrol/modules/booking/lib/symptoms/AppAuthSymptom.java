/*
 * Booking kind with the display label "Auth" and the key "App-Auth", one of the keys
 * BookingManager.getBookingTypes lists; getLabel ignores its Context.
 */
package com.galvanix.accesscontrol.modules.booking.lib.symptoms;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

public class AppAuthSymptom implements IBookingSymptom {
    public String getLabel(Context context) {
        return "Auth";
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    public String getSymptom() {
        return "App-Auth";
    }

    @Override
    public boolean register(AppData data) {
        return false;
    }
}
