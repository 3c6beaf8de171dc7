/*
 * Booking kind with the display label "Permanent Contractor Person Identifier" and the key
 * "pre-book-permanent-contractors-personidentifier", which BookingManager.getBookingTypes lists;
 * getLabel ignores its Context argument.
 */
package com.galvanix.accesscontrol.modules.booking.lib.symptoms;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

public class PermanentContractorsPersonIdentifier implements IBookingSymptom {
    public String getLabel(Context context) {
        return "Permanent Contractor Person Identifier";
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    public String getSymptom() {
        return "pre-book-permanent-contractors-personidentifier";
    }

    @Override
    public boolean register(AppData data) {
        return false;
    }
}
