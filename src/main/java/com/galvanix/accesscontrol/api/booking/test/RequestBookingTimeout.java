/*
 * Implements IRequestBooking without contacting the server. After 22 seconds it succeeds with a
 * result whose exception reads "Timeout", so callers see this failure through getException, not
 * through onError.
 */
package com.galvanix.accesscontrol.api.booking.test;

import com.galvanix.accesscontrol.api.booking.interfaces.IRequestBooking;
import com.galvanix.accesscontrol.api.booking.results.RequestBookingResult;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class RequestBookingTimeout implements IRequestBooking {

    @Override
    public Single<RequestBookingResult> requestBooking(final Booking mBooking) {
        // Without a scheduler argument, delay emits on RxJava's computation scheduler, not on the
        // subscribing thread.
        return Single.just(new RequestBookingResult(mBooking,new Exception("Timeout"))).delay(22000, TimeUnit.MILLISECONDS);
    }
}
