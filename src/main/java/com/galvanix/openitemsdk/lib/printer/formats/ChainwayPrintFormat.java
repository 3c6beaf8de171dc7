/*
 * Turns an IPrint into the JSON feed used by the Chainway path and returns the print's own JSON
 * object after editing it in place. When a barcode string is present, it is rendered as a square
 * base64 image and written as an image block at index 0 of the JsonData array. Failures are logged
 * and swallowed, so the caller still gets the feed, possibly unchanged.
 */
package com.galvanix.openitemsdk.lib.printer.formats;

import android.util.Log;

import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScanHelper;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrint;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChainwayPrintFormat implements IPrintFormat {
    private static final String TAG = "ChainwayPrintFormat";
    private static final String DATA_BLOCK_TYPE = "type";
    private static final String DATA_BLOCK_DATA = "data";
    private static final int DATA_BLOCK_BARCODE = 0;
    /**
     * Width and height in pixels given to the barcode image generator, so the image is a 350 by
     * 350 square.
     */
    private static final int IMAGE_BLOCK_SIZE = 350;

    @Override
    public Object format(IPrint print) {
        if(print != null) {
            JSONObject rawFeed = print.getPrint();
            //
            //Barcode to embed.
            String barcode = print.getBarcode();
            //
            //Try to re-build data array.
            try {
                // Throws if JsonData is missing or not an array; the outer catch logs it and the
                // feed is returned untouched.
                JSONArray printData = rawFeed.getJSONArray("JsonData");
                //
                //Only add barcode if it's passed.
                if (!StringHelper.isNullOrEmpty(barcode)) {
                    //
                    //Try to add scannable item.
                    try {
                        //
                        // Add Item.
                        JSONObject b = new JSONObject();
                        b.put(DATA_BLOCK_TYPE, "image");
                        b.put(DATA_BLOCK_DATA, ScanHelper.generateBarcodeBase64(barcode, IMAGE_BLOCK_SIZE, IMAGE_BLOCK_SIZE));
                        // JSONArray.put with an index sets that slot, so the image takes the place
                        // of whatever block was first; on an empty array it becomes the only
                        // block.
                        printData.put(DATA_BLOCK_BARCODE, b);
                    } catch (Exception e) {
                        Log.e(TAG, "Exception: " + e.toString());
                    }
                }
                rawFeed.put("JsonData", printData);
            }catch (Exception e){
                Log.e(TAG, "Exception: " + e.toString());
            }
            // Returned even after a caught failure, so callers cannot tell whether the barcode
            // block was added.
            return rawFeed;
        }else{
            return null;
        }
    }
}
