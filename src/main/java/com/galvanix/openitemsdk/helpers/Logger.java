package com.galvanix.openitemsdk.helpers;

import android.util.Log;

import com.galvanix.openitemsdk.utils.Crashlytics;

/**
 * Logs to the local log; errors and warnings that are asked to be recorded also go to Crashlytics.
 */
public class Logger {

    public static void d(String tag, String message) {
        // String.valueOf lets a null message be logged as "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, String.valueOf(message), throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        // By default the exception is neither sent to Crashlytics nor printed.
        e(tag, message, throwable, false);
    }

    public static void e(String tag, String message, Throwable throwable, boolean record) {
        e(tag, message, throwable, record, false);
    }

    /**
     * record sends the exception to Crashlytics; printStackTrace also prints it to standard error.
     */
    public static void e(String tag, String message, Throwable throwable, boolean record, boolean printStackTrace) {
        // The throwable may be null; Log.e then logs the message alone.
        Log.e(tag, String.valueOf(message), throwable);
        if (record) {
            Crashlytics.getInstance().recordException(tag, message, throwable);
        }
        // With no throwable there is nothing to print.
        if (printStackTrace && throwable != null) {
            throwable.printStackTrace();
        }
    }
}
