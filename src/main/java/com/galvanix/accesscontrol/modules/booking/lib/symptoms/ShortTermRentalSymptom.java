/*
 * Booking kind with the display label "Short Term Rental" and the key
 * "pre-book-permanent-ShortTermRental", which BookingManager.getBookingTypes lists; getLabel
 * ignores its Context.
 */
package com.galvanix.accesscontrol.modules.booking.lib.symptoms;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

public class ShortTermRentalSymptom implements IBookingSymptom {
    public String getLabel(Context context) {
        return "Short Term Rental";
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    public String getSymptom() {
        return "pre-book-permanent-ShortTermRental";
    }

    @Override
    public boolean register(AppData data) {
        return false;
    }
}
