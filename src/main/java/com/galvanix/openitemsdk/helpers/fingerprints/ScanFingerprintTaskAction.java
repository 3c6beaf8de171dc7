package com.galvanix.openitemsdk.helpers.fingerprints;

/** What a fingerprint scan does with the finger read: match it against the templates given. */
public enum ScanFingerprintTaskAction {
    MATCH
}
