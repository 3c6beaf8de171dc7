/*
 * Contract for a print payload: JSON views of the job, text sections, barcode and logo, plus size
 * and offset values. Setters return the same interface. ZebraCPCL reads the offsets, text and
 * barcode size; ChainwayPrintFormat reads getPrint and the barcode.
 */
package com.galvanix.openitemsdk.lib.printer.interfaces;

import org.json.JSONObject;

public interface IPrint {
    //Getters and size/offset setters
    JSONObject getPrint();
    JSONObject getRawPrint();

    String getBarcode();
    String getHeader();
    String getBody();
    String getFooter();
    String getLogo();

    int getHorizontalOffset();
    int getVerticalOffset();

    int getHeaderSize();
    int getImageBlockSize();
    int getBarcodeSize();

    IPrint setHeaderSize(int size);
    IPrint setBarcodeSize(int size);
    IPrint setHorizontalOffset(int nudge);
    IPrint setVerticalOffset(int nudge);

    //
    //Setters
    IPrint addBarcode(String barcode);
    IPrint addLogo(String image);

    IPrint setImageBlockSize(int size);

}
