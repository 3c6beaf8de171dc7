/*
 * Declares one call, remove, which emits a single RemoveBookingResult through RxJava.
 */
package com.galvanix.accesscontrol.modules.booking.api.delete_booking;

import io.reactivex.Single;

public interface IRemoveBooking {
    Single<RemoveBookingResult> remove();
}
