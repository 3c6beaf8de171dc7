/*
 * Checked exception for a barcode value; getMessage prefixes the stored value with a fixed label,
 * e.g. value 123 gives "Unknown Barcode: 123".
 */
package com.garbezo.openitemcore.lib.coms.barcode.exceptions;

public class UnknownBarcodeException extends Exception{

    private String mBarcode;

    public UnknownBarcodeException(String barcode){
        mBarcode = barcode;
    }
    @Override
    public String getMessage () { return "Unknown Barcode: " + mBarcode; }
}
