/*
 * Looks up a booking channel row's label, description and icon by id into
 * BookingChannel.ViewHolder fields, and clears them in unbind(), which may run once.
 */
package com.galvanix.accesscontrol.modules.booking.channels;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;

/**
 * Binds a booking channel row's label, description and icon.
 */
public class BookingChannel$ViewHolder_ViewBinding implements Unbinder {

    private BookingChannel.ViewHolder target;

    public BookingChannel$ViewHolder_ViewBinding(BookingChannel.ViewHolder target, View source) {
        this.target = target;
        // Throws an exception naming the field if the id is missing from source or the view is of
        // another type.
        target.tvBookingChannel = Utils.findRequiredViewAsType(source, R.id.tv_booking_channel, "field 'tvBookingChannel'", TextView.class);
        target.tvChannelDescription = Utils.findRequiredViewAsType(source, R.id.tv_channel_desc, "field 'tvChannelDescription'", TextView.class);
        target.ivBookingChannel = Utils.findRequiredViewAsType(source, R.id.iv_booking_channel, "field 'ivBookingChannel'", ImageView.class);
    }

    @Override
    public void unbind() {
        BookingChannel.ViewHolder target = this.target;
        // A second call throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvBookingChannel = null;
        target.tvChannelDescription = null;
        target.ivBookingChannel = null;
    }
}
