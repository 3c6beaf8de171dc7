/*
 * Booking kind with the display label "Permanent" and the key "pre-book-permanent", which
 * BookingManager.getBookingTypes lists; getLabel ignores its Context argument.
 */
package com.galvanix.accesscontrol.modules.booking.lib.symptoms;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

public class PermanentSymptom implements IBookingSymptom {
    public String getLabel(Context context) {
        return "Permanent";
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    public String getSymptom() {
        return "pre-book-permanent";
    }

    @Override
    public boolean register(AppData data) {
        return false;
    }
}
