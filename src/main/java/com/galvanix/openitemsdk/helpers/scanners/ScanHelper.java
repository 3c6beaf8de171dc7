package com.galvanix.openitemsdk.helpers.scanners;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.galvanix.openitemsdk.utils.Crashlytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;

/**
 * Scanning and printing helpers of guard devices.
 */
public class ScanHelper {

    /** The value as a QR code image of the given size, as Base64 PNG; null when it can't be encoded. */
    public static String generateBarcodeBase64(String value, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(value, BarcodeFormat.QR_CODE, width, height);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Crashlytics.getInstance().recordException("ScanHelper", "[generateBarcodeBase64] " + e.getMessage(), e);
            return null;
        }
    }
}
