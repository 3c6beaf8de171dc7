/*
 * Authenticates the user with the androidx BiometricPrompt when a weak-class biometric is usable,
 * and otherwise hands the whole request to a CredentialStrategy that shows the system
 * device-credential screen. authenticate sends the prompt's final success or error to the caller's
 * AuthenticationCallbacks. canAuthenticate gives the same 0/1/2 availability codes as the other
 * strategies, counting a secure lock screen as usable. enroll shows a dialog whose button opens
 * the system security settings.
 */
package com.galvanix.openitemsdk.helpers.auth.managers;

import android.app.KeyguardManager;
import android.content.Context;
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

public class BiometricCredentialStrategy implements IAuthStrategy {
    private final static String TAG = "BiometricCredential";

    /**
     * Fallback created once per instance and used whenever the weak-biometric check in
     * authenticate does not report success.
     */
    private CredentialStrategy credentialStrategy = new CredentialStrategy();

    @Override
    public void authenticate(@NonNull final Fragment fragment, @NonNull final AuthHelper.AuthenticationCallbacks listener) {
        // Returns without calling the listener when the fragment is detached or its activity is
        // null or finishing, so the caller gets no callback at all in that case.
        if (fragment.getContext() == null || fragment.getActivity() == null || UIHelper.isFinishingOrNull(fragment.getActivity())) return;

        BiometricManager biometricManager = BiometricManager.from(fragment.getContext());

        // Only BIOMETRIC_WEAK is checked here, so every other status (no hardware, none enrolled,
        // update required and so on) takes the default branch to the device-credential screen.
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                // Callbacks run on the activity's main executor, so the listener is always called
                // on the main thread.
                BiometricPrompt biometricPrompt = new BiometricPrompt(fragment, ContextCompat.getMainExecutor(fragment.getActivity()),
                        new BiometricPrompt.AuthenticationCallback() {
                            @Override
                            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                                Log.d("RemoteAuth", "[BiometricCredentialStrategy] Error Code: " + errorCode);
                                super.onAuthenticationError(errorCode, errString);
                                // Cancellation and lockout reach the listener through this path as
                                // an Exception whose message holds the numeric code and the system
                                // text.
                                listener.onAuthenticationError(new Exception("error code: " + errorCode + " exception: " + errString.toString() ));
                            }

                            @Override
                            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                                super.onAuthenticationSucceeded(result);
                                listener.onAuthenticationComplete(true);
                            }

                            @Override
                            public void onAuthenticationFailed() {
                                super.onAuthenticationFailed();
                                // A rejected biometric does not close the prompt, so this can fire
                                // several times before a final success or error; the listener only
                                // hears that final result.
                                Log.d("RemoteAuth", "[BiometricCredentialStrategy] Biometric not recognized, prompt still open");
                            }
                        });

                // DEVICE_CREDENTIAL is allowed alongside the biometric, so the prompt can offer
                // PIN entry itself; androidx forbids a negative button in that case, which is why
                // none is set.
                BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Authenticate")
                        .setSubtitle("Please Authenticate")
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                        .build();
                biometricPrompt.authenticate(promptInfo);
                break;
            default:
                credentialStrategy.authenticate(fragment, listener);
                break;
        }
    }

    // Result codes: 0 = can authenticate, 1 = nothing enrolled, 2 = unavailable
    @Override
    public int canAuthenticate(@NonNull Fragment fragment) {
        // A detached fragment counts as unavailable.
        if (fragment.getContext() == null) return 2;
        BiometricManager biometricManager = BiometricManager.from(fragment.getContext());
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return 0;
            default:
                // Also guards the getActivity() call below, which would fail on a null activity.
                if (UIHelper.isFinishingOrNull(fragment.getActivity())) return 2;
                KeyguardManager keyguardManager = (KeyguardManager) fragment.getActivity().getSystemService(Context.KEYGUARD_SERVICE);
                // Because authenticate falls back to the credential screen, a secure lock screen
                // alone is enough for 0. For example, a device with a PIN but no fingerprint gets
                // a non-success status, then isKeyguardSecure is true, so it returns 0.
                if (keyguardManager == null)
                    return 2;
                else if (keyguardManager.isKeyguardSecure())
                    return 0;
                else
                    return 1;
        }
    }

    @Override
    public void enroll(@NonNull Fragment fragment) {
        // Same insecure-device dialog as the other strategies; pressing Ok opens the security
        // settings screen.
        DialogHelper.showAlertDialog(fragment.getContext(), new DialogHelper.DialogButton("Ok",
                (dialog, i) -> fragment.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS))), "Device Insecure",
                "Please set a PIN on your device.");
    }

}
