/*
 * Authenticates with a fingerprint through the Goldfinger library inside a custom dialog, and
 * falls back to CredentialStrategy when no fingerprint hardware or enrollment is present or after
 * three failed reads. A successful read stores the value Goldfinger returns as the mobile app
 * passcode in OpenItemData before it reports true. Cancelling the dialog stops the scan and
 * reports false. canAuthenticate checks only whether the device has a secure lock.
 */
package com.galvanix.openitemsdk.helpers.auth.managers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import co.infinum.goldfinger.Goldfinger;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.AuthHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;

public class FingerprintStrategy implements IAuthStrategy {
    boolean overrideFingerprint = false;
    @Override
    public void authenticate(@NonNull Fragment ctx, @NonNull final AuthHelper.AuthenticationCallbacks listener) {
        // A new Goldfinger instance is built for each call, and the dialog and scan callbacks
        // below share it so that either one can cancel the scan.
        Goldfinger gf = new Goldfinger.Builder(ctx.getContext()).build();
        CredentialStrategy credentialStrategy = new CredentialStrategy();
        // The fallback runs before the activity check below, so CredentialStrategy's own null or
        // finishing guard applies in this case.
        if (!gf.hasFingerprintHardware() || !gf.hasEnrolledFingerprint()) {
            credentialStrategy.authenticate(ctx, listener);
            return;
        }
        if (ctx.getActivity() == null || ctx.getActivity().isFinishing()) return;

        LayoutInflater inflater = ctx.getLayoutInflater();
        // Inflated with a null root; the text and icon views are changed on every failed read.
        View view = inflater.inflate(R.layout.dialog_fingerprint_auth, null);
        TextView v = view.findViewById(R.id.text);
        ImageView icon = view.findViewById(R.id.icon);

        // setCancelable(false) blocks dismissal by the back key or an outside touch, so the Cancel
        // button is the only way to reach the cancel listener, which stops the scan and reports
        // false.
        Dialog authDialog = new AlertDialog.Builder(ctx.getContext())
                .setTitle(ctx.getString(R.string.dialog_fingerprint_title))
                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface.cancel())
                .setCancelable(false)
                .setOnCancelListener((dialogInterface) -> {
                    gf.cancel();
                    if (listener != null)
                        listener.onAuthenticationComplete(false);
                }).setView(view).create();

        // A one-element array lets the anonymous callback change the counter, because captured
        // locals must be effectively final.
        final int[] numberOfTries = {0};

        gf.authenticate(new Goldfinger.Callback() {
            @Override
            public void onSuccess(String value) {
                // dismiss() does not fire the cancel listener, so a success is never also reported
                // as false.
                gf.cancel();
                OpenItemData.getInstance().setMobileAppPasscode(value);
                if (listener != null) {
                    listener.onAuthenticationComplete(true);
                }
                authDialog.dismiss();
            }

            @Override
            public void onError(co.infinum.goldfinger.Error error) {
                // Pre-increment counts this failure. The first and second failures only flash the
                // indicator. On the third, the counter becomes 3, the dialog closes, the scan
                // stops and the credential screen starts. The red flash below still runs after
                // that.
                if (++numberOfTries[0] == 3) { // on the third failure, fall back to the device credential
                    authDialog.dismiss();
                    gf.cancel();
                    try {
                        credentialStrategy.authenticate(ctx, listener);
                    } catch (Exception e) {
                        // If starting the credential screen throws, an error dialog is shown
                        // instead of a listener callback.
                        DialogHelper.showFinalizerErrorDialog(ctx, R.string.dialog_auth_error_title, R.string.dialog_auth_error_message);
                    }
                }

                icon.setColorFilter(Color.RED);
                v.setText(ctx.getString(R.string.dialog_fingerprint_failed));

                // Reset the indicator after a second
                new Handler().postDelayed(() -> {
                    icon.setColorFilter(null);
                    v.setText(ctx.getString(R.string.dialog_fingerprint_idle));
                }, 1000);
            }
        });

        authDialog.show();
    }

    // Result codes: 0 = can authenticate, 1 = nothing enrolled, 2 = unavailable
    @Override
    public int canAuthenticate(@NonNull Fragment fragment) {
        // Fingerprint enrollment is not checked here; any device with a PIN, pattern or password
        // gives 0, because authenticate can fall back to the credential screen.
        KeyguardManager kgm = (KeyguardManager) fragment.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (kgm == null)
            return 2;
        else if (kgm.isDeviceSecure())
            return 0;
        else
            return 1;
    }

    @Override
    public void enroll(@NonNull Fragment fragment) {
        // Pressing Ok opens the system security settings so the user can set a lock.
        DialogHelper.showAlertDialog(fragment.getContext(), new DialogHelper.DialogButton("Ok",
                (dialog, i) -> fragment.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS))), "Device Insecure",
                "Please set a PIN on your device.");
    }
}
