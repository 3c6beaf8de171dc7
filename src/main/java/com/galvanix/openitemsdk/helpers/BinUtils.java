package com.galvanix.openitemsdk.helpers;

/**
 * Conversions between hexadecimal text and bytes.
 */
public class BinUtils {

    /** "0aFF" gives {0x0a, 0xff}; an odd length or a non-hex character throws. */
    public static byte[] hexStringToByteArray(String hex) {
        // The length is checked before the loop, so the loop always reads whole pairs.
        if (hex.length() % 2 != 0) throw new IllegalArgumentException("Odd length hex: " + hex.length());
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) throw new IllegalArgumentException("Not hex: " + hex.substring(2 * i, 2 * i + 2));
            // "aF" gives (0xa << 4) | 0xf = 0xaf, which becomes -81 as a signed byte.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
