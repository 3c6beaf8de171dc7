/*
 * A booking channel that opens AdvancedBookingActivity when tapped. It offers itself only when the
 * app configuration enables advanced bookings. Its label and icon come from resources through the
 * BookingChannel helpers, and its description is the configured advanced bookings title.
 */
package com.galvanix.accesscontrol.modules.booking.channels;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.booking.BookingConfig;
import com.galvanix.accesscontrol.modules.booking.channels.advanced.AdvancedBookingActivity;

public class AdvancedBooking extends BookingChannel {
    public AdvancedBooking(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getLabel() {
        return super.getLabel(R.string.btnBookingsAdvanced);
    }

    /**
     * Returns this when the advanced bookings flag is set and null otherwise, so a caller can
     * leave the channel out of the list.
     */
    @Override
    public BookingChannel register() {
        Log.d("AdvancedBooking", "" + AppData.getInstance().getMobileAppMobileAdvancedBookings());
        if (AppData.getInstance().getMobileAppMobileAdvancedBookings()) {
            return this;
        } else {
            return null;
        }
    }

    /**
     * When this title is null or empty, ViewHolder.bind hides the description row.
     */
    @Override
    public String getDescription() {
        return AppData.getInstance().getMobileAppAdvancedBookingsTitle();
    }

    @Override
    public Drawable getDrawable() {
        return super.getDrawable(R.drawable.icon_advanced_booking);
    }


    /**
     * The view and config are not used. The activity is started from the host fragment's activity,
     * so the fragment must be attached when this is tapped.
     */
    @Override
    public void onClick(View view, BookingConfig config) {
        Intent intent = new Intent(getActivity(), AdvancedBookingActivity.class);
        getActivity().startActivity(intent);
    }
}
