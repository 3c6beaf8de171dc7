package com.garbezo.openitem_facial_sdk;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * STAND-IN for the camera screen of facial identification: the camera and face detector it runs on
 * (CameraX with ML Kit, lib/VisionProcessorBase.kt and lib/facedetector/FaceDetectorProcessor.kt)
 * are left out of the build, so the screen closes at once as cancelled, and the caller's
 * onActivityResult gets no result.
 */
public class IdentificationActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
