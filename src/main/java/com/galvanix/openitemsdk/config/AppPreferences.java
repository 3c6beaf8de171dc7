/*
 * Wraps one private SharedPreferences file, named by C_AppPreferences, in a lazily built singleton
 * with typed put and get helpers. The instance is created once: by init or getInstance(Context)
 * from an explicit context, or by getInstance() from OpenItemSDK.getContext(). Whichever runs
 * first fixes the instance, and later contexts are ignored. Every put writes through commit, so
 * the value is stored when the call returns. Readers that may run before any context exists should
 * use getBooleanSafely, which falls back to the default instead of needing an instance.
 */
package com.galvanix.openitemsdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.helpers.StringHelper;

import java.util.UUID;

public class AppPreferences {
    // *************************************************************************************************************** //
    // v-- SINGLETON DECLARATIONS --------------------------------------------------------------------------------- //
    // *************************************************************************************************************** //
    public static final String C_AppPreferences = "AppPreferences";

    /**
     * Shared by both getInstance variants; it stays null until a context is first available and is
     * never replaced after that.
     */
    private static AppPreferences _instance = null;
    private SharedPreferences _sharedPreferences = null;

    private AppPreferences(SharedPreferences sharedPreferences) {
        _sharedPreferences = sharedPreferences;
    }

    /**
     * This returns the AppPreferences singleton. If it has not been initialized yet, it is created from the
     * SDK context when one is available; otherwise null is returned.
     */
    public static AppPreferences getInstance() {

        // When the SDK has no context yet, nothing is cached and null is returned, so a later call
        // tries again.
        if (_instance == null) {
            Context context = OpenItemSDK.getContext();
            if (context != null) {
                _instance = new AppPreferences( context.getSharedPreferences(C_AppPreferences, Context.MODE_PRIVATE) );
            }
        }

        return _instance;
    }

    /**
     * Initialize AppPreferences from the provided context.
     * This will throw an exception if context is null.
     */
    public static void init(Context context) throws Exception
    {
        Log.d("AppPreferences", "init");
        if (context == null)
        {
            throw new Exception("NullContextException");
        }

        // If the singleton already exists this does nothing, and the passed context is not used.
        getInstance(context);
    }

    /**
     * This returns the AppPreferences singleton. When passing in the context, it also initializes the
     * singleton from the context.
     */
    static public AppPreferences getInstance(Context context) {

        // Unlike getInstance(), this reads the context without a null check on first creation;
        // once an instance exists the context is not read at all.
        if (_instance == null) {
            _instance = new AppPreferences(context.getSharedPreferences(C_AppPreferences, context.MODE_PRIVATE));
        }

        return _instance;
    }

    // ^---------------------------------------------------------------------------------------------------------- ^ //
    // *************************************************************************************************************** //
    // ^-- SINGLETON DECLARATIONS ---------------------------------------------------------------------------------- ^ //
    // *************************************************************************************************************** //



    // *************************************************************************************************************** //
    // v-- UTILITY METHODS ---------------------------------------------------------------------------------------- //
    // *************************************************************************************************************** //


    public void clearAll() {
        // Removes every key stored in this file and blocks until the change is written.
        _sharedPreferences.edit().clear().commit();
    }

    public boolean contains(String key) {
        return _sharedPreferences.contains(key);
    }

    // *************************************************************************************************************** //
    // ^-- UTILITY METHODS ---------------------------------------------------------------------------------------- ^ //
    // *************************************************************************************************************** //


    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, so the value is readable and stored
        // before putBoolean returns.
        editor.commit();
    }

    /**
     * Static entry point for callers that cannot be sure the singleton exists: with no instance,
     * for example before the SDK has a context, defaultValue is returned instead.
     */
    public static boolean getBooleanSafely(String key, boolean defaultValue) {
        AppPreferences appPreferences = AppPreferences.getInstance();

        if (appPreferences == null) return defaultValue;

        return appPreferences.getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Returns defaultValue when there is no backing store or the key is absent; a key stored
        // with another type still makes getBoolean throw ClassCastException.
        if (_sharedPreferences != null && _sharedPreferences.contains(key)) {

            return _sharedPreferences.getBoolean(key, defaultValue);
        }

        return defaultValue;
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key, int defaultValue) {
        return _sharedPreferences.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key, long defaultValue) {
        return _sharedPreferences.getLong(key, defaultValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        return _sharedPreferences.getString(key, defaultValue);
    }


    /**
     * Expects the value to have been saved as a string, for example with putString(key,
     * uuid.toString()); a present key holding a null or empty string returns defaultValue, while a
     * non-empty string not in UUID form makes UUID.fromString throw IllegalArgumentException.
     */
    public UUID getUUID(String key, UUID defaultValue) {
        if (_sharedPreferences.contains(key)) {
            String uuidString = _sharedPreferences.getString(key, null);

            if (StringHelper.isNullOrEmpty(uuidString)) return defaultValue;

            return UUID.fromString(uuidString);
        }

        return defaultValue;
    }
}
