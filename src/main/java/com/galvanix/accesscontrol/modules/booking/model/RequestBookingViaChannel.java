/*
 * Pairs a BookingChannel with a Booking; the single constructor stores both unchanged in private
 * fields.
 */
package com.galvanix.accesscontrol.modules.booking.model;

import com.galvanix.accesscontrol.modules.booking.channels.BookingChannel;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;

public class RequestBookingViaChannel {

    private BookingChannel mChannel;
    private Booking mBooking;

    public RequestBookingViaChannel(BookingChannel channel, Booking booking){
        mChannel = channel;
        mBooking = booking;
    }
}
