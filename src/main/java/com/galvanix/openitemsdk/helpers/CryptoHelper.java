package com.galvanix.openitemsdk.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * The key that encrypts the local database: 64 random bytes made on first use and kept in the
 * app's private preferences.
 */
public class CryptoHelper {

    private static final String PREFERENCES = "OpenItemCrypto";
    private static final String KEY_REALM = "RealmEncryptionKey";

    /**
     * synchronized keeps two first callers in one process from making and storing different keys.
     */
    public static synchronized byte[] getRealmEncryptionKey(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String stored = preferences.getString(KEY_REALM, null);
        if (stored != null) {
            // The decoding uses NO_WRAP to match the encoding below, so the same key comes back on
            // every launch.
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        // Realm requires an encryption key of exactly 64 bytes.
        byte[] key = new byte[64];
        new SecureRandom().nextBytes(key);
        // commit writes synchronously, so the key is stored before anything is encrypted with it.
        // Losing it would leave the database unreadable.
        preferences.edit().putString(KEY_REALM, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }
}
