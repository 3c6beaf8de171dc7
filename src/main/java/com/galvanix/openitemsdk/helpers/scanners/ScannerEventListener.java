package com.galvanix.openitemsdk.helpers.scanners;

/**
 * Where a hardware scanner hands its scans.
 */
public class ScannerEventListener {

    public interface BarcodeScannedListener {
        /**
         * ScanbaseActivity moves the handling onto the UI thread itself.
         */
        void onBarcodeEvent(ScannerBaseEventArgs args);
    }
}
