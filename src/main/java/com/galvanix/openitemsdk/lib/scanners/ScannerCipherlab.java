/*
 * Connects a Cipherlab reader to the shared scanner base. The constructor sets up the reader
 * manager and registers a receiver for three reader broadcast actions. Decoded data arrives in one
 * of two ways: through soft-trigger or pass-data broadcasts, or through the onDecodeComplete
 * callback. Each path wraps the text and bytes in event args for the barcode listener. When the
 * reader service reports that it is connected, the receiver rewrites the reader's output settings
 * and then activates the reader.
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

import com.cipherlab.barcode.ReaderManager;
import com.cipherlab.barcode.decoder.Enable_State;
import com.cipherlab.barcode.decoder.KeyboardEmulationType;
import com.cipherlab.barcode.decoder.OutputEnterChar;
import com.cipherlab.barcode.decoder.OutputEnterWay;
import com.cipherlab.barcode.decoderparams.ReaderOutputConfiguration;
import com.cipherlab.barcodebase.ReaderCallback;
import com.galvanix.openitemsdk.helpers.scanners.ScannerBase;
import com.galvanix.openitemsdk.helpers.scanners.ScannerBaseEventArgs;
import com.galvanix.openitemsdk.helpers.scanners.ScannerEventListener;

public class ScannerCipherlab extends ScannerBase  implements ReaderCallback {
    private static final String TAG = "ScannerCipherlab";
    private ScannerEventListener.BarcodeScannedListener mListener ;
    private ReaderManager mReaderManager;
    private ReaderCallback mReaderCallback = null;
    private IntentFilter filter;
    public ScannerCipherlab(ScannerEventListener.BarcodeScannedListener listener,Activity activity, Context context) {
        super(listener, activity, context);
        mReaderManager = ReaderManager.InitInstance(activity);
        mReaderCallback = this;
        filter = new IntentFilter();
        filter.addAction("com.cipherlab.barcodebaseapi.SOFTTRIGGER_DATA");
        filter.addAction("com.cipherlab.barcodebaseapi.PASS_DATA_2_APP");
        filter.addAction("com.cipherlab.barcodebaseapi.SERVICE_CONNECTED");
        // The receiver is a field initialiser, which runs after super() and before this body, so
        // it is already set when it is registered here.
        registerReceiverUntilDestroyed(activity, receiver, filter);
        // Both delivery paths read this field, and a null listener makes them drop every scan.
        mListener = listener;
    }
    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onDecodeComplete(String data) throws RemoteException {
        // The bytes are derived from the string using the platform default charset, unlike the
        // broadcast paths, which forward the reader's raw byte array.
        if (mListener!=null && data != null) {
            mListener.onBarcodeEvent(new ScannerBaseEventArgs(data.getBytes(), data));
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only the three actions tested here, so one of these branches
            // matches each delivered broadcast.
            if (intent.getAction().equals("com.cipherlab.barcodebaseapi.SOFTTRIGGER_DATA")) {
                final String data = intent.getStringExtra("Decoder_Data");
                final byte[] dataBytes = intent.getByteArrayExtra("Decoder_DataArray");
               // Only the text is required; the byte array may be null and is forwarded as is.
               if (mListener!=null && data != null) {
                    mListener.onBarcodeEvent(new ScannerBaseEventArgs(dataBytes, data));
                }
            } else if (intent.getAction().equals("com.cipherlab.barcodebaseapi.PASS_DATA_2_APP")) {
                final String data = intent.getStringExtra("Decoder_Data") ;
                final byte[] dataBytes = intent.getByteArrayExtra("Decoder_DataArray");
                if (mListener!=null && data != null) {
                    mListener.onBarcodeEvent(new ScannerBaseEventArgs(dataBytes, data));
                }
            }
            else if (intent.getAction().equals("com.cipherlab.barcodebaseapi.SERVICE_CONNECTED")) {
                int currentReaderType = 0 ;
                Log.d(TAG, "ReaderServiceConnected");
                currentReaderType = mReaderManager.GetReaderType();

                ReaderOutputConfiguration oc = new ReaderOutputConfiguration();
                // Loading the current configuration first keeps every setting that is not
                // overwritten below.
                mReaderManager.Get_ReaderOutputConfiguration(oc);


                // Keyboard emulation, auto-enter, code length and type display, and the prefix and
                // suffix are all turned off, so the broadcasts carry the bare decoded data.
                oc.enableKeyboardEmulation = KeyboardEmulationType.None;

                oc.autoEnterWay = OutputEnterWay.Disable;
                oc.autoEnterChar = OutputEnterChar.None;

                oc.showCodeLen = Enable_State.FALSE;
                oc.showCodeType = Enable_State.FALSE;

                oc.szPrefixCode = "";
                oc.szSuffixCode = "";

                oc.useDelim = ':';

                // The settings take effect only once they are written back, and the reader is
                // activated after that so the first scan already uses them.
                mReaderManager.Set_ReaderOutputConfiguration(oc);

                mReaderManager.SetActive(true);
            }
        }
    };
}
