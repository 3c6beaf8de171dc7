/*
 * Runs the enrolment capture: the camera app writes a photo to a fixed file in the app's files
 * folder, and that file then goes to OpenItemFacialEnrollmentSDK.Enroll, whose outcome becomes
 * this screen's result. onCreate starts the capture and onActivityResult checks it and starts the
 * enrolment. onEnrollment then finishes the screen, and the pending enrolment is held in
 * mDisposables until onDestroy.
 */
package com.garbezo.openitem_facial_enrollment_sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.garbezo.openitem_facial_enrollment_sdk.lib.FacialEnrollmentResult;

import java.io.File;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Takes the enrolment photo with the device's camera app, then checks it as an enrolment image (one
 * face, looking at the camera). A good photo returns RESULT_OK with the saved enrolment image under
 * EXTRA_OUTPUT_IMAGE_URI; a refused photo shows why and returns RESULT_CANCELED, as does leaving the
 * camera without a photo.
 */
public class EnrollmentActivity extends FragmentActivity {

    private static final int REQUEST_CAPTURE = 1;
    private static final String PHOTO_FILE = "enrollment_capture.jpg";

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; a recreated screen already has the capture request pending and
        // must not start a second one.
        if (savedInstanceState == null) {
            // Removes an earlier photo so the exists check in onActivityResult passes only for
            // this capture.
            photoFile().delete();
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile());
            // The camera app writes through the content URI, so it is granted write access to it.
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(capture, REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != RESULT_OK || !photoFile().exists()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Results come back on the main thread, where onEnrollment shows its Toast; a stream error
        // is wrapped into a result so both outcomes end in onEnrollment.
        mDisposables.add(OpenItemFacialEnrollmentSDK.Enroll(this, Uri.fromFile(photoFile()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEnrollment, error -> onEnrollment(new FacialEnrollmentResult(new Exception(error.getMessage(), error)))));
    }

    private void onEnrollment(FacialEnrollmentResult result) {
        if (result.getError() != null) {
            Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(OpenItemFacialEnrollmentSDK.EXTRA_OUTPUT_IMAGE_URI, result.getUri()));
        }
        finish();
    }

    private File photoFile() {
        return new File(getFilesDir(), PHOTO_FILE);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending enrolment so it can't call onEnrollment on a finished screen.
        mDisposables.clear();
        super.onDestroy();
    }
}
