/*
 * Declares RequestBookings as an implementation of IRequestBookings, with no members.
 */
package com.galvanix.accesscontrol.api.booking;

import com.galvanix.accesscontrol.api.booking.interfaces.IRequestBookings;

public class RequestBookings implements IRequestBookings {
}
