/*
 * Activity result contract that starts the barcode scan activity for a fragment and turns its
 * reply into a Barcode. createIntent builds the scan request with prompt, beep, image-saving and
 * orientation options. parseResult reads the reply through the ZXing integrator and yields a
 * Barcode with content and saved image path when the result code is OK, or null otherwise.
 */
package com.garbezo.openitemcore.lib.coms.barcode.contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.garbezo.openitemcore.R;
import com.garbezo.openitemcore.lib.coms.barcode.OpenItemBarcodeScanActivity;
import com.garbezo.openitemcore.lib.coms.barcode.dto.Barcode;

public class ScanBarcode extends ActivityResultContract<Fragment, Barcode> {
    private static final String TAG = "ScanBarcode";
    
    @Override
    public Intent createIntent(Context context, Fragment callingFragment) {
        Log.d(TAG, "Scan Barcode Request.");
        // The intent targets the fragment's host activity, so the fragment must be attached when
        // the launcher fires; the context argument is not used.
        Intent intent = new Intent(callingFragment.getActivity(), OpenItemBarcodeScanActivity.class );
        intent.putExtra(Intents.Scan.PROMPT_MESSAGE, callingFragment.getString( R.string.scan_barcode));
        intent.putExtra(Intents.Scan.BEEP_ENABLED,true);
        // Asks the scanner to save the barcode image, whose path parseResult later copies into the
        // Barcode.
        intent.putExtra(Intents.Scan.BARCODE_IMAGE_ENABLED,true);
        intent.putExtra(Intents.Scan.ORIENTATION_LOCKED,false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }

    @Override
    public Barcode parseResult(int resultCode, Intent intent) {
        // Parsed before the result code is checked, but only read when the code is RESULT_OK.
        IntentResult result = IntentIntegrator.parseActivityResult(resultCode, intent);
        // Any other code, including a cancel, returns null, so callers must handle a null barcode.
        if(resultCode == Activity.RESULT_OK) {
            Barcode barcode =new Barcode(result.getContents());
            barcode.setBarcodeImagePath(result.getBarcodeImagePath());
            return barcode;
        }else{
            return null;
        }
    }
}
