package com.galvanix.openitemsdk.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.galvanix.openitemsdk.utils.Crashlytics;

import java.io.ByteArrayOutputStream;

/**
 * Images as Base64 JPEG text for upload.
 */
public class ImageHelper {

    /** The bitmap as Base64 JPEG, scaled down so its longer side is at most maxDimension (0: as it is). */
    public static String convertToBase64(Bitmap bitmap, float maxDimension) {
        try {
            if (bitmap == null) return null;
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Only scales down. A smaller image, or maxDimension 0, is kept at its size.
            if (maxDimension > 0 && longer > maxDimension) {
                // 4000x3000 with maxDimension 1000: scale 0.25, giving 1000x750, so the aspect
                // ratio is kept.
                float scale = maxDimension / longer;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG has no alpha, so transparent areas lose their transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // NO_WRAP gives one line without line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Crashlytics.getInstance().recordException("ImageHelper", "[convertToBase64] " + e.getMessage(), e);
            return null;
        }
    }

    public static String convertToBase64(String imagePath) {
        return convertToBase64(imagePath, 0f);
    }

    /**
     * The image at imagePath as Base64 JPEG, scaled down so its longer side is at most
     * maxDimension (0: as it is). Null when the file is not an image.
     */
    public static String convertToBase64(String imagePath, float maxDimension) {
        // decodeFile gives null for a missing or non-image file, and the overload turns that into
        // null.
        return convertToBase64(BitmapFactory.decodeFile(imagePath), maxDimension);
    }
}
