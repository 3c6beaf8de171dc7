/*
 * Declares the booking repository contract implemented by BookingRepository and
 * TestNetworkRepository. The pin operations take the IBookingDataSource to act on as a parameter
 * rather than holding one, and they return RxJava Single or Completable results. Booking requests
 * accept either a ready Booking or the separate symptom, customer, visitor, date and multi-use
 * fields.
 */
package com.galvanix.accesscontrol.modules.booking.repositories;

import com.galvanix.accesscontrol.api.booking.results.RequestBookingResult;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;
import com.galvanix.openitemsdk.helpers.communication.BookingPin;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public interface IBookingRepository {

    Single<List<BookingPin>> FetchBookingPins(IBookingDataSource dataSource, String contactNumber, List<String> symptomCodes);
    Completable UpdatePins(IBookingDataSource dataSource, List<BookingPin> pins);
    Completable DeletePins(IBookingDataSource dataSource);
    Completable DeletePin(IBookingDataSource dataSource, String pin);
    Single<RequestBookingResult> requestBooking(Booking booking);
    Single<RequestBookingResult> requestBooking(String symptomID, String customerNumber, String visitorNumber, String visitorName, Date bookingStartDate, Date bookingEndDate, boolean isMultiUse);
}
