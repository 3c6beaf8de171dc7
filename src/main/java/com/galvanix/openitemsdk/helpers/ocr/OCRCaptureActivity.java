package com.galvanix.openitemsdk.helpers.ocr;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * STAND-IN for the OCR camera screen, a device camera with on-device text recognition that no
 * served package provides here: it closes at once as cancelled, so the caller gets no
 * OCR_URI_STRING / OCR_TEXT_STRING result and the work item keeps no photo.
 */
public class OCRCaptureActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before finish so the caller sees RESULT_CANCELED, with no data intent.
        setResult(RESULT_CANCELED);
        finish();
    }
}
