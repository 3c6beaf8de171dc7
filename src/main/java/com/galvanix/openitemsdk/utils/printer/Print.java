package com.galvanix.openitemsdk.utils.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.ImageHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScanHelper;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrint;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds print content as a JSONArray with one fixed slot per block type, and the slot index comes
 * from the DATA_BLOCK_* constants below.
 */
public class Print implements IPrint {

    private static final String TAG = "Print";

    private static final String DATA_BLOCK_TYPE = "type";
    private static final String DATA_BLOCK_DATA = "data";

    /**
     * These values are array indexes into printObj and must stay 0 to 4 and distinct. Renumbering
     * them changes the order of the blocks in getRawPrint().
     */
    private static final int DATA_BLOCK_BARCODE = 0;
    private static final int DATA_BLOCK_HEADER = 1;
    private static final int DATA_BLOCK_BODY = 2;
    private static final int DATA_BLOCK_FOOTER = 3;
    private static final int DATA_BLOCK_LOGO = 4;

    /**
     * Held weakly, so the string addLogo does nothing once the context has been collected.
     */
    private WeakReference<Context> mCtx;

    private int mHeaderSize = 2;
    private int mXOffset = 200;
    private int mYOffset = 200;

    private int mImageBlockSize = 350;
    private int mBarcodeBlockSize = 350;

    private String mBarcode = "";


    private JSONArray printObj = new JSONArray();

    public Print(Context ctx) {
        mCtx = new WeakReference<>(ctx);
    }

    /**
     * This method adds header information to the print object
     *
     * @param data The information to be added as header to the print object
     * @return Print object
     */
    public Print addHeader(String data) {
        try {
            JSONObject header = new JSONObject();
            header.put(DATA_BLOCK_TYPE, "text");
            header.put(DATA_BLOCK_DATA, data);

            // JSONArray.put(index, value) replaces what is in that slot and pads any lower unset
            // slots with null. Calling this again overwrites the previous header.
            printObj.put(DATA_BLOCK_HEADER, header);
        } catch (Exception ex) {
            Log.e(TAG, "" + ex.toString());
        }

        return this;
    }

    /**
     * This method adds body information to the print object
     *
     * @param data The information to be added as body to the print object
     * @return Print object
     */
    public Print addBody(String data) {
        try {
            JSONObject body = new JSONObject();
            body.put(DATA_BLOCK_TYPE, "text");
            body.put(DATA_BLOCK_DATA, data);

            printObj.put(DATA_BLOCK_BODY, body);
        } catch (Exception ex) {
            Log.e(TAG, "" + ex.toString());
        }

        return this;
    }

    /**
     * This method adds Footer information to the print object
     *
     * @param data The information to be added as footer to the print object
     * @return Print object
     */
    public Print addFooter(String data) {
        try {
            JSONObject footer = new JSONObject();
            footer.put(DATA_BLOCK_TYPE, "text");
            footer.put(DATA_BLOCK_DATA, data);

            printObj.put(DATA_BLOCK_FOOTER, footer);
        } catch (Exception ex) {
            Log.e(TAG, "" + ex.toString());
        }

        return this;
    }

    /**
     * This method adds image information to the print object
     *
     * @param pImage The image information to be added as logo to the print object
     * @return Print object
     */
    public Print addLogo(Bitmap pImage) {
        try {
            JSONObject logo = new JSONObject();
            // Logo images are sized by mImageBlockSize.
            String imageData = ImageHelper.convertToBase64(pImage, mImageBlockSize);

            logo.put(DATA_BLOCK_TYPE, "logo");

            logo.put(DATA_BLOCK_DATA, imageData);
            Log.d(TAG, "Logo Data: " + imageData);

            // Slot 4 is the last one, so once a logo is set the array always has five entries,
            // with null in slots not filled yet.
            printObj.put(DATA_BLOCK_LOGO, logo);
        } catch (Exception ex) {
            Log.e(TAG, "" + ex.toString());
        }

        return this;
    }

    /**
     * This method adds a drawable, looked up by name, as logo to the print object
     *
     * @param pImage The drawable name of the logo to be added to the print object
     * @return Print object
     */
    @Override
    public Print addLogo(String pImage) {
        try {
            if (!StringHelper.isNullOrEmpty(pImage)) {
                String mDrawableName = "@drawable/" + pImage;
                if (mCtx != null && mCtx.get() != null) {
                    // getIdentifier returns 0 when there is no drawable by this name, and that is
                    // what the fallback below checks for.
                    int resourceId = mCtx.get().getResources().getIdentifier
                            (mDrawableName, null, mCtx.get().getPackageName());
                    // Fall back to the default logo when the named drawable doesn't exist
                    Bitmap b = BitmapFactory.decodeResource(mCtx.get().getResources(),
                            resourceId != 0 ? resourceId : R.drawable.cloudsell_logo);
                    addLogo(b);
                }
            }
        } catch (Exception ex) {
            // Unlike the other add methods, failures here go to Crashlytics instead of the log.
            Crashlytics.getInstance().recordException(ex);
        }
        return this;
    }


