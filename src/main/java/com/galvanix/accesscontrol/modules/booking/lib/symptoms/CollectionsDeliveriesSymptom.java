/*
 * Booking kind with the display label "Collections&Deliveries" and the key
 * "pre-book-CollectionsDeliveries", which BookingManager.getBookingTypes lists; getLabel ignores
 * its Context.
 */
package com.galvanix.accesscontrol.modules.booking.lib.symptoms;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

public class CollectionsDeliveriesSymptom implements IBookingSymptom {
    public String getLabel(Context context) {
        return "Collections&Deliveries";
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    public String getSymptom() {
        return "pre-book-CollectionsDeliveries";
    }

    @Override
    public boolean register(AppData data) {
        return false;
    }
}
