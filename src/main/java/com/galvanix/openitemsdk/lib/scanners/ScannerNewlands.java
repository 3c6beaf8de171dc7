/*
 * Connects a scanner that reports its results by broadcast to the shared scanner base. The
 * constructor registers a receiver for one scan-result action, and each broadcast is wrapped in
 * event args for the barcode listener. The onDecodeComplete callback offers a second path,
 * starting from a plain string.
 */
package com.galvanix.openitemsdk.lib.scanners;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cipherlab.barcodebase.ReaderCallback;
import com.galvanix.openitemsdk.helpers.scanners.ScannerBase;
import com.galvanix.openitemsdk.helpers.scanners.ScannerBaseEventArgs;
import com.galvanix.openitemsdk.helpers.scanners.ScannerEventListener;

public class ScannerNewlands extends ScannerBase  implements ReaderCallback {
    private static final String TAG = "ScannerNewlands";
    private ScannerEventListener.BarcodeScannedListener mListener ;
    private IntentFilter filter = new IntentFilter();
    public ScannerNewlands(ScannerEventListener.BarcodeScannedListener listener,Activity activity, Context context) {
        super(listener, activity, context);
        filter.addAction("nlscan.action.SCANNER_RESULT");
        // The receiver field initialiser has already run at this point, so a non-null receiver is
        // registered.
        registerReceiverUntilDestroyed(activity, receiver, filter);
        mListener = listener;
    }
    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onDecodeComplete(String data) throws RemoteException {
        // The bytes come from the string's platform default encoding rather than from the scanner.
        if (mListener!=null && data != null) {
            mListener.onBarcodeEvent(new ScannerBaseEventArgs(data.getBytes(), data));
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is not checked because the filter admits only one. The text and bytes are
            // forwarded even when either is null, so the listener must cope with a null barcode.
            if(intent!=null) {
                Log.d(TAG, "Scanned");
                final String data = intent.getStringExtra("SCAN_BARCODE1");
                final byte[] dataBytes = intent.getByteArrayExtra("scan_result_one_bytes");
                if (mListener != null) {
                    mListener.onBarcodeEvent(new ScannerBaseEventArgs(dataBytes, data));
                }

            }
        }
    };
}
