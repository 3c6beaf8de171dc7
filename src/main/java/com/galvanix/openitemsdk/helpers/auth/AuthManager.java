package com.galvanix.openitemsdk.helpers.auth;

import com.galvanix.openitemsdk.helpers.AuthHelper;
import com.galvanix.openitemsdk.helpers.auth.managers.ConcurrentAuthException;

/**
 * Keeps the one authentication in progress and hands its outcome to whoever started it: the
 * prompts report here, and so do screens that get the device credential result back
 * themselves. A second request while one is in progress fails with ConcurrentAuthException.
 */
public class AuthManager {

    public interface AuthManagerCallback {
        void onAuthenticationComplete(int requestCode);

        void onAuthenticationError(Exception ex);
    }

    private static AuthManager _instance;

    private AuthHelper.AuthenticationCallbacks mPending;

    public static synchronized AuthManager getInstance() {
        if (_instance == null) _instance = new AuthManager();
        return _instance;
    }

    /** Takes on callbacks as the authentication in progress; false (and their error) if one already is. */
    public synchronized boolean start(AuthHelper.AuthenticationCallbacks callbacks) {
        if (mPending != null) {
            callbacks.onAuthenticationError(new ConcurrentAuthException());
            return false;
        }
        mPending = callbacks;
        return true;
    }

    /** A rejected try (false) leaves the prompt open for another, so only a success ends the request. */
    public void onAuthenticationComplete(boolean authenticated) {
        AuthHelper.AuthenticationCallbacks callbacks = authenticated ? take() : pending();
        if (callbacks != null) callbacks.onAuthenticationComplete(authenticated);
    }

    public void onAuthenticationError(Exception e) {
        AuthHelper.AuthenticationCallbacks callbacks = take();
        if (callbacks != null) callbacks.onAuthenticationError(e);
    }

    /** Ends the request of callbacks, if it is still in progress, without a word to them: their screen took the result. */
    public synchronized void end(AuthHelper.AuthenticationCallbacks callbacks) {
        if (mPending == callbacks) mPending = null;
    }

    private synchronized AuthHelper.AuthenticationCallbacks pending() {
        return mPending;
    }

    private synchronized AuthHelper.AuthenticationCallbacks take() {
        AuthHelper.AuthenticationCallbacks callbacks = mPending;
        mPending = null;
        return callbacks;
    }
}
