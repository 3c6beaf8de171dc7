package com.garbezo.openitemcore.ui.cropper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The crop itself: the shapes a crop takes, and the cropping of a picture to one.
 */
public class CropImageView {

    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    /**
     * Crops the picture: to its largest centred square when the aspect ratio is fixed, and to the
     * oval inside that area, transparent around it, for OVAL.
     */
    static Bitmap crop(Bitmap source, CropShape shape, boolean fixAspectRatio) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (fixAspectRatio) {
            // For example, a 640x480 photo gives 480x480, taken from left 80, top 0.
            width = height = Math.min(width, height);
        }
        int left = (source.getWidth() - width) / 2;
        int top = (source.getHeight() - height) / 2;

        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect area = new Rect(0, 0, width, height);
        if (shape == CropShape.OVAL) {
            // The oval is drawn first; SRC_IN then keeps the photo only where the oval is. The
            // ARGB_8888 bitmap starts transparent, so the corners stay clear.
            canvas.drawOval(new RectF(area), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        // The source and destination are the same size, so nothing is scaled.
        canvas.drawBitmap(source, new Rect(left, top, left + width, top + height), area, paint);
        return cropped;
    }
}
