package com.galvanix.openitemsdk.helpers.fingerprints;

/** Where a fingerprint scan reports its progress and result. */
public class FingerprintScannerEventListener {

    public interface FingerprintScannedListener {
        void onFingerprintMessage(String msg);

        /**
         * template is the one matched, or null with INVALID_FINGER.
         */
        void onFingerprintScanned(FingerEventType eventType, FingerprintTemplate template);
    }
}
