package com.galvanix.openitemsdk.helpers;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galvanix.openitemsdk.helpers.auth.AuthManager;
import com.galvanix.openitemsdk.helpers.auth.managers.BiometricCredentialStrategy;
import com.galvanix.openitemsdk.helpers.auth.managers.IAuthStrategy;

/**
 * Confirms the phone's owner before a sensitive action: the biometric prompt where a biometric
 * is set up, else the device credential screen (whose result comes back with request code 252).
 */
public class AuthHelper {

    /** The request code of the device credential screen. */
    public static final int REQUEST_CODE_AUTHENTICATION = 252;

    public interface AuthenticationCallbacks {
        void onAuthenticationComplete(boolean authenticated);

        void onAuthenticationError(Exception e);
    }

    /**
     * A new strategy is made on each call, so nothing carries over between calls.
     */
    private static IAuthStrategy strategy() {
        return new BiometricCredentialStrategy();
    }

    public static boolean isUserAuthenticationAvailable(Fragment fragment) {
        // Any result other than 0 counts as unavailable.
        return strategy().canAuthenticate(fragment) == 0;
    }

    /**
     * Starts the authentication; its outcome reaches callbacks once: a success, or an error (a
     * cancel among them). A rejected try of the prompt is no outcome: the prompt stays open for the
     * next. A screen that gets the device credential screen's result itself acts on it and reports
     * it to AuthManager, which ends the request without calling back. Without a secure lock screen
     * the user is led to set one up and callbacks get an error.
     */
    public static void launchAuthenticationProcess(Fragment fragment, AuthenticationCallbacks callbacks) {
        IAuthStrategy strategy = strategy();
        if (strategy.canAuthenticate(fragment) != 0) {
            // The user is sent to set up a lock screen first, then the caller gets the error.
            strategy.enroll(fragment);
            callbacks.onAuthenticationError(new Exception("User authentication is not available on this device."));
            return;
        }
        // When AuthManager refuses to start, callbacks hear nothing from this call.
        if (!AuthManager.getInstance().start(callbacks)) return;
        // The device credential screen hands its result to the fragment, which may keep it: once the
        // fragment is back in front, the user is through with the request, whoever took the result.
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            // An observer added to a resumed lifecycle is sent onResume at once. mLeft makes only
            // a resume that follows a pause end the request.
            private boolean mLeft;

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                mLeft = true;
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                if (!mLeft) return;
                owner.getLifecycle().removeObserver(this);
                // The result of end is ignored here: a return to the fragment ends the request
                // without a callback.
                AuthManager.getInstance().end(callbacks);
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // A destroyed fragment ends the request with no callback.
                AuthManager.getInstance().end(callbacks);
            }
        });
        strategy.authenticate(fragment, new AuthenticationCallbacks() {
            @Override
            public void onAuthenticationComplete(boolean authenticated) {
                // A rejected try (false) neither ends the request nor reports. end gates the
                // outcome, so nothing is reported once the request is over.
                if (authenticated && AuthManager.getInstance().end(callbacks)) callbacks.onAuthenticationComplete(true);
            }

            @Override
            public void onAuthenticationError(Exception e) {
                if (AuthManager.getInstance().end(callbacks)) callbacks.onAuthenticationError(e);
            }
        });
    }

    /** As above; success reports Activity.RESULT_OK, as the device credential screen does; failure an error. */
    public static void launchAuthenticationProcess(Fragment fragment, AuthManager.AuthManagerCallback callback) {
        launchAuthenticationProcess(fragment, new AuthenticationCallbacks() {
            @Override
            public void onAuthenticationComplete(boolean authenticated) {
                if (authenticated) {
                    callback.onAuthenticationComplete(Activity.RESULT_OK);
                } else {
                    callback.onAuthenticationError(new Exception("The user was not authenticated."));
                }
            }

            @Override
            public void onAuthenticationError(Exception e) {
                callback.onAuthenticationError(e);
            }
        });
    }
}
