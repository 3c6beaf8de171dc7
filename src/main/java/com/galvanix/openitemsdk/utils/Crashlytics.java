package com.galvanix.openitemsdk.utils;

import android.util.Log;

/**
 * Records exceptions, log lines and custom keys for later diagnosis. There is no crash reporting
 * service here: everything goes to the local log only.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private static Crashlytics _instance = null;

    /**
     * The instance is created on first use; synchronized so that all threads share one instance.
     */
    public static synchronized Crashlytics getInstance() {
        if (_instance == null) {
            _instance = new Crashlytics();
        }
        return _instance;
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void log(int priority, String tag, String message) {
        // A null tag logs under this class's tag, and a null message is logged as "null".
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(message));
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, key + " = " + value);
    }

    public void recordException(Throwable throwable) {
        recordException(TAG, throwable);
    }

    public void recordException(String tag, Throwable throwable) {
        // A null throwable is logged with an empty message.
        recordException(tag, throwable == null ? "" : throwable.getMessage(), throwable);
    }

    public void recordException(String tag, String message, Throwable throwable) {
        Log.e(tag == null ? TAG : tag, String.valueOf(message), throwable);
    }
}
