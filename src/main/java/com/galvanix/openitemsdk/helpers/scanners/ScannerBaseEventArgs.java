package com.galvanix.openitemsdk.helpers.scanners;

/**
 * One scan: the bytes the scanner decoded and their text.
 */
public class ScannerBaseEventArgs {
    /**
     * Camera scans fill this with the text's bytes in the platform charset.
     */
    public byte[] BarcodeRaw;
    public String BarcodeData;

    public ScannerBaseEventArgs(byte[] barcodeRaw, String barcodeData) {
        BarcodeRaw = barcodeRaw;
        BarcodeData = barcodeData;
    }
}
