/*
 * Booking kind with the display label "Visitor" and the key "pre-book-Visitors", which
 * BookingManager.getBookingTypes lists; getLabel ignores its Context argument.
 */
package com.galvanix.accesscontrol.modules.booking.lib.symptoms;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

public class VisitorSymptom implements IBookingSymptom {
    public String getLabel(Context context) {
        return "Visitor";
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    public String getSymptom() {
        return "pre-book-Visitors";
    }

    @Override
    public boolean register(AppData data) {
        return false;
    }
}
