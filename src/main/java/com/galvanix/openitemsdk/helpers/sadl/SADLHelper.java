package com.galvanix.openitemsdk.helpers.sadl;

import android.app.Activity;

import com.galvanix.openitemsdk.helpers.CredentialBase;

/**
 * The South African driving licence (SADL) decoder of the guard's screens: one per process, made
 * ready when a screen that scans licences opens. The decoding itself is the licensed Rosetta
 * decoder's (its licence check stays in force); the screens only make the helper ready.
 */
public class SADLHelper {

    public interface SADLDecodedListener {
        void onDecoded(CredentialBase credential);
    }

    /**
     * Kept for the whole process: made on the first getInstance call, then returned unchanged.
     */
    private static SADLHelper instance;

    /**
     * Synchronized so two callers at once cannot make two instances.
     */
    public static synchronized SADLHelper getInstance(Activity activity, SADLDecodedListener listener) {
        if (instance == null) instance = new SADLHelper();
        return instance;
    }
}
