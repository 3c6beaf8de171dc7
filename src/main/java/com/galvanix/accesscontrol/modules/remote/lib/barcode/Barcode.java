package com.galvanix.accesscontrol.modules.remote.lib.barcode;

import android.net.Uri;

/**
 * A scanned gate code. The code is the access point's barcode as printed, or a link that carries
 * it in its "Barcode" query field.
 */
public class Barcode {
    private final String mBarcode;

    private Barcode(String barcode) {
        mBarcode = barcode;
    }

    public static Barcode Parse(String content) {
        if (content == null || content.trim().isEmpty())
            throw new IllegalArgumentException("Empty barcode");
        String barcode = content.trim();
        if (barcode.contains("://")) {
            String field = Uri.parse(barcode).getQueryParameter("Barcode");
            if (field == null || field.isEmpty())
                throw new IllegalArgumentException("Not a gate code: " + barcode);
            barcode = field;
        }
        return new Barcode(barcode);
    }

    public String getBarcode() {
        return mBarcode;
    }
}
