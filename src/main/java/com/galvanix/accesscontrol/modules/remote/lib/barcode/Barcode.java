package com.galvanix.accesscontrol.modules.remote.lib.barcode;

/**
 * A scanned gate code: the access point's barcode as printed on it.
 */
public class Barcode {
    private final String mBarcode;

    private Barcode(String barcode) {
        mBarcode = barcode;
    }

    public static Barcode Parse(String content) {
        // Surrounding whitespace is trimmed before the check and off the stored value: " AB12 " is
        // kept as "AB12".
        if (content == null || content.trim().isEmpty())
            throw new IllegalArgumentException("Empty barcode");
        return new Barcode(content.trim());
    }

    public String getBarcode() {
        return mBarcode;
    }
}
