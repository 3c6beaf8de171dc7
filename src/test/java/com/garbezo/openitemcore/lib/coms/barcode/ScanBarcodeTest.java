/*
 * Checks the ScanBarcode contract in both directions. createIntent aims at
 * OpenItemBarcodeScanActivity, whose zxing status view shows a prompt. parseResult turns a
 * zxing-style result intent into a Barcode. The scan result intent is built by hand with the
 * extras a zxing scan returns, and a cancelled result with no intent must parse to null.
 */
package com.garbezo.openitemcore.lib.coms.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garbezo.openitemcore.lib.coms.barcode.contracts.ScanBarcode;
import com.garbezo.openitemcore.lib.coms.barcode.dto.Barcode;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanBarcodeTest {

    @Test
    public void theScanScreenPromptsAndItsScanReachesTheCaller() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "caller").commitNow();

        ScanBarcode contract = new ScanBarcode();
        Intent request = contract.createIntent(host, fragment);
        assertEquals(OpenItemBarcodeScanActivity.class.getName(), request.getComponent().getClassName());

        OpenItemBarcodeScanActivity scanner = Robolectric.buildActivity(OpenItemBarcodeScanActivity.class, request).setup().get();
        TextView status = scanner.findViewById(com.google.zxing.client.android.R.id.zxing_status_view);
        assertEquals("Scan a barcode", status.getText().toString());

        // Only the data and the image path are checked; the format extra is supplied as a scan
        // would carry it.
        Intent scanned = new Intent(Intents.Scan.ACTION)
                .putExtra(Intents.Scan.RESULT, "VISITOR-1234")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE")
                .putExtra(Intents.Scan.RESULT_BARCODE_IMAGE_PATH, "/cache/barcode.jpg");
        Barcode barcode = contract.parseResult(Activity.RESULT_OK, scanned);
        assertEquals("VISITOR-1234", barcode.getData());
        assertEquals("/cache/barcode.jpg", barcode.getBarcodeImagePath());

        // RESULT_CANCELED with a null intent yields null rather than throwing.
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, null));
    }
}
