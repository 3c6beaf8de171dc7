/*
 * Listens for broadcasts with the action android.intent.ACTION_DECODE_DATA and passes each
 * non-null "barcode_string" extra to the listener given at construction. The receiver is
 * registered on the activity through ScannerBase's registerReceiverUntilDestroyed.
 */
package com.galvanix.openitemsdk.helpers.scanners;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public class ScannerUrovo extends ScannerBase {

    private static final String TAG = "ScannerUBX";

    public ScannerUrovo(ScannerEventListener.BarcodeScannedListener listener, Activity activity, Context context){
        super(listener,activity,context);
        mListener = listener;
        filter = new IntentFilter();
        filter.addAction("android.intent.ACTION_DECODE_DATA");
        // Field initializers run before the constructor body, so receiver is already assigned here
        // even though it is declared further down.
        registerReceiverUntilDestroyed(activity, receiver, filter);
    }

    private ScannerEventListener.BarcodeScannedListener mListener;
    private IntentFilter filter;
    private final BroadcastReceiver receiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                Log.d(TAG, "[receiver](onScan): Scan Received");
                String barcodeStr = intent.getStringExtra("barcode_string");
                if (barcodeStr == null) return;
                //Send Event Data to Custom Listener
                if (mListener!=null){
                    // The raw bytes are the UTF-8 encoding of the string, not bytes supplied by
                    // the scanner. Scans with no string extra are dropped at the line above.
                    mListener.onBarcodeEvent(new ScannerBaseEventArgs(barcodeStr.getBytes(StandardCharsets.UTF_8),barcodeStr));
                }
            }
        }
    };

}
