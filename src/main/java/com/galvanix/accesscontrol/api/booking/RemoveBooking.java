/*
 * Declares the RemoveBooking class, which has no fields or methods.
 */
package com.galvanix.accesscontrol.api.booking;

public class RemoveBooking {
}
