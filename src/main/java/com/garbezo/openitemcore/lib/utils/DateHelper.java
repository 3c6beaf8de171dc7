package com.garbezo.openitemcore.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting and format detection for the core library's decoders and events.
 */
public class DateHelper {
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd-MMMM-yyyy", "MMMM dd, yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    };

    /**
     * Returns a formatter for the first pattern, in the order above, that parses the text, or null
     * when none does. Longer patterns come first, as a parse only needs a matching prefix.
     */
    public static SimpleDateFormat getDateFormatter(String dateString) {
        for (String pattern : DATE_PATTERNS) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(pattern);
                formatter.parse(dateString);
                return formatter;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public static String getISODateOnlyFormatted(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getDateTimeMillisecondFormatted() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }
}
