package com.garbezo.openitem_facial_sdk.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The image steps before a face reaches the classifier: decode, scale to the model's size, save.
 */
public class ImageUtils {

    /** The Base64 image decoded; an error when it does not hold an image. */
    public static Single<Bitmap> asBitmap(String base64) {
        return Single.fromCallable(() -> {
            // Inside fromCallable, a malformed Base64 exception becomes the Single's error.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // decodeByteArray returns null for bytes that aren't an image.
            if (bitmap == null) {
                throw new IllegalArgumentException("InvalidImageException");
            }
            return bitmap;
        });
    }

    /**
     * The bitmap scaled to width x height. Keeping the aspect ratio scales it to fit and centres it
     * on black; otherwise it is stretched.
     */
    public static Single<Bitmap> normalize(Context context, Bitmap bitmap, int width, int height, boolean maintainAspect) {
        return Single.fromCallable(() -> {
            // A null bitmap, e.g. from a file BitmapFactory couldn't decode, becomes an error
            // here.
            if (bitmap == null) {
                throw new IllegalArgumentException("InvalidImageException");
            }
            if (!maintainAspect) {
                return Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            // The smaller scale fits the whole image. For example, 640x480 into 100x100 gives
            // scale 0.15625, so 100x75 drawn 12.5 pixels down.
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            // At least 1 pixel, so a very thin image never scales to zero size.
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, w, h, true), (width - w) / 2f, (height - h) / 2f, null);
            return result;
        });
    }

    /** Saves the bitmap as a PNG of that name in the app's files folder; its path. */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        // The stream is closed even when writing fails; the failure reaches the caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
