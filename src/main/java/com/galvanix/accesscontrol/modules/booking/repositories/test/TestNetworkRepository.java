/*
 * Stub IBookingRepository that needs no data source or network. Fetching pins yields an empty list
 * at once, and the update and delete methods return null rather than a Completable. Both
 * requestBooking variants return a Single that fails with an SSLException, so booking callers can
 * be run against the error path of a certificate failure.
 */
package com.galvanix.accesscontrol.modules.booking.repositories.test;

import com.galvanix.accesscontrol.api.booking.results.RequestBookingResult;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;
import com.galvanix.accesscontrol.modules.booking.repositories.IBookingDataSource;
import com.galvanix.accesscontrol.modules.booking.repositories.IBookingRepository;
import com.galvanix.openitemsdk.helpers.communication.BookingPin;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.SSLException;

public class TestNetworkRepository implements IBookingRepository {

    @Override
    public Single<List<BookingPin>> FetchBookingPins(IBookingDataSource dataSource, String contactNumber, List<String> symptomCodes) {
        return Single.just(new ArrayList<>());
    }

    @Override
    public Completable UpdatePins(IBookingDataSource dataSource, List<BookingPin> pins) {
        return null;
    }

    @Override
    public Completable DeletePins(IBookingDataSource dataSource) {
        return null;
    }

    @Override
    public Completable DeletePin(IBookingDataSource dataSource, String pin) {
        return null;
    }

    @Override
    public Single<RequestBookingResult> requestBooking(Booking booking) {
        // The error reaches each subscriber's onError; no Booking field is read, so any argument,
        // including null, gives the same failure.
        return Single.error(new SSLException("Can't trust Root Certificate"));
    }

    @Override
    public Single<RequestBookingResult> requestBooking(String symptomID, String customerNumber, String visitorNumber, String visitorName, Date bookingStartDate, Date bookingEndDate, boolean isMultiUse) {
        return Single.error(new SSLException("Can't trust Root Certificate"));
    }
}
