/*
 * Declares one call, create, which emits a single CreateBookingResult through RxJava.
 */
package com.galvanix.accesscontrol.modules.booking.api.create_booking;

import io.reactivex.Single;

public interface ICreateBooking {
    Single<CreateBookingResult> create();
}
