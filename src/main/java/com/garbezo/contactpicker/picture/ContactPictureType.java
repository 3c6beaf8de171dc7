package com.garbezo.contactpicker.picture;

/** The shape of a contact's badge in the picker. */
public enum ContactPictureType {
    ROUND
}
