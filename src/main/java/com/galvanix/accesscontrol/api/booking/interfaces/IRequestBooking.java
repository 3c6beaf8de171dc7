/*
 * The contract for submitting one Booking and getting back a Single with its RequestBookingResult;
 * RequestBooking and RequestBookingTimeout implement it.
 */
package com.galvanix.accesscontrol.api.booking.interfaces;

import com.galvanix.accesscontrol.api.booking.results.RequestBookingResult;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;

import io.reactivex.Single;

public interface IRequestBooking {
    Single<RequestBookingResult> requestBooking(Booking mBooking);
}
