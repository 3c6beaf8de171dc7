/*
 * Booking kind with the display label "Vehicles" and the key "pre-book-Vehicles", which
 * BookingManager.getBookingTypes lists; getLabel ignores its Context argument.
 */
package com.galvanix.accesscontrol.modules.booking.lib.symptoms;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

public class VehiclesSymptom implements IBookingSymptom {
    public String getLabel(Context context) {
        return "Vehicles";
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    public String getSymptom() {
        return "pre-book-Vehicles";
    }

    @Override
    public boolean register(AppData data) {
        return false;
    }
}
