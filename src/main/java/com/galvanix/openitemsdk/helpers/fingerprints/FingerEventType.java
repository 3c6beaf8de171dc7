package com.galvanix.openitemsdk.helpers.fingerprints;

/** What a fingerprint read gave. */
public enum FingerEventType {
    NO_FINGER,
    FINGER_PROCESSING,
    FINGER_VALIDATED,
    FINGER_MATCHED,
    INVALID_FINGER
}
