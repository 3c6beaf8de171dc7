package com.galvanix.openitemsdk.helpers.auth;

import com.galvanix.openitemsdk.helpers.AuthHelper;
import com.galvanix.openitemsdk.helpers.auth.managers.ConcurrentAuthException;

/**
 * Keeps the one authentication in progress, whose prompt's outcome AuthHelper hands to whoever
 * started it. Screens that get the device credential result back themselves act on it and report
 * it here, which ends the request without calling back. A second request while one is in progress
 * fails with ConcurrentAuthException.
 */
public class AuthManager {

    public interface AuthManagerCallback {
        void onAuthenticationComplete(int requestCode);

        void onAuthenticationError(Exception ex);
    }

    /**
     * Created lazily under the synchronized getInstance.
     */
    private static AuthManager _instance;

    /**
     * The one request in progress; null when none is.
     */
    private AuthHelper.AuthenticationCallbacks mPending;

    public static synchronized AuthManager getInstance() {
        if (_instance == null) _instance = new AuthManager();
        return _instance;
    }

    /** Takes on callbacks as the authentication in progress; false (and their error) if one already is. */
    public synchronized boolean start(AuthHelper.AuthenticationCallbacks callbacks) {
        if (mPending != null) {
            // Only the newcomer gets the error; the request in progress goes on.
            callbacks.onAuthenticationError(new ConcurrentAuthException());
            return false;
        }
        mPending = callbacks;
        return true;
    }

    /** The screen took the result and acted on it: the request ends, without calling back. */
    public synchronized void onAuthenticationComplete(boolean authenticated) {
        // The flag is not read. Whatever request is in progress ends without being called back.
        mPending = null;
    }

    /** The screen took the result as failed and said so: the request ends, without calling back. */
    public synchronized void onAuthenticationError(Exception e) {
        // As above: the request ends and its callbacks are not called.
        mPending = null;
    }

    /** Ends the request of callbacks; true if it was still in progress, false if it had ended already. */
    public synchronized boolean end(AuthHelper.AuthenticationCallbacks callbacks) {
        // Compared by identity, so only the owner can end it. A late end from an earlier request
        // leaves a newer one in place.
        if (mPending != callbacks) return false;
        mPending = null;
        return true;
    }
}
