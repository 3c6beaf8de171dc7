/*
 * Exercises OpenItemFacialEnrollmentSDK's two ways in. The first is a fragment-driven flow that
 * opens EnrollmentActivity, which asks a camera app for a photo. The second is a direct Enroll on
 * a photo Uri that returns a result. FaceDetection.setFaces sets which faces the detector reports,
 * so the tests can present no face, two faces or a turned face against a plain JPEG written by
 * writePhoto. The first test plays the camera app's part by writing the file and returning
 * RESULT_OK; the second checks each rejection and the image kept for a tilted face.
 */
package com.garbezo.openitem_facial_enrollment_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garbezo.openitem_facial_enrollment_sdk.lib.FacialEnrollmentResult;
import com.garbezo.openitem_facial_enrollment_sdk.lib.exceptions.MultipleFacesDetectedException;
import com.garbezo.openitem_facial_enrollment_sdk.lib.exceptions.NoFacesDetectedException;
import com.garbezo.openitemcore.lib.coms.biometrics.BiometricResultCode;
import com.garbezo.openitemcore.lib.coms.biometrics.facial.BiometricFacialResult;
import com.garbezo.openitemcore.lib.coms.biometrics.facial.FacialEnrollmentContract;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacialEnrollmentTest {

    /**
     * A 200 by 250 face box with both angles zero, the case that enrols successfully in the first
     * test.
     */
    private static final Face FACE = new Face(new Rect(100, 100, 300, 350), 0, 0);

    /**
     * Writes a 480 by 640 single-colour photo as a JPEG at quality 90 and closes out, so callers
     * pass a fresh stream.
     */
    private static void writePhoto(OutputStream out) throws Exception {
        Bitmap photo = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 160, 140));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        out.write(jpeg.toByteArray());
        out.close();
    }

    private static FacialEnrollmentResult enrol(Uri photo, Face... faces) {
        FaceDetection.setFaces(faces);
        // test() subscribes at once, and idling the main looper lets the enrolment deliver.
        // values().get(0) assumes one value was emitted, because failures come back inside the
        // result's getError rather than as a stream error.
        TestObserver<FacialEnrollmentResult> enrolment = OpenItemFacialEnrollmentSDK.Enroll(RuntimeEnvironment.getApplication(), photo).test();
        shadowOf(Looper.getMainLooper()).idle();
        return enrolment.values().get(0);
    }

    @Test
    public void aScreenEnrolsTheFaceTheCameraTook() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment screen = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();
        OpenItemFacialEnrollmentSDK.Enroll(screen);

        Intent enrolment = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<EnrollmentActivity> controller = Robolectric.buildActivity(EnrollmentActivity.class, enrolment).setup();
        EnrollmentActivity camera = controller.get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera app writes the photo where EXTRA_OUTPUT points: the app's files, shared by its provider.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file must exist under the Uri's last segment in the activity's files directory
        // before the camera result is delivered.
        writePhoto(new FileOutputStream(new File(camera.getFilesDir(), output.getLastPathSegment())));

        // Set before the result is delivered, so the detector reports exactly one face in the
        // photo.
        FaceDetection.setFaces(FACE);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(camera.isFinishing());
        BiometricFacialResult result = new FacialEnrollmentContract().parseResult(shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(BiometricResultCode.ENROLLMENT_SUCCESSFUL, result.getResultCode());
        byte[] image = Base64.decode(result.getResult(), Base64.DEFAULT);
        Bitmap enrolled = BitmapFactory.decodeByteArray(image, 0, image.length);
        // 240 by 320 is the 480 by 640 photo halved on each side.
        assertEquals(240, enrolled.getWidth());
        assertEquals(320, enrolled.getHeight());
    }

    @Test
    public void onlyOneFaceLookingAtTheCameraIsEnrolled() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery.jpg");
        writePhoto(new FileOutputStream(file));
        Uri photo = Uri.fromFile(file);

        assertTrue(enrol(photo).getError() instanceof NoFacesDetectedException);
        assertTrue(enrol(photo, FACE, FACE).getError() instanceof MultipleFacesDetectedException);
        // A 45 in the second angle is rejected with an error whose message names
        // FaceNotFacingCameraException.
        assertEquals("FaceNotFacingCameraException", enrol(photo, new Face(new Rect(100, 100, 300, 350), 45, 0)).getError().getMessage());
        FacialEnrollmentResult tilted = enrol(photo, new Face(new Rect(100, 100, 300, 350), 0, 60));
        Bitmap upright = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(tilted.getUri().getPath())));
        // 320 is the photo's 640 height halved, while an unturned result would be 240 wide as in
        // the first test. So the 60 in the third angle gives an image that matches the photo
        // turned a quarter and then halved.
        assertEquals(320, upright.getWidth());
    }
}
