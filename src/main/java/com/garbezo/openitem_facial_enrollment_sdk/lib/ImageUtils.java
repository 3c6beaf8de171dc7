package com.garbezo.openitem_facial_enrollment_sdk.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The image steps of an enrolment: fit the frame into the enrolment size, turn it upright, save it.
 */
public class ImageUtils {

    /**
     * The matrix that takes a source frame, turned by applyRotation degrees (a multiple of 90),
     * into the destination size: stretched to fill it, or scaled to fill it and centred when the
     * aspect ratio is kept.
     */
    public static Matrix getTransformationMatrix(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                                 int applyRotation, boolean maintainAspectRatio) {
        Matrix matrix = new Matrix();
        // The rotation turns about the source centre: move the centre to the origin, rotate,
        // scale, then move it to the destination centre.
        if (applyRotation != 0) {
            matrix.postTranslate(-srcWidth / 2.0f, -srcHeight / 2.0f);
            matrix.postRotate(applyRotation);
        }
        // Quarter turns swap width and height. 90, -90 and 270 transpose; 0 and 180 do not.
        boolean transpose = (Math.abs(applyRotation) + 90) % 180 == 0;
        int inWidth = transpose ? srcHeight : srcWidth;
        int inHeight = transpose ? srcWidth : srcHeight;
        if (inWidth != dstWidth || inHeight != dstHeight) {
            float scaleX = dstWidth / (float) inWidth;
            float scaleY = dstHeight / (float) inHeight;
            if (maintainAspectRatio) {
                // The larger scale fills the destination and lets the other side overhang. For
                // example, 640x480 into 300x300 gives scales 0.469 and 0.625; 0.625 wins, making
                // 400x300.
                float scale = Math.max(scaleX, scaleY);
                matrix.postScale(scale, scale);
            } else {
                matrix.postScale(scaleX, scaleY);
            }
        }
        // Pairs with the first translate; both happen only when there is a rotation.
        if (applyRotation != 0) {
            matrix.postTranslate(dstWidth / 2.0f, dstHeight / 2.0f);
        }
        return matrix;
    }

    /** The bitmap turned by angle degrees; the same bitmap when the angle is 0. */
    public static Bitmap rotateToPortrait(Bitmap bitmap, float angle) {
        // Returns the same object, not a copy.
        if (angle == 0.0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Saves the bitmap as a PNG of that name in the app's files folder; its path. */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        // A file of the same name is overwritten.
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // An I/O failure is rethrown unchecked, so callers need not declare it.
            throw new UncheckedIOException(e);
        }
        return file.getAbsolutePath();
    }
}
