package com.galvanix.openitemsdk.helpers.fingerprints;

/**
 * Which finger a template was taken from, when known.
 */
public enum FingerType {
    /**
     * The only value, so every template's finger is unknown.
     */
    UNKNOWN_FINGER
}
