/*
 * Receives barcodes from a device SDK's ScanManager through broadcast intents and forwards them to
 * the listener held by ScannerBase. The constructor saves the current decode result type, sets it
 * to 0, and registers a receiver on the application context for two actions. onResume registers
 * again and resets the type to 0, while onPause and onDestroy write the saved type back. The
 * receiver reads each scan either from the SDK's DecodeResult or from intent extras, depending on
 * which action arrived.
 */
package com.galvanix.openitemsdk.helpers.scanners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import device.common.DecodeResult;
import device.common.DecodeStateCallback;
import device.sdk.ScanManager;

public class ScannerPointMobile extends ScannerBase {
    // TAG
    private final static String TAG = "ScannerPointMobile";

    // Context
    private Context _context = null;

    // Reps to recall values after setting changes
    private int mBackupResultType = 0;

    // Handler
    private final Handler mHandler = new Handler();

    // Callback from SDK to decode
    private DecodeStateCallback mStateCallback = new DecodeStateCallback(mHandler) {
        @Override
        public void onChangedState(int state) {
            //Currently do nothing
        }
    };

    // Scanner Object
    private ScanManager mScanner = new ScanManager();

    // Decode Result Object this is to be populate by SDK
    private DecodeResult mDecodeResult = new DecodeResult();

    // Receiver to get results
    private ScanResultReceiver mReceiver = new ScanResultReceiver();
    /**
     * Static, so every instance shares one filter. Each initScanner call replaces it, and onResume
     * registers with whichever filter was built last.
     */
    private static IntentFilter mFilter = null;

    public ScannerPointMobile(Context context, ScannerEventListener.BarcodeScannedListener listener) {
        super(listener);
        // Registering and unregistering both use this application context, so the receiver is tied
        // to the same object in initScanner, onResume and onPause.
        _context = context.getApplicationContext();

        initScanner();
    }

    private void initScanner() {
        if (mScanner != null) {
            mScanner.aRegisterDecodeStateCallback(mStateCallback);
        }

        if (mScanner != null) {
            // The read must come before the set below, or the backup would capture 0 instead of
            // the device's prior setting.
            mBackupResultType = mScanner.aDecodeGetResultType();
            mScanner.aDecodeSetResultType(0);
        }

        if (mReceiver != null) {
            mFilter = new IntentFilter();
            mFilter.addAction("device.common.USERMSG");
            mFilter.addAction("device.scanner.EVENT");
            // This first registration happens at construction, before any onResume call.
            _context.registerReceiver(mReceiver, mFilter);
            Log.d(TAG, "Registered Receiver");
        }
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);

        if (mReceiver != null && mFilter != null) {
            _context.registerReceiver(mReceiver, mFilter);
        }

        if (mScanner != null) {
            mScanner.aDecodeSetResultType(0);
        }
    }

    @Override
    public void onPause() {
        if (mScanner != null) {
            mScanner.aDecodeSetResultType(mBackupResultType);
            mScanner.aUnregisterDecodeStateCallback(mStateCallback);
        }

        if (mReceiver != null) {
            _context.unregisterReceiver(mReceiver);
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mScanner != null) {
            mScanner.aDecodeSetResultType(mBackupResultType);
        }

        // After this, the receiver's mScanner check makes later broadcasts return without reaching
        // the listener.
        mScanner = null;

        super.onDestroy();
    }

    public class ScanResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "Received Results");
            if (mScanner != null) {
                if ("device.common.USERMSG".equals(intent.getAction())) {
                        // USERMSG path: the SDK fills the passed DecodeResult, and mDecodeResult
                        // is then read for both the raw value and the text.
                        mScanner.aDecodeGetResult(mDecodeResult.recycle());
                        Log.d(TAG, "Results: " + mDecodeResult.toString());

                        // Both the holder and the object it returns are checked, because get() can
                        // yield null.
                        if(listener != null && listener.get() != null){
                            listener.get().onBarcodeEvent(new ScannerBaseEventArgs(mDecodeResult.decodeValue,mDecodeResult.toString()));
                        }
                } else if ("device.scanner.EVENT".equals(intent.getAction())) {
                        intent.getBooleanExtra("EXTRA_EVENT_DECODE_RESULT", false);
                        int decodeLength = intent.getIntExtra("EXTRA_EVENT_DECODE_LENGTH", 0);
                        byte[] decodeBytes = intent.getByteArrayExtra("EXTRA_EVENT_DECODE_VALUE");
                        if (decodeBytes == null) {
                            return;
                        }
                        // Only the first decodeLength bytes are decoded with the platform default
                        // charset. For example, a 20-byte array with length 12 gives a
                        // 12-character ASCII string, and a missing length extra defaults to 0 and
                        // gives an empty string.
                        String string = new String(decodeBytes, 0, decodeLength);
                        Log.d(TAG, "Results: " + string);

                        if(listener != null && listener.get() != null){
                            // The whole byte array goes out as the raw value, not trimmed to
                            // decodeLength.
                            listener.get().onBarcodeEvent(new ScannerBaseEventArgs(decodeBytes,string));
                        }
                }
            }
        }
    }

}
