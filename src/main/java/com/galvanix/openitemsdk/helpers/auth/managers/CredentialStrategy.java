/*
 * Confirms identity through the system's confirm-device-credential screen (PIN, pattern or
 * password), which it gets from KeyguardManager. The screen is started for a result with
 * AuthHelper.REQUEST_CODE_AUTHENTICATION, so the outcome comes back to the fragment's
 * onActivityResult and never through the callbacks parameter. canAuthenticate reports 0 when the
 * lock screen is secure.
 */
package com.galvanix.openitemsdk.helpers.auth.managers;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.AuthHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;

public class CredentialStrategy implements IAuthStrategy {
    @Override
    public void authenticate(@NonNull Fragment fragment, @NonNull AuthHelper.AuthenticationCallbacks callbacks) {
        // Returns without any callback when the activity is null or finishing.
        if (UIHelper.isFinishingOrNull(fragment.getActivity())) return;
        KeyguardManager kgm = (KeyguardManager) fragment.getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        // When the service is null, nothing is launched and the callbacks are never called.
        if (kgm != null) {
            Intent intent = kgm.createConfirmDeviceCredentialIntent(fragment.getString(R.string.keyguard_auth_title),
                    fragment.getString(R.string.keyguard_auth_message));
            // The result goes to the fragment's onActivityResult under this request code; the
            // callbacks argument is unused.
            fragment.startActivityForResult(intent, AuthHelper.REQUEST_CODE_AUTHENTICATION);
        }
    }

    // Result codes: 0 = can authenticate, 1 = nothing enrolled, 2 = unavailable
    @Override
    public int canAuthenticate(@NonNull Fragment fragment) {
        if (UIHelper.isFinishingOrNull(fragment.getActivity())) return 2;
        KeyguardManager kgm = (KeyguardManager) fragment.getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        // A missing service gives 2, a secure keyguard gives 0, and an unlocked or swipe-only
        // keyguard gives 1.
        if (kgm == null)
            return 2;
        else if (kgm.isKeyguardSecure())
            return 0;
        else
            return 1;
    }

    @Override
    public void enroll(@NonNull Fragment fragment) {
        DialogHelper.showAlertDialog(fragment.getContext(), new DialogHelper.DialogButton("Ok",
                        (dialog, i) -> fragment.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS))), "Device Insecure",
                "Please set a PIN on your device.");
    }
}
