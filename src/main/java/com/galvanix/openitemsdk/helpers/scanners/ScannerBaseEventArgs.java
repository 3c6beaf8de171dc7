package com.galvanix.openitemsdk.helpers.scanners;

/**
 * One scan: the bytes the scanner decoded and their text.
 */
public class ScannerBaseEventArgs {
    public byte[] BarcodeData;
    public String BarcodeRaw;

    public ScannerBaseEventArgs(byte[] barcodeData, String barcodeRaw) {
        BarcodeData = barcodeData;
        BarcodeRaw = barcodeRaw;
    }
}
