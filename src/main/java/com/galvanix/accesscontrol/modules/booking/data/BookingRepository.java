/*
 * Declares a public booking repository class that has no fields or methods.
 */
package com.galvanix.accesscontrol.modules.booking.data;

public class BookingRepository {
}
