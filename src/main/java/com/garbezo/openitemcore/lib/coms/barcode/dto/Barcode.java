/*
 * Holds a scanned barcode's content plus either a saved image path, set after construction as
 * ScanBarcode does, or an image string passed to the two-argument constructor; any field not set
 * stays null.
 */
package com.garbezo.openitemcore.lib.coms.barcode.dto;

public class Barcode {

    private String mData;
    private String mBarcodeImagePath;
    private String mImageBase64;

    public Barcode ( String data) {
        mData = data;
    }

    public Barcode ( String data, String image) {
        mData = data;
        mImageBase64 = image;
    }

    public String getData() {
        return mData;
    }

    public void setBarcodeImagePath(String barcodeImagePath) {
        mBarcodeImagePath =barcodeImagePath;
    }

    public String getBarcodeImagePath(){
        return mBarcodeImagePath;
    }

    public String getImage(){
        return mImageBase64;
    }

}
