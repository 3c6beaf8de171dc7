/*
 * Booking kind with the display label "Contractor" and the key "pre-book-Contractors", which
 * BookingManager.getBookingTypes lists; getLabel ignores its Context argument.
 */
package com.galvanix.accesscontrol.modules.booking.lib.symptoms;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

public class ContractorSymptom implements IBookingSymptom {
    public String getLabel(Context context) {
        return "Contractor";
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    public String getSymptom() {
        return "pre-book-Contractors";
    }

    @Override
    public boolean register(AppData data) {
        return false;
    }
}
