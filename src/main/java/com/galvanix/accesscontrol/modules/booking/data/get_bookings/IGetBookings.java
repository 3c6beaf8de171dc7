/*
 * Declares a public class, not an interface, here with no members.
 */
package com.galvanix.accesscontrol.modules.booking.data.get_bookings;

public class IGetBookings {
}
