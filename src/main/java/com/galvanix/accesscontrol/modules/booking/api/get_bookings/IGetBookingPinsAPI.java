/*
 * Declares one call, getPins, which emits a single GetBookingPinsAPIResults through RxJava.
 */
package com.galvanix.accesscontrol.modules.booking.api.get_bookings;

import io.reactivex.Single;

public interface IGetBookingPinsAPI {
    Single<GetBookingPinsAPIResults> getPins();
}
