package com.fenvilia.zebra.sdk;

/**
 * Callbacks of the Zebra scan manager.
 */
public class ZebraScanListener {
    /**
     * Receives each decoded barcode on the main thread: its raw bytes (null when there are none)
     * and its text.
     */
    public interface BarcodeScannedListener {
        /**
         * Work done here runs on the main thread, so it should stay short.
         */
        void onBarcodeData(byte[] rawData, String barcodeData);
    }
}
