/*
 * Declares the RequestBookingsResult class, which has no fields or methods.
 */
package com.galvanix.accesscontrol.api.booking.results;

public class RequestBookingsResult {
}
