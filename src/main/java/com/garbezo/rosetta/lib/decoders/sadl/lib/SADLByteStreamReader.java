package com.garbezo.rosetta.lib.decoders.sadl.lib;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the text fields of a byte segment in order. 0xE0 ends a field; 0xE1 ends it and marks the
 * next field as empty. The end of the segment ends the last field, and every field after it is "".
 */
public class SADLByteStreamReader {

    private static final int FIELD_END = 0xE0;
    private static final int FIELD_END_NEXT_EMPTY = 0xE1;

    private final ByteArrayInputStream mStream;
    private boolean mNextEmpty;

    public SADLByteStreamReader(ByteArrayInputStream stream) {
        mStream = stream;
    }

    public String readString() {
        // A field already marked empty is returned before any byte is read.
        if (mNextEmpty) {
            mNextEmpty = false;
            return "";
        }
        StringBuilder field = new StringBuilder();
        int b;
        // For example, "AB", 0xE1, "CD", 0xE0 gives "AB", then "", then "CD".
        while ((b = mStream.read()) != -1) {
            if (b == FIELD_END) {
                break;
            }
            if (b == FIELD_END_NEXT_EMPTY) {
                mNextEmpty = true;
                break;
            }
            // ISO-8859-1 maps each byte to the character with the same code, one to one.
            field.append(new String(new byte[]{(byte) b}, StandardCharsets.ISO_8859_1));
        }
        return field.toString();
    }
}
