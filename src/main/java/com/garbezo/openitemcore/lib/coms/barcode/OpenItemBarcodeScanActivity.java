package com.garbezo.openitemcore.lib.coms.barcode;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.garbezo.openitemcore.databinding.ActivityBarcodeScannerBinding;
import com.journeyapps.barcodescanner.CaptureManager;

/**
 * The scan screen that ScanBarcode starts: zxing's capture on the scanner view, with a
 * flashlight switch. The scan comes back as zxing's scan result.
 */
public class OpenItemBarcodeScanActivity extends Activity {

    private ActivityBarcodeScannerBinding mBinding;
    private CaptureManager mCapture;
    private boolean mTorchOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBarcodeScannerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.switchFlashlight.setOnClickListener(v -> {
            mTorchOn = !mTorchOn;
            if (mTorchOn)
                mBinding.zxingBarcodeScanner.setTorchOn();
            else
                mBinding.zxingBarcodeScanner.setTorchOff();
        });

        mCapture = new CaptureManager(this, mBinding.zxingBarcodeScanner);
        mCapture.initializeFromIntent(getIntent(), savedInstanceState);
        mCapture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCapture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCapture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCapture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mCapture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mCapture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mBinding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
