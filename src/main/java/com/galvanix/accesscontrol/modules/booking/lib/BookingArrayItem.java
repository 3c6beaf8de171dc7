package com.galvanix.accesscontrol.modules.booking.lib;

/**
 * A booking in the quick-book list.
 */
public class BookingArrayItem {
}
