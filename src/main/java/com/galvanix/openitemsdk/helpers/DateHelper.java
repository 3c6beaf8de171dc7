/*
 * Formats, parses and shifts java.util.Date values through static methods. Most formatters are
 * built on first request and then cached in static fields, so callers share one instance per
 * pattern; the parse helpers and a few formatters create a fresh SimpleDateFormat on each call
 * instead. The pattern-specific parsers catch ParseException and return null, while the preference
 * and JSON readers fall back to the current time on empty input. Date arithmetic goes through
 * Calendar in the default time zone, and the picker helpers convert between local calendar days
 * and UTC midnights.
 */
package com.galvanix.openitemsdk.helpers;

import android.text.format.DateFormat;
import android.widget.DatePicker;

import com.galvanix.openitemsdk.utils.Crashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper
{
    public static final String c_FullDateString = "yyyy-MM-dd HH:mm";
    /**
     * Accepts exactly the c_FullDateString shape: four-digit year, month 01–12, a first day digit
     * 0–3 followed by any digit, then one whitespace character, hour 00–23 and minute 00–59.
     */
    public static final String c_FullDateStringRegEx = "^\\d{4}-(0[1-9]|1[0-2])-[0-3]\\d\\s([0-1][0-9]|2[0-3]):[0-5]\\d$";
    public static final String c_FullDateStringWithSeconds = "yyyy-MM-dd HH:mm:ss";
    /**
     * Unlike the minute regex, month, day, hour, minute and second may each be a single digit, and
     * only a literal space may separate date from time.
     */
    public final static String c_FullDateStringWithSecondsRegEx = "^\\d\\d\\d\\d-(0?[1-9]|1[0-2])-(0?[1-9]|[12][0-9]|3[01]) (00|[0-9]|1[0-9]|2[0-3]):([0-9]|[0-5][0-9]):([0-9]|[0-5][0-9])$";
    private final static String TAG = DateHelper.class.getSimpleName();
    /**
     * These formatters stay null until their getter first runs; after that the getter hands out
     * the same instance every time.
     */
    private static SimpleDateFormat _dateOnlyFormatter = null;
    private static SimpleDateFormat _isoDateOnlyFormatter = null;
    private static SimpleDateFormat _timeOnlyFormatter = null;
    private static SimpleDateFormat _timeOnlySecondsFormatter = null;
    private static SimpleDateFormat _datetimeFormatter = null;
    private static SimpleDateFormat _dateTimeFileNameFormatter = null;
    private static SimpleDateFormat _dateFormatGuatemala = null;
    private static SimpleDateFormat _dateTimeMillisecondFormatter = null;

    public static SimpleDateFormat getDateOnlyFormatter()
    {
        if (null == _dateOnlyFormatter)
            _dateOnlyFormatter = new SimpleDateFormat("yyyy/MM/dd");
        return _dateOnlyFormatter;
    }

    public static SimpleDateFormat getISODateOnlyFormatter()
    {
        if (null == _isoDateOnlyFormatter)
            _isoDateOnlyFormatter = new SimpleDateFormat("yyyy-MM-dd");
        return _isoDateOnlyFormatter;
    }

    /**
     * Negative inputs are clamped before use: year to 0, month to 1 and day to 1.
     */
    public static Date getDate(int year, int monthOfYear, int dayOfMonth)
    {
        Calendar calendar = Calendar.getInstance();

        if (year < 0) year = 0;
        if (monthOfYear < 0) monthOfYear = 1;
        if (dayOfMonth < 0) dayOfMonth = 1;

        // monthOfYear goes straight to Calendar, so it is read as 0-based (0 = January). Only
        // year, month and day change, so hour, minute, second and millisecond keep the current
        // time taken by getInstance.
        calendar.set(year, monthOfYear, dayOfMonth);

        return calendar.getTime();
    }

    /**
     * Writes the compact form that getDatePreference reads back by fixed character positions.
     */
    public static String getDatePreferenceAsString(Date date)
    {
        SimpleDateFormat dtFmt = new SimpleDateFormat("yyyyMMdd");
        return dtFmt.format(date);
    }

    public static Date getDatePreference(String dateString)
    {
        Date dt = null;

        if (!StringHelper.isNullOrEmpty(dateString))
        {
            try
            {
                // Characters 0–3 hold the year, 4–5 the month and 6–7 the day; a string shorter
                // than eight characters or one with non-digits throws here, and the catch leaves
                // dt null.
                int year = Integer.parseInt(dateString.substring(0, 4));
                int month = Integer.parseInt(dateString.substring(4, 6));
                int day = Integer.parseInt(dateString.substring(6, 8));

                Calendar calendar = Calendar.getInstance();
                // stored month is 1-based, Calendar months are 0-based
                calendar.set(year, month - 1, day);
                // The result keeps the current time of day from getInstance.
                dt = calendar.getTime();
            }
            catch (Exception e)
            {
            }
        }
        // Covers both null or empty input and any parse failure, so this method never returns
        // null.
        if (dt == null) dt = new Date();

        return dt;
    }

    public static String getDateOnlyFormatted(Date date)
    {
        return getDateOnlyFormatter().format(date);
    }

    /**
     * Tries five patterns in a fixed order and returns the first formatter whose parse succeeds,
     * or null when none does. Order matters because SimpleDateFormat.parse ignores trailing text
     * after a match: a string with date and seconds would also pass the date-only probe, so the
     * longer patterns go first.
     */
    public static SimpleDateFormat getDateFormatter(String dateString)
    {
        try
        {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            iso.parse(dateString);
            return iso;
        }
        catch (Exception ignored)
        {
        }

        try
        {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            iso.parse(dateString);
            return iso;
        }
        catch (Exception ignored)
        {
        }

        try
        {
            // Unlike the other probes, this one returns the shared cached ISO formatter rather
            // than a new instance.
            SimpleDateFormat iso = getISODateOnlyFormatter();
            iso.parse(dateString);
            return iso;
        }
        catch (Exception ignored)
        {
        }

        try
        {
            // Month-name patterns parse in the default locale, so the full month name must be in
            // that locale's language.
            SimpleDateFormat iso = new SimpleDateFormat("dd-MMMM-yyyy");
            iso.parse(dateString);
            return iso;
        }
        catch (Exception ignored)
        {
        }

        try
        {
            SimpleDateFormat iso = new SimpleDateFormat("MMMM dd, yyyy");
            iso.parse(dateString);
            return iso;
        }
        catch (Exception ignored)
        {
        }


        return null;
    }

    public static String getISODateOnlyFormatted(Date date)
    {
        return getISODateOnlyFormatter().format(date);
    }

    public static String serializeDate(Date date)
    {
        // A null date gives an empty string instead of an exception; the pattern matches
        // c_FullDateStringWithSeconds.
        String rslt = "";
        if (date != null)
        {
            rslt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        }
        return rslt;
    }

    public static SimpleDateFormat getTimeOnlyFormatter()
    {
        if (_timeOnlyFormatter == null) _timeOnlyFormatter = new SimpleDateFormat("HH:mm");
        return _timeOnlyFormatter;
    }

    public static SimpleDateFormat getTimeOnlySecondsFormatter()
    {
        if (_timeOnlySecondsFormatter == null) _timeOnlySecondsFormatter = new SimpleDateFormat("HH:mm:ss");
        return _timeOnlySecondsFormatter;
    }

    public static boolean isToday(Date date)
    {
        // Compares calendar days in the default zone through isSameDay, so a null argument gives
        // false.
        Date today = new Date();
        return isSameDay(today, date);
    }

    public static SimpleDateFormat getDateTimeFormatter()
    {
        if (null == _datetimeFormatter)
            _datetimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return _datetimeFormatter;
    }

    public static SimpleDateFormat getDateTimeMillisecondFormatter()
    {
        if (null == _dateTimeMillisecondFormatter)
            _dateTimeMillisecondFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return _dateTimeMillisecondFormatter;
    }

    public static String getDateTimeMillisecondFormatted()
    {
        return getDateTimeMillisecondFormatter().format(new Date());
    }

    public static String getDateTimeMillisecondFormatted(Date date)
    {
        return getDateTimeMillisecondFormatter().format(date);
    }

    public static SimpleDateFormat getDateTimeFileNameFormatter()
    {
        // Locale.US keeps the fourteen digits, year through second, ASCII whatever the device
        // locale.
        if (null == _dateTimeFileNameFormatter)
            _dateTimeFileNameFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return _dateTimeFileNameFormatter;
    }

    public static SimpleDateFormat getGuatemalaFormatter()
    {
        if (_dateFormatGuatemala == null)
            _dateFormatGuatemala = new SimpleDateFormat("dd/MM/yyyy");
        return _dateFormatGuatemala;
    }

    public static String getGuatemalaDateFormatted(Date date)
    {
        return getGuatemalaFormatter().format(date);
    }

    public static Date parseGuatemalaDateFormatted(String dateString)
    {
        // Returns null when the text does not match dd/MM/yyyy.
        Date dt = null;
        try
        {
            dt = new SimpleDateFormat("dd/MM/yyyy").parse(dateString);
        }
        catch (ParseException ignored)
        {
        }
        return dt;
    }

    public static Date parseIndianDateFormatted(String dateString)
    {
        Date dt = null;
        try
        {
            // trim runs inside the try, but only ParseException is caught, so a null argument
            // throws here.
            dateString = dateString.trim();
            dt = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
        }
        catch (ParseException ignored)
        {
        }
        return dt;
    }

    public static Date parseMalawiDateFormatted(String dateString)
    {
        Date dt = null;
        try
        {
            dateString = dateString.trim();
            dt = new SimpleDateFormat("dd/MM/yyyy").parse(dateString);
        }
        catch (ParseException ignored)
        {
        }
        return dt;
    }

    public static Date parseNamibianDateFormatted(String dateString)
    {
        Date dt = null;
        try
        {
            dateString = dateString.trim();
            // SimpleDateFormat resolves the two-digit year to within 80 years before and 20 years
            // after the moment the formatter is created.
            dt = new SimpleDateFormat("yyMMdd").parse(dateString);
        }
        catch (ParseException ignored)
        {
        }
        return dt;
    }

    public static String getDateTimeFileNameFormatted()
    {
        return getDateTimeFileNameFormatter().format(new Date());
    }

    public static String getDateTimeFileNameFormatted(Date date)
    {
        if (date == null) return "";
        return getDateTimeFileNameFormatter().format(date);
    }

    public static String getDefaultDateTimeFormatted(Date date)
    {
        return getDateTimeFormatter().format(date);
    }

    public static String getDefaultDateTimeFormatted(long dateMS)
    {
        // Zero milliseconds means no date and gives an empty string rather than the epoch.
        if (dateMS == 0) return "";
        return getDateTimeFormatter().format(new Date(dateMS));
    }

    /**
     * Handles two shapes: text holding a millisecond count between parentheses, where
     * "/Date(1000)/" gives one second after the epoch, and any other text, which goes to
     * StringHelper.parseDateTime. Empty input gives the current time.
     */
    public static Date parseJSONDate(String date)
    {
        if (StringHelper.isNullOrEmpty(date))
        {
            return new Date();
        }

        if (date.contains("("))
        {
            Date dt;
            try
            {
                // A missing ')' or text that is not a plain number, such as a trailing zone offset
                // inside the parentheses, throws; the catch records the exception and returns
                // null.
                long timestampMS = Long.valueOf(date.substring(date.indexOf("(") + 1, date.indexOf(")")));

                dt = new Date(timestampMS);
            }
            catch (Exception e)
            {
                Crashlytics.getInstance().recordException(TAG, "[parseJSONDate] Parsing Exception: " + e.getMessage(), e);
                return null;
            }
            return dt;
        }
        else
        {
            return StringHelper.parseDateTime(date);
        }
    }

    public static Date getDateFromDatePicker(DatePicker datePicker)
    {
        int day = datePicker.getDayOfMonth();
        // DatePicker months are 0-based like Calendar's, so the value passes through unchanged;
        // the time of day comes from the current instant.
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    public static Date setTimeToMidnight(Date dt)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date setTimeToJustBeforeMidnight(Date dt)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        // The result is 23:59:00.000, so instants within the last minute of the day fall after it.
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The UTC midnight of the date's day in the default time zone: a MaterialDatePicker selection
     * holds its day that way.
     */
    public static long toPickerUtc(Date date)
    {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the hour, minute, second and millisecond fields, so only the day remains.
        utc.clear();
        // The local calendar day is copied, not the instant, so a late-evening local time in a
        // zone behind UTC still maps to its own day rather than the next UTC day.
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }

    /**
     * The midnight, in the default time zone, of the day that a MaterialDatePicker selection
     * (a UTC midnight) holds.
     */
    public static Date fromPickerUtc(long utcMillis)
    {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(utcMillis);
        Calendar local = Calendar.getInstance();
        // Clearing first gives local midnight of the day read from the UTC fields.
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return local.getTime();
    }

    public static Date getTodayDate()
    {
        return setTimeToMidnight(new Date());
    }

    public static boolean isSameDay(Date date1, Date date2)
    {
        // Two nulls count as the same day, and exactly one null counts as different; otherwise the
        // yyyyMMdd strings are compared in the default time zone.
        if (date1 == null && date2 == null)
        {
            return true;
        }
        else if (date1 == null && date2 != null)
        {
            return false;
        }
        else if (date1 != null && date2 == null)
        {
            return false;
        }
        else
        {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
            String s1 = format1.format(date1);
            String s2 = format1.format(date2);

            return s1.equals(s2);
        }
    }

    public static Date addDay(Date dt, int days)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // Adding to DAY_OF_YEAR rolls over into months and years, and a negative count moves back.
        cal.add(Calendar.DAY_OF_YEAR, days);
        return cal.getTime();
    }

    public static Date addHour(Date dt, int hours)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        cal.add(Calendar.HOUR_OF_DAY, hours); //negative number decrements the hours
        return cal.getTime();
    }

    public static Date subHour(Date dt, int hours)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // The sign is flipped, so subHour(dt, 2) moves two hours back.
        cal.add(Calendar.HOUR, -hours);
        return cal.getTime();
    }

    public static Date addSeconds(Date dt, int seconds)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        cal.add(Calendar.SECOND, seconds);
        return cal.getTime();
    }

    public static Date addMinutes(Date dt, int min)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        cal.add(Calendar.MINUTE, min);
        return cal.getTime();
    }

    public static Date addMonth(Date dt, int months)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        cal.add(Calendar.MONTH, months);
        return cal.getTime();
    }

    public static Date addYear(Date dt, int year)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        cal.add(Calendar.YEAR, year);
        return cal.getTime();
    }

    /**
     * getTimezoneOffset gives the minutes to add to local time to reach UTC, for example −60 in a
     * zone one hour ahead, so the result moves one hour back. The offset is read at the current
     * instant, not at dt.
     */
    public static Date getDateUTC(Date dt)
    {
        if (dt == null) return null;

        int offset = new Date().getTimezoneOffset();
        return DateHelper.addMinutes(dt, offset);
    }

    public static Date getDateLocal(Date dt)
    {
        if (dt == null) return null;

        int offset = new Date().getTimezoneOffset();
        // The sign is reversed so this undoes getDateUTC.
        offset = offset * -1;
        return DateHelper.addMinutes(dt, offset);
    }

    /**
     * Compares date with now plus the given seconds, shifted by the current zone offset, so date
     * is read as a UTC wall-clock time; a null date throws.
     */
    public static boolean IsDateUTCAfterSeconds(Date date, int seconds)
    {
        Date localDate = new Date();
        Date utcDate = getDateUTC(addSeconds(localDate, seconds));
        return date.after(utcDate);
    }

    public static String getCaseFormattedDate(Date date)
    {
        if (date != null)
        {
            // Uses Android's DateFormat, and a null date gives an empty string.
            return DateFormat.format("yyyy-MM-dd", date).toString();
        }
        else
        {
            return "";
        }
    }

    /**
     * Counts whole days from date1 to date2 by dividing the millisecond difference down to days,
     * truncated toward zero: 47 hours gives 1, and a reversed order gives a negative count. Either
     * date null gives 0.
     */
    public static long getDaysInDateRange(Date date1, Date date2)
    {
        if (date1 == null || date2 == null) return 0;

        Calendar calendar1 = Calendar.getInstance();

        calendar1.setTime(date1);
        long ms1 = calendar1.getTimeInMillis();
        calendar1.setTime(date2);
        long ms2 = calendar1.getTimeInMillis();
        return (ms2 - ms1) / 1000 / 60 / 60 / 24;
    }
}
