package com.garbezo.rosetta.lib.decoders.sadl.lib;

import com.garbezo.rosetta.lib.utils.DataConverter;
import com.garbezo.rosetta.lib.utils.SafeDateFormat;

import java.util.Date;

/**
 * Reads a segment whose fields are hex digits (two to a byte, high digit first). A date is eight
 * digits, yyyyMMdd; a single "A" digit stands for a date that is not there.
 */
public class SADLHexStreamReader {

    private static final char NO_DATE = 'A';

    private final String mDigits;
    private int mPosition;
    private final SafeDateFormat mDateFormat = new SafeDateFormat("yyyyMMdd");

    public SADLHexStreamReader(byte[] data) {
        // Two digits per byte; mPosition counts digits, not bytes.
        mDigits = DataConverter.bytesToHex(data);
    }

    /** The next count digits, fewer when the segment ends first. */
    public String read(int count) {
        // Past the end this returns "" and the position stays put.
        int end = Math.min(mDigits.length(), mPosition + count);
        String digits = mDigits.substring(mPosition, end);
        mPosition = end;
        return digits;
    }

    /** The next date, or null where the segment marks it absent or it is not a date. */
    public Date readDateTime() {
        if (mPosition < mDigits.length() && mDigits.charAt(mPosition) == NO_DATE) {
            // The marker takes a single digit, so the next field can start in the middle of a
            // byte.
            mPosition++;
            return null;
        }
        // Near the end, fewer than eight digits may be read and passed on to parse.
        return mDateFormat.parse(read(8));
    }
}
