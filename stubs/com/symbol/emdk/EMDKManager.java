/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), a device SDK that no registry serves. Only the members
 * that com.fenvilia.zebra.sdk.ZebraScanManager calls. There is no scanner hardware on this host: the
 * barcode manager lists no devices until a run adds one, and a scanner hands on the scans a run gives it.
 */
package com.symbol.emdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.symbol.emdk.barcode.BarcodeManager;

public class EMDKManager {
    public enum FEATURE_TYPE { BARCODE }

    public interface EMDKListener {
        void onOpened(EMDKManager emdkManager);

        void onClosed();
    }

    private BarcodeManager barcodeManager;

    /** Opens the manager asynchronously: the listener's onOpened follows on the main thread. */
    public static EMDKResults getEMDKManager(Context context, EMDKListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onOpened(new EMDKManager()));
        return new EMDKResults(EMDKResults.STATUS_CODE.SUCCESS);
    }

    public Object getInstance(FEATURE_TYPE type) {
        if (barcodeManager == null) barcodeManager = new BarcodeManager();
        return barcodeManager;
    }

    public void release(FEATURE_TYPE type) {
        barcodeManager = null;
    }

    public void release() {
        barcodeManager = null;
    }
}
