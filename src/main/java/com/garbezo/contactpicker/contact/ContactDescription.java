package com.garbezo.contactpicker.contact;

/** What the picker shows under a contact's name. */
public enum ContactDescription {
    /**
     * The only description on offer: the contact's address.
     */
    ADDRESS
}
