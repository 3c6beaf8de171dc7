package com.galvanix.openitemsdk.helpers.scanners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.CheckPointContract;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;

/**
 * Scanning and printing helpers of guard devices.
 */
public class ScanHelper {

    /** The sounds a screen's hardware scanner plays on a good and a failed read (raw resource ids). */
    public static int BeepResource;
    public static int BeepFailedResource;

    /** Whether the device has a built-in scanner that getHardwareScanner gives. */
    public static boolean isHardwareScanner() {
        return BuildHelper.isHardwarePrinter();
    }

    /** The device's built-in scanner, or null on a device without one. */
    public static ScannerBase getHardwareScanner(ScannerEventListener.BarcodeScannedListener listener, Activity activity, Context context,
                                                 boolean keepScreenOn, ScannerBase.RFIDType rfidType, ScannerBase.NfcType nfcType,
                                                 ScannerBase.FingerprintType fingerprintType, boolean powerOn) {
        return isHardwareScanner() ? new ScannerBase(listener, activity, context) { } : null;
    }

    /** Each getHardwareScanner call makes a new scanner, so no instance is kept to reset. */
    public static void resetScanInstance() {
    }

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

    /** A virtual gate has no hardware: its checkpoint barcode starts with "virtual", in any case. */
    public static boolean isVirtualGate(String checkpointBarcode) {
        return !StringHelper.isNullOrEmpty(checkpointBarcode) && checkpointBarcode.toLowerCase().startsWith("virtual");
    }

    /** A checkpoint opened by the local NFC trigger: its type starts with "nfc", in any case. */
    public static boolean isLocalNFCGate(CheckPointContract checkPoint) {
        return checkPoint != null && !StringHelper.isNullOrEmpty(checkPoint.CheckpointType)
                && checkPoint.CheckpointType.toLowerCase().startsWith("nfc");
    }
}