    /**
     * This method adds barcode information to the print object
     *
     * @param barcode The barcode information to be added as barcode to the print object
     * @return Print object
     */
    @Override
    public Print addBarcode(String barcode) {
        try {
            // The raw text is kept apart from the JSON, so getBarcode() returns it even when image
            // generation fails.
            mBarcode = barcode;
            JSONObject barcodeImage = new JSONObject();
            // Width and height both come from mImageBlockSize, not mBarcodeBlockSize;
            // setBarcodeSize has no effect on the generated image.
            String mBarcodeImageText = ScanHelper.generateBarcodeBase64(barcode, mImageBlockSize, mImageBlockSize);

            barcodeImage.put(DATA_BLOCK_TYPE, "image");
            barcodeImage.put(DATA_BLOCK_DATA, mBarcodeImageText);

            printObj.put(DATA_BLOCK_BARCODE, barcodeImage);
        } catch (Exception ex) {
            Log.e(TAG, "" + ex.toString());
        }

        return this;
    }

    @Override
    public IPrint setHeaderSize(int pHeaderSize) {
        mHeaderSize = pHeaderSize;
        return this;
    }

    @Override
    public IPrint setHorizontalOffset(int pOffset) {
        mXOffset = pOffset;
        return this;
    }

    @Override
    public IPrint setVerticalOffset(int pOffset) {
        mYOffset = pOffset;
        return this;
    }

    @Override
    public int getVerticalOffset() {
        return mYOffset;
    }

    @Override
    public int getHorizontalOffset() {
        return mXOffset;
    }

    @Override
    public int getHeaderSize() {
        return mHeaderSize;
    }

    @Override
    public String getHeader() {
        try {
            // Throws when the slot is unset or null, and the catch turns that into "", so getters
            // never return null for a missing block.
            JSONObject header = printObj.getJSONObject(DATA_BLOCK_HEADER);
            return header.getString(DATA_BLOCK_DATA);
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public String getBody() {
        try {
            JSONObject body = printObj.getJSONObject(DATA_BLOCK_BODY);
            return body.getString(DATA_BLOCK_DATA);
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public String getFooter() {
        try {
            JSONObject mFooterObj = printObj.getJSONObject(DATA_BLOCK_FOOTER);
            return mFooterObj.getString(DATA_BLOCK_DATA);
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public String getLogo() {
        try {
            JSONObject mLogoObj = printObj.getJSONObject(DATA_BLOCK_LOGO);
            return mLogoObj.getString(DATA_BLOCK_DATA);
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public String getBarcode() {
        try {
            return mBarcode;
        } catch (Exception ex) {
            return "";
        }
    }


    @Override
    public int getBarcodeSize() {
        return mBarcodeBlockSize;
    }

    @Override
    public JSONObject getRawPrint() {
        // The local name hides the field; this.printObj below refers to the array, which goes in
        // by reference, so later add calls show up in an object returned earlier.
        JSONObject printObj = new JSONObject();
        try {
            printObj = new JSONObject();
            printObj.put("JsonData", this.printObj);
        } catch (Exception ex) {
            Log.e(TAG, "" + ex.toString());
        }

        return printObj;
    }

    @Override
    public int getImageBlockSize() {
        return mImageBlockSize;
    }

    @Override
    public JSONObject getPrint() {
        return getRawPrint();
    }

    @Override
    public IPrint setImageBlockSize(int pSize) {
        mImageBlockSize = pSize;
        return this;
    }

    @Override
    public IPrint setBarcodeSize(int pBarcodeBlockSize) {
        mBarcodeBlockSize = pBarcodeBlockSize;
        return this;
    }


    @Override
    public String toString() {
        StringBuilder mSB = new StringBuilder();
        // Blocks are separated by dashes and empty blocks are skipped. The footer and logo are
        // never included, and the barcode shows its raw text, not its image.
        if (!StringHelper.isNullOrEmpty(getHeader())) {
            mSB.append(getHeader() + "\n");
            mSB.append("---------------\n");
        }

        if (!StringHelper.isNullOrEmpty(getBody())) {
            mSB.append(getBody() + "\n");
            mSB.append("---------------\n");
        }

        if (!StringHelper.isNullOrEmpty(getBarcode())) {
            mSB.append(getBarcode() + "\n");
            mSB.append("---------------\n");
        }

        return mSB.toString();
    }
}
