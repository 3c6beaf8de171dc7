/*
 * Gives the base scanner a device-specific subclass that passes the listener, activity and context
 * to ScannerBase and adds no behaviour of its own.
 */
package com.galvanix.openitemsdk.helpers.scanners;

import android.app.Activity;
import android.content.Context;

public class ScannerM3Mobile extends ScannerBase {

    public ScannerM3Mobile(ScannerEventListener.BarcodeScannedListener listener, Activity activity, Context context) {
        super(listener, activity, context);
    }

}
