/*
 * Declares a public interface in the delete-booking package with no methods.
 */
package com.galvanix.accesscontrol.modules.booking.data.delete_booking;

public interface IDeleteBooking {
}
