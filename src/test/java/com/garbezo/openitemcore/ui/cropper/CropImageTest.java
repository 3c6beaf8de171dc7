package com.garbezo.openitemcore.ui.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {

    private ShadowActivity takePhoto(int resultCode, Intent photo) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CropImage.activity().setCropShape(CropImageView.CropShape.OVAL).setFixAspectRatio(true).start(caller);
        ShadowActivity.IntentForResult crop = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        Intent capture = shadowOf(cropper).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(cropper).receiveResult(capture, resultCode, photo);
        assertTrue(cropper.isFinishing());
        return shadowOf(cropper);
    }

    @Test
    public void aPhotoComesBackCroppedToACentredOval() throws Exception {
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ShadowActivity cropper = takePhoto(Activity.RESULT_OK, new Intent().putExtra("data", photo));

        assertEquals(Activity.RESULT_OK, cropper.getResultCode());
        CropImage.ActivityResult result = CropImage.getActivityResult(cropper.getResultIntent());
        Bitmap cropped;
        try (InputStream in = new BufferedInputStream(new FileInputStream(result.getUri().getPath()))) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertEquals(60, cropped.getWidth());
        assertEquals(60, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(30, 30));
        assertEquals(Color.TRANSPARENT, cropped.getPixel(0, 0));
    }

    @Test
    public void aCancelledOrFailedPhotoReachesTheCaller() {
        ShadowActivity cancelled = takePhoto(Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, cancelled.getResultCode());
        assertNull(CropImage.getActivityResult(cancelled.getResultIntent()));

        ShadowActivity failed = takePhoto(Activity.RESULT_OK, new Intent());
        assertEquals(204, failed.getResultCode());
        assertTrue(CropImage.getActivityResult(failed.getResultIntent()).getError() instanceof NullPointerException);
    }
}
