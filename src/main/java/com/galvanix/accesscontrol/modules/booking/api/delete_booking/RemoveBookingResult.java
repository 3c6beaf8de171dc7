/*
 * Declares a class with no fields or methods of its own.
 */
package com.galvanix.accesscontrol.modules.booking.api.delete_booking;

public class RemoveBookingResult {
}
