/*
 * Booking kind with the display label "Email" and the key "pre-book-Email", which
 * BookingManager.getBookingTypes lists; getLabel ignores its Context argument.
 */
package com.galvanix.accesscontrol.modules.booking.lib.symptoms;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

public class EmailSymptom implements IBookingSymptom {
    public String getLabel(Context context) {
        return "Email";
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    public String getSymptom() {
        return "pre-book-Email";
    }

    @Override
    public boolean register(AppData data) {
        return false;
    }
}
