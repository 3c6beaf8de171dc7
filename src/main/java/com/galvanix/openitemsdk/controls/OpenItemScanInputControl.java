package com.galvanix.openitemsdk.controls;

import android.content.Context;
import android.util.AttributeSet;

/** A scan control for a single value (a barcode typed or scanned into it). */
public class OpenItemScanInputControl extends OpenItemScanControl {

    public OpenItemScanInputControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing while iv_scan is null.
     */
    public void setPhotoPlaceHolderResource(int resource) {
        if (iv_scan != null) iv_scan.setImageResource(resource);
    }
}
