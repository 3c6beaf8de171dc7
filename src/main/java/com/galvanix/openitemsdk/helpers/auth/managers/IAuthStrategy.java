package com.galvanix.openitemsdk.helpers.auth.managers;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvanix.openitemsdk.helpers.AuthHelper;

/**
 * One way of confirming the phone's owner (biometric prompt, device credential, fingerprint).
 */
public interface IAuthStrategy {

    /**
     * The outcome comes back through the callbacks, not as a return value, so a caller must not
     * treat the return as done.
     */
    void authenticate(@NonNull Fragment fragment, @NonNull AuthHelper.AuthenticationCallbacks callbacks);

    /** 0: can authenticate, 1: nothing enrolled, 2: unavailable. */
    int canAuthenticate(@NonNull Fragment fragment);

    /** Leads the user to set up what authentication needs. */
    void enroll(@NonNull Fragment fragment);
}
