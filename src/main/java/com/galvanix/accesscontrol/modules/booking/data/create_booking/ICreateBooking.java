/*
 * Declares a public interface in the create-booking package with no methods.
 */
package com.galvanix.accesscontrol.modules.booking.data.create_booking;

public interface ICreateBooking {
}
