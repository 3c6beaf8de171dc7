package com.garbezo.rosetta.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A date pattern that tolerates missing values: a null date formats as "" and text that does not
 * match the pattern parses as null.
 */
public class SafeDateFormat {

    private final SimpleDateFormat mFormat;

    public SafeDateFormat(String pattern) {
        // Locale.US keeps month and day names in English whatever the device locale.
        mFormat = new SimpleDateFormat(pattern, Locale.US);
        // Strict, so "2021-02-30" parses as null instead of rolling into March.
        mFormat.setLenient(false);
    }

    public String format(Date date) {
        return date == null ? "" : mFormat.format(date);
    }

    public Date parse(String text) {
        try {
            return text == null ? null : mFormat.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
