package com.galvanix.openitemsdk.helpers.sadl;

import android.app.Activity;

import com.galvanix.openitemsdk.helpers.CredentialBase;

/**
 * The South African driving licence (SADL) decoder of the guard's screens: one per process, made
 * ready when a screen that scans licences opens. Decoding is the licensed Rosetta library's, which
 * is not in this build, so no licence is decoded here.
 */
public class SADLHelper {

    public interface SADLDecodedListener {
        void onDecoded(CredentialBase credential);
    }

    private static SADLHelper instance;
    private Activity activity;
    private SADLDecodedListener listener;

    public static synchronized SADLHelper getInstance(Activity activity, SADLDecodedListener listener) {
        if (instance == null) instance = new SADLHelper();
        instance.activity = activity;
        instance.listener = listener;
        return instance;
    }
}
