package com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters;

/**
 * A regular visitor in the lists of regulars.
 */
public class VisitorArrayItem {
}
