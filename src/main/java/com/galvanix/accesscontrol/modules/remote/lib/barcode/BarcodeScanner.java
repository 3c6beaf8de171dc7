/*
 * Starts a ZXing barcode scan from a support fragment, using the custom capture activity, any
 * barcode format, the fragment's localized prompt, a beep, a saved barcode image and free
 * rotation. A null fragment does nothing.
 */
package com.galvanix.accesscontrol.modules.remote.lib.barcode;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.galvanix.accesscontrol.R;
import com.garbezo.openitemcore.lib.coms.barcode.OpenItemBarcodeScanActivity;

public class BarcodeScanner  {
    public static void Scan(Fragment fragment){
        if(fragment != null){
            try {
                // Binding the integrator to the fragment routes the scan result to that fragment's
                // activity-result callback.
                IntentIntegrator integrator = IntentIntegrator.forSupportFragment(fragment);
                integrator.setCaptureActivity(OpenItemBarcodeScanActivity.class);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt(fragment.getString(R.string.scan_barcode));
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(true);
                integrator.setOrientationLocked(false);
                // The scan activity starts asynchronously, so this method returns before any code
                // has been read.
                integrator.initiateScan();
                Bundle bundle = new Bundle();
            }
            catch(Exception e){

                throw e;
            }
        }
    }
}
