/*
 * Booking kind with the display label "Permanent Person Identifier" and the key
 * "pre-book-permanent-personidentifier", which BookingManager.getBookingTypes lists; getLabel
 * ignores its Context argument.
 */
package com.galvanix.accesscontrol.modules.booking.lib.symptoms;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

public class PermanentIdentifierSymptom implements IBookingSymptom {
    public String getLabel(Context context) {
        return "Permanent Person Identifier";
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    public String getSymptom() {
        return "pre-book-permanent-personidentifier";
    }

    @Override
    public boolean register(AppData data) {
        return false;
    }
}
