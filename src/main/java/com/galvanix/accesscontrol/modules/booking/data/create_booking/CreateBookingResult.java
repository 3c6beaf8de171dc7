/*
 * Declares a public create-booking result class that has no members.
 */
package com.galvanix.accesscontrol.modules.booking.data.create_booking;

public class CreateBookingResult {
}
