/*
 * Declares a public delete-booking result class that has no members.
 */
package com.galvanix.accesscontrol.modules.booking.data.delete_booking;

public class DeleteBookingResult {
}
