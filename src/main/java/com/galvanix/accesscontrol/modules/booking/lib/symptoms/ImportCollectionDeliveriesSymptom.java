/*
 * Booking kind with the display label "ImportCollectionDeliveriesSymptom" and the key
 * "pre-book-ImportCollectionsDeliveries", which BookingManager.getBookingTypes lists; getLabel
 * ignores its Context argument.
 */
package com.galvanix.accesscontrol.modules.booking.lib.symptoms;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

public class ImportCollectionDeliveriesSymptom implements IBookingSymptom {
    public String getLabel(Context context) {
        return "ImportCollectionDeliveriesSymptom";
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    public String getSymptom() {
        return "pre-book-ImportCollectionsDeliveries";
    }

    @Override
    public boolean register(AppData data) {
        return false;
    }
}
