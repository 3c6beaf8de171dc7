package com.garbezo.contactpicker.contact;

/** The order of the picker's list. */
public enum ContactSortOrder {
    /**
     * The only order on offer. readContacts already sorts by display name.
     */
    AUTOMATIC
}
