/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.galvanix.accesscontrol.modules.booking.model;

public class BookingViewModelFactory {


}
