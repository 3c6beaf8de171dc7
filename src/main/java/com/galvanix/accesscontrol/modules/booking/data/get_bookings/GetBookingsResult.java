/*
 * Declares a public get-bookings result class that has no members.
 */
package com.galvanix.accesscontrol.modules.booking.data.get_bookings;

public class GetBookingsResult {
}
