/*
 * Declares a class with no fields or methods of its own.
 */
package com.galvanix.accesscontrol.modules.booking.api.create_booking;

public class CreateBooking {
}
