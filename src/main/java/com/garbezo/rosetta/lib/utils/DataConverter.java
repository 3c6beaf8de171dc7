package com.garbezo.rosetta.lib.utils;

/**
 * Conversions between bytes, hex text and integers used by the decoders.
 */
public class DataConverter {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** "0A1B" gives {0x0A, 0x1B}; an odd last digit is dropped. */
    public static byte[] hexStringToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // High digit shifted into the upper four bits: "1B" gives (1 << 4) + 11 = 27, that is
            // 0x1B.
            bytes[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) + Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masked after the shift because a negative byte keeps its sign: 0xFF is -1, -1 >> 4
            // is -1, and & 0x0F makes it 15, "F".
            hex.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return hex.toString();
    }

    /** The byte as 0 to 255. */
    public static int unsignedByte(byte b) {
        // (byte) 0xF0 is -16 in Java; masking gives 240.
        return b & 0xFF;
    }

    /** Two bytes at offset, low byte first, as an unsigned 16-bit value. */
    public static int toInt16(byte[] bytes, int offset) {
        // Needs offset + 1 < bytes.length. {0x34, 0x12} gives 0x1234, that is 4660.
        return (bytes[offset] & 0xFF) | ((bytes[offset + 1] & 0xFF) << 8);
    }
}
