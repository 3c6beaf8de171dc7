/*
 * Defines the booking data contract: fetch all bookings, create one and delete one. Each returns
 * an RxJava Single that emits one result object or an error.
 */
package com.galvanix.accesscontrol.modules.booking.data;

import com.galvanix.accesscontrol.modules.booking.data.create_booking.CreateBookingResult;
import com.galvanix.accesscontrol.modules.booking.data.delete_booking.DeleteBookingResult;
import com.galvanix.accesscontrol.modules.booking.data.get_bookings.GetBookingsResult;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;

import io.reactivex.Single;

public interface IBookingRepository {
    public Single<GetBookingsResult> getBookings();
    public Single<CreateBookingResult> createBooking(Booking booking);
    public Single<DeleteBookingResult> deleteBooking(Booking booking);
}
