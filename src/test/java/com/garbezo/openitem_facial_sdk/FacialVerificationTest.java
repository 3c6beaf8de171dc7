/*
 * Runs OpenItemFacialSDK verification and identification end to end. The SDK call starts a screen,
 * and the test builds that screen from the started intent and feeds it camera frames. The screen's
 * finishing result is then read back through getActivityResult. Reference faces are 64 by 64
 * bitmaps sent as base64 PNG. face(false) and face(true) differ only in which half is dark, so one
 * matches and the other must not. Before each screen starts, the detector is set to report one
 * face covering the whole frame.
 */
package com.garbezo.openitem_facial_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.garbezo.openitem_facial_sdk.lib.FacialVerificationResult;
import com.garbezo.openitem_facial_sdk.lib.FrameMetadata;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacialVerificationTest {

    private static final int SIDE = 64;

    /** A face stand-in: dark on the left and light on the right, or mirrored. */
    private static Bitmap face(boolean mirrored) {
        Bitmap bitmap = Bitmap.createBitmap(SIDE, SIDE, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < SIDE; x++) {
            // Columns 0 to 31 are dark (40) and columns 32 to 63 are light (200), unless mirrored,
            // which swaps the halves.
            int grey = (x < SIDE / 2) != mirrored ? 40 : 200;
            for (int y = 0; y < SIDE; y++) {
                bitmap.setPixel(x, y, Color.rgb(grey, grey, grey));
            }
        }
        return bitmap;
    }

    private static String base64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** The camera's frame of the face, in NV21 (grey: the luma plane, then neutral chroma). */
    private static void showCamera(VerificationActivity screen, Bitmap face) {
        // 64 × 64 × 3 / 2 = 6144 bytes: 4096 luma bytes, one per pixel row by row, then 2048
        // chroma bytes of 128.
        byte[] nv21 = new byte[SIDE * SIDE * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            // The red channel serves as luma because the bitmap is grey, so its red, green and
            // blue are equal.
            nv21[i] = i < SIDE * SIDE ? (byte) Color.red(face.getPixel(i % SIDE, i / SIDE)) : (byte) 128;
        }
        screen.imageProcessor.processByteBuffer(ByteBuffer.wrap(nv21), new FrameMetadata(SIDE, SIDE, 0), screen.graphicOverlay);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts that the host's last launch was the expected screen, then builds the screen from
     * that same intent, with the face box set before it starts.
     */
    private static <T extends Activity> ActivityController<T> startedScreen(FragmentActivity host, Class<T> screen) {
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        FaceDetection.setFaces(new Face(new Rect(0, 0, SIDE, SIDE), 0, 0));
        return Robolectric.buildActivity(screen, started).setup();
    }

    private static FacialVerificationResult result(Activity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return OpenItemFacialSDK.getActivityResult(shadowOf(screen).getResultIntent()).getResult();
    }

    @Test
    public void verificationPassesOnlyForTheFaceGiven() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // assertComplete shows Verify completes once the screen is launched, before any frame is
        // seen.
        OpenItemFacialSDK.Verify(host, base64(face(false)), 1.0f, 30).test().assertComplete();
        ActivityController<VerificationActivity> controller = startedScreen(host, VerificationActivity.class);

        showCamera(controller.get(), face(true));
        // The mirrored frame leaves the screen open, so a face that does not match produces no
        // result.
        assertFalse(controller.get().isFinishing());

        showCamera(controller.get(), face(false));
        FacialVerificationResult verified = result(controller.get());
        assertEquals(FacialVerificationResult.RESULT_CODE_SUCCESS, verified.getResultCode());
        assertTrue(verified.getDistance() < 1.0f);
        controller.destroy();
    }

    @Test
    public void identificationFindsWhichEnrolledFaceTheCameraSees() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // init runs before the Enroll calls, and the two enrolled faces are mirror images, so only
        // one of them can match the frame shown.
        OpenItemFacialSDK.init(host);
        OpenItemFacialSDK.Enroll(host, "alice", base64(face(false))).test().assertComplete();
        OpenItemFacialSDK.Enroll(host, "bob", base64(face(true))).test().assertComplete();

        OpenItemFacialSDK.Identify(host, 1.0f, 30);
        ActivityController<IdentificationActivity> controller = startedScreen(host, IdentificationActivity.class);
        showCamera(controller.get(), face(true));
        assertEquals("bob", result(controller.get()).getIdentifier());
        controller.destroy();
    }
}
