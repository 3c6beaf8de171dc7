/*
 * Shows the androidx BiometricPrompt and allows either a weak-class biometric or the device
 * credential inside that one prompt, without a separate fallback path. authenticate does not check
 * availability itself; canAuthenticate does that by asking BiometricManager about the same pair of
 * authenticators. The prompt reports its final success or error to the caller's
 * AuthenticationCallbacks, and enroll shows a dialog that links to the system security settings.
 */
package com.galvanix.openitemsdk.helpers.auth.managers;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galvanix.openitemsdk.helpers.AuthHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;

public class BiometricStrategy implements IAuthStrategy {
    @Override
    public void authenticate(@NonNull final Fragment fragment, @NonNull final AuthHelper.AuthenticationCallbacks listener) {
        // Returns without any listener callback when the activity is null or finishing.
        if (fragment.getActivity() == null || UIHelper.isFinishingOrNull(fragment.getActivity())) return;

        // Callbacks are posted on the activity's main executor, so the listener runs on the main
        // thread.
        BiometricPrompt biometricPrompt = new BiometricPrompt(fragment, ContextCompat.getMainExecutor(fragment.getActivity()),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        Log.d("RemoteAuth", "[BiometricStrategy] Error Code: " + errorCode);
                        // User cancellation and lockout also arrive here, and the listener gets
                        // them as an Exception carrying the code and the system message.
                        listener.onAuthenticationError(new Exception("error code: " + errorCode + " exception: " + errString.toString() ));
                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        // The AuthenticationResult is not passed on; the listener only learns that
                        // the check succeeded.
                        listener.onAuthenticationComplete(true);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        // A single rejected attempt leaves the prompt open; the final outcome is
                        // reported through success or error.
                        Log.d("RemoteAuth", "[BiometricStrategy] Attempt not recognised");
                    }
                });

        // With DEVICE_CREDENTIAL allowed, androidx does not permit a negative button, so none is
        // set.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric login for my app")
                .setSubtitle("Log in using your biometric credential")
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    // Result codes: 0 = can authenticate, 1 = nothing enrolled, 2 = unavailable
    @Override
    public int canAuthenticate(@NonNull Fragment fragment) {
        if (fragment.getContext() == null) return 2;
        BiometricManager biometricManager = BiometricManager.from(fragment.getContext());
        // The status covers both authenticators together, matching what the prompt in authenticate
        // will accept.
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return 0;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // Nothing enrolled maps to 1. Every other non-success status, such as missing or
                // busy hardware, falls to the default branch and gives 2.
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public void enroll(@NonNull Fragment fragment) {
        // Pressing Ok in the dialog starts the system security settings screen from the fragment.
        DialogHelper.showAlertDialog(fragment.getContext(), new DialogHelper.DialogButton("Ok",
                        (dialog, i) -> fragment.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS))), "Device Insecure",
                "Please set a PIN on your device.");
    }
}
