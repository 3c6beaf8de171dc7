/*
 * Booking kind with the display label "Golf" and the key "pre-book-Golf", which
 * BookingManager.getBookingTypes lists; getLabel ignores its Context argument.
 */
package com.galvanix.accesscontrol.modules.booking.lib.symptoms;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

public class GolfSymptom implements IBookingSymptom {
    public String getLabel(Context context) {
        return "Golf";
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    public String getSymptom() {
        return "pre-book-Golf";
    }

    @Override
    public boolean register(AppData data) {
        return false;
    }
}
