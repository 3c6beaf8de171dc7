/*
 * Binds a booking pin row's views into the fields of a BookingPinsAdapter.ViewHolder and clears
 * them again. The constructor looks up twelve views by id in the row view and assigns them.
 * unbind() sets each of them back to null and can run only once per binding.
 */
package com.galvanix.accesscontrol.modules.booking.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;

/**
 * Binds a booking pin row: visitor, number, pin, time, date range and symptom.
 */
public class BookingPinsAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Null after unbind(), which is how a second unbind is refused.
     */
    private BookingPinsAdapter.ViewHolder target;

    public BookingPinsAdapter$ViewHolder_ViewBinding(BookingPinsAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the id isn't found in source or the
        // view isn't of the given class. Ids don't always match field names; this field reads
        // lblBookingsVisitorName.
        target.tvBookingVisitorName = Utils.findRequiredViewAsType(source, R.id.lblBookingsVisitorName, "field 'tvBookingVisitorName'", TextView.class);
        target.tvBookingPhoneNumber = Utils.findRequiredViewAsType(source, R.id.lblBookingsPhoneNumber, "field 'tvBookingPhoneNumber'", TextView.class);
        target.tvBookingPin = Utils.findRequiredViewAsType(source, R.id.lblBookingsBookingPin, "field 'tvBookingPin'", TextView.class);
        target.tvBookingTime = Utils.findRequiredViewAsType(source, R.id.lblBookingsTime, "field 'tvBookingTime'", TextView.class);
        // The two row sections are LinearLayouts; the icons are TextViews, like the labels.
        target.lnDateRange = Utils.findRequiredViewAsType(source, R.id.lnDateRange, "field 'lnDateRange'", LinearLayout.class);
        target.icBookingsRangeIcon = Utils.findRequiredViewAsType(source, R.id.lblBookingsRangeIcon, "field 'icBookingsRangeIcon'", TextView.class);
        target.lblBookingsRange = Utils.findRequiredViewAsType(source, R.id.lblBookingsRange, "field 'lblBookingsRange'", TextView.class);
        target.lnSymptom = Utils.findRequiredViewAsType(source, R.id.lnSymptom, "field 'lnSymptom'", LinearLayout.class);
        target.icBookingsSymptomIcon = Utils.findRequiredViewAsType(source, R.id.lblBookingsSymptomIcon, "field 'icBookingsSymptomIcon'", TextView.class);
        target.lblBookingsSymptom = Utils.findRequiredViewAsType(source, R.id.lblBookingsSymptom, "field 'lblBookingsSymptom'", TextView.class);
        target.icBookingTime = Utils.findRequiredViewAsType(source, R.id.lblBookingsTimeIcon, "field 'icBookingTime'", TextView.class);
        target.icBookingPhoneNumber = Utils.findRequiredViewAsType(source, R.id.lblBookingsPhoneNumberIcon, "field 'icBookingPhoneNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        BookingPinsAdapter.ViewHolder target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, then each of the twelve fields, in the order they were
        // bound.
        this.target = null;
        target.tvBookingVisitorName = null;
        target.tvBookingPhoneNumber = null;
        target.tvBookingPin = null;
        target.tvBookingTime = null;
        target.lnDateRange = null;
        target.icBookingsRangeIcon = null;
        target.lblBookingsRange = null;
        target.lnSymptom = null;
        target.icBookingsSymptomIcon = null;
        target.lblBookingsSymptom = null;
        target.icBookingTime = null;
        target.icBookingPhoneNumber = null;
    }
}
