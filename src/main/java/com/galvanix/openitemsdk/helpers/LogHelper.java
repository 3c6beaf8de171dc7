package com.galvanix.openitemsdk.helpers;

import android.util.Log;

/**
 * Writes an audit line (who, status code, category, message) to the local log; a status code of
 * 400 or more is logged as an error.
 */
public class LogHelper {

    private static final String TAG = "LogHelper";

    public static void log(String user, int statusCode, String category, String message) {
        // Lines without their own tag go under "LogHelper".
        log(user, statusCode, category, TAG, message);
    }

    public static void log(String user, int statusCode, String category, String tag, String message) {
        write(statusCode, tag, "[" + user + "][" + statusCode + "][" + category + "] " + message);
    }

    public static void logWithDetails(String user, int statusCode, long duration, String category, String message, String details) {
        // Details follow on the next line, after the message.
        write(statusCode, TAG, "[" + user + "][" + statusCode + "][" + category + "][" + duration + " ms] " + message + "\n" + details);
    }

    private static void write(int statusCode, String tag, String line) {
        // Only codes of 400 or more are errors. Everything else, including 0 and negative codes,
        // is logged as info.
        Log.println(statusCode >= 400 ? Log.ERROR : Log.INFO, tag, line);
    }
}
