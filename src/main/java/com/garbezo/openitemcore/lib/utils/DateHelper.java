package com.garbezo.openitemcore.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting and format detection for the core library's decoders and events.
 */
public class DateHelper {
    /**
     * The order matters: the first pattern that parses wins.
     */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd-MMMM-yyyy", "MMMM dd, yyyy"
    };

    /**
     * Returns a formatter for the first pattern, in the order above, that parses the text, or null
     * when none does. Longer patterns come first, as a parse only needs a matching prefix.
     */
    public static SimpleDateFormat getDateFormatter(String dateString) {
        for (String pattern : DATE_PATTERNS) {
            try {
                // A new formatter each time, because SimpleDateFormat is not thread-safe. Month
                // names parse in the device's default locale.
                SimpleDateFormat formatter = new SimpleDateFormat(pattern);
                // Formatters are lenient by default, so out-of-range fields roll over instead of
                // failing. A null text throws, is caught, and the method returns null.
                formatter.parse(dateString);
                return formatter;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public static String getISODateOnlyFormatted(Date date) {
        // Formats in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getDateTimeMillisecondFormatted() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    /** The same day at 00:00:00.000. */
    public static Date setTimeToMidnight(Date date) {
        return setTime(date, 0, 0);
    }

    /** The same day at 23:59, the last minute of the day, as the SDK's DateHelper sets it. */
    public static Date setTimeToJustBeforeMidnight(Date date) {
        // Seconds and milliseconds are zero, so times from 23:59:00.001 to the end of the day fall
        // after this.
        return setTime(date, 23, 59);
    }

    /** Today at midnight. */
    public static Date getToday() {
        return setTimeToMidnight(new Date());
    }

    private static Date setTime(Date date, int hour, int minute) {
        // The default calendar and time zone, so "midnight" is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
