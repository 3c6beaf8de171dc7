/*
 * Declares a class with no fields or methods of its own.
 */
package com.galvanix.accesscontrol.modules.booking.api.get_bookings;

public class GetBookingPinsAPI {
}
