/*
 * Stand-in for the Point Mobile device SDK's scan manager (device.sdk), which no registry serves:
 * only the members the app calls. There is no scan engine here: a run gives a scan with scan(),
 * which keeps the value and sends the "device.common.USERMSG" broadcast the device sends; the
 * app then reads it with aDecodeGetResult.
 */
package device.sdk;

import android.content.Context;
import android.content.Intent;

import device.common.DecodeResult;
import device.common.DecodeStateCallback;

public class ScanManager {

    private static byte[] sLastDecode;
    private int mResultType = 0;

    /** A scan of barcode, as the device reports one. */
    public static void scan(Context context, String barcode) {
        sLastDecode = barcode.getBytes();
        context.sendBroadcast(new Intent("device.common.USERMSG"));
    }

    /** The engine's state never changes here, so the callback is never called. */
    public void aRegisterDecodeStateCallback(DecodeStateCallback callback) {
    }

    public void aUnregisterDecodeStateCallback(DecodeStateCallback callback) {
    }

    public void aDecodeSetResultType(int resultType) {
        mResultType = resultType;
    }

    public int aDecodeGetResultType() {
        return mResultType;
    }

    public void aDecodeGetResult(DecodeResult result) {
        result.decodeValue = sLastDecode;
    }
}
