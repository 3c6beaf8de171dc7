/*
 * Declares the IRequestBookings interface, which has no methods.
 */
package com.galvanix.accesscontrol.api.booking.interfaces;

public interface IRequestBookings {
}
