/*
 * Shows a QR remote screen that checks camera and location permissions, optionally asks for device
 * authentication, then scans a barcode and triggers the remote it names. A tap on scanQr calls
 * onScanBarcode, which either requests permissions through the activity-scoped RemotesViewModel or
 * asks BarcodeViewModel to authenticate. The view model's events drive the rest. onAuthenticate
 * launches AuthHelper or goes straight to Scan, and onScan opens BarcodeScanner. Scan results and
 * credential-prompt results come back through onActivityResult, and onTrigger hands the Remote to
 * the parent's doTrigger. Most errors are reported to the parent model.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.barcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.FragmentRemoteQrBinding;
import com.galvanix.accesscontrol.lib.exceptions.AuthenticationException;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.barcode.BarcodeScanner;
import com.galvanix.accesscontrol.modules.remote.model.RemotesViewModel;
import com.galvanix.accesscontrol.modules.remote.remotes.RemoteFragment;
import com.galvanix.accesscontrol.modules.remote.remotes.barcode.model.BarcodeViewModel;
import com.galvanix.accesscontrol.modules.settings.utils.SettingsHelper;
import com.galvanix.openitemsdk.helpers.AuthHelper;
import com.galvanix.openitemsdk.helpers.LogHelper;
import com.galvanix.openitemsdk.helpers.auth.AuthManager;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.util.ArrayList;
import java.util.List;

public class RemoteBarcodeFragment extends RemoteFragment  {
    private static final String TAG = "QRRemote";

    BarcodeViewModel mViewModel;
    /**
     * Fetched from the activity's provider like the inherited mRemotesModel, so both fields refer
     * to the same instance.
     */
    RemotesViewModel mParentViewModel;

    private FragmentRemoteQrBinding binding;

    @Override
    public void onResume() {
        super.onResume();

        // binding exists only between onCreateView and onDestroy; this check runs on every resume,
        // so returning from the app settings screen updates which panel is shown.
        if(binding!=null) {
            if(hasPermissions()) {
                binding.permissionsRequired.setVisibility(View.GONE);
                binding.scanQr.setVisibility(View.VISIBLE);
            }
            else {
                binding.permissionsRequired.setVisibility(View.VISIBLE);
                binding.scanQr.setVisibility(View.GONE);
                binding.tvPermissionRequest.setText(getPermissionMessage());
                // Only permissions still missing are requested. For example, with proximity on,
                // camera granted and location denied, the message asks for location and the button
                // requests just ACCESS_FINE_LOCATION; an empty array launches nothing.
                binding.btnRequestPermissions.setOnClickListener(v->{
                    String[] permissions = getPermissions();
                    if(permissions.length>0) {
                        requestPermissionLauncher.launch(permissions);
                    }
                });
            }
        }
    }

    /**
     * Checks camera and fine location regardless of the GPS proximity setting, unlike
     * hasPermissions; with camera granted and location denied it returns a one-element array
     * holding ACCESS_FINE_LOCATION.
     */
    private String[] getPermissions() {
        List<String> missingPermissions = new ArrayList<>();

        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED){
            missingPermissions.add(Manifest.permission.CAMERA);
        }

        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        return missingPermissions.toArray(new String[]{});
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. The callback gets a map from each permission to its grant result. A
     * single denial is enough to offer the app settings dialog, while an empty map, as from a
     * cancelled request, leaves permissionsAccepted true and shows nothing.
     */
    private ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
        boolean permissionsAccepted = true;
        for (String permission : isGranted.keySet()) {
            if (!isGranted.get(permission)) {
                permissionsAccepted = false;
                break;
            }
        }

        if (!permissionsAccepted) {
            new ActionDialog.Builder(getActivity())
                    .setTitle("User Permissions")
                    .setMessage("Location & Camera Permissions are Required for QR Barcode Access.\nPlease Eanble them in the App Settings")
                    .setPrimaryAction(new ActionDialogButton("Settings", (dialog, which) -> {
                        SettingsHelper.showDeviceAppSettings(getActivity());
                        dialog.dismiss();
                    }))
                    .setSecondaryAction(new ActionDialogButton("Cancel", (dialog, which) -> dialog.dismiss()))
                    .create()
                    .show();
        }
    });

    /**
     * Permissions are checked again at tap time, since they can be revoked after onResume showed
     * the scan button.
     */
    private void onScanBarcode() {
        if(!hasPermissions()) {
            Log.d(TAG, "Request Permissions");
            requestPermissions();
        }
        else {
            mViewModel.Authenticate();
        }
    }

    @OnClick(R.id.cardBarcodeScan)
    public void onScanBarcode(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no activity, or one that is finishing, no view models or observers are set up and
        // mViewModel stays null; onActivityResult checks it before use.
        if(getActivity()!=null && !getActivity().isFinishing()) {
            mParentViewModel = ViewModelProviders.of(getActivity()).get(RemotesViewModel.class);
            mViewModel = ViewModelProviders.of(this).get(BarcodeViewModel.class);

            mViewModel.onAuthenticate().observe(this, (eventData)-> {
                Log.d(TAG, AppData.getInstance().getRemoteScanPasscodeMandatory() + "");

                // The passcode setting is read on each event rather than cached, so a change takes
                // effect on the next scan press.
                if (AppData.getInstance().getRemoteScanPasscodeMandatory()) {
                    if (eventData != null && !eventData.isHandled()) {
                        eventData.getEvent();
                        try {
                            // Device authentication runs first: its completion callback passes the
                            // request code to onAuthenticated, and its errors reach the parent as
                            // an AuthenticationException tagged with the SDK level.
                            AuthHelper.launchAuthenticationProcess(this, new AuthManager.AuthManagerCallback() {
                                @Override
                                public void onAuthenticationComplete(int requestCode) {
                                    mViewModel.onAuthenticated(requestCode);
                                }

                                @Override
                                public void onAuthenticationError(Exception ex) {
                                    AuthenticationException exception = new AuthenticationException("UserAuthenticationException: (SDK: " + Build.VERSION.SDK_INT + ") " + ex.toString());

                                    mParentViewModel.onException(exception);
                                }
                            });
                        } catch (Exception ex) {
                            // A failure to launch authentication at all is logged, recorded in
                            // Crashlytics and reported through onAuthenticationFailure, a
                            // different parent method from the one the error callback uses.
                            Log.d("RemoteAuth", "[RemoteQRBarcode] Exception: " + ex.toString());
                            Crashlytics.getInstance().log("Unable to Authentication User");
                            Crashlytics.getInstance().recordException(ex);

                            AuthenticationException exception = new AuthenticationException("UserAuthenticationException: (SDK: " + Build.VERSION.SDK_INT + ")" + ex.toString());
                            mParentViewModel.onAuthenticationFailure(exception);
                        }
                    }
                } else {
                    // No Authentication Required
                    if (eventData != null && !eventData.isHandled()) {
                        eventData.getEvent();
                        mViewModel.Scan();
                    }
                }
            });

            mViewModel.onException().observe(this, (eventData) -> {
                if (eventData != null && !eventData.isHandled()) {
                    if (mParentViewModel != null) {
                        mParentViewModel.onException(eventData.getEvent());
                    }
                }
            });

            mViewModel.onScan().observe(this, (eventData) -> {
                if (eventData != null && !eventData.isHandled()) {
                    eventData.getEvent();
                    Log.d(TAG, "On Scan Event...");
                    try {
                        // An exception from launching the scanner is passed to the view model
                        // instead of escaping the observer.
                        BarcodeScanner.Scan(RemoteBarcodeFragment.this);
                    } catch (Exception ex) {
                        mViewModel.onException(ex);
                    }
                }
            });

            mViewModel.onTrigger().observe(this, (eventData)-> {
                if(eventData!=null && !eventData.isHandled()){
                    Remote remote = eventData.getEvent();

                    if(mParentViewModel!=null) {
                        // The decoded Remote is triggered by the parent model, which is shared
                        // across the activity.
                        mParentViewModel.doTrigger(remote);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRemoteQrBinding.inflate(inflater, container, false);

        // Permissions are requested as soon as the view is built, before the user taps scan.
        if(!hasPermissions()) {
            requestPermissions();
        }

        bind();

        return binding.getRoot();
    }

    private void bind() {
        if(binding!=null) {
            binding.scanQr.setOnClickListener(v-> {
                // Each press is logged with the member number before the permission check, so
                // presses that end in a permission request are logged too.
                LogHelper.log(AppData.getInstance().getMemberNumber(), 0,
                        "QR Remote Scan Pressed", "QRButtonTrigger", "Attempting QR Remote Scan");
                onScanBarcode();
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(binding!=null) {
            binding = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "[BarcodeRemote] Received Results");

        // Every request code but the device credential prompt's is handled as a scan result.
        if(requestCode == AuthHelper.REQUEST_CODE_AUTHENTICATION) {
            // On RESULT_OK, the view model and AuthManager are both told of success; otherwise the
            // failure goes to both the parent model and AuthManager.
            if(mViewModel!=null && resultCode == Activity.RESULT_OK) {
                // Success
                mViewModel.onAuthenticated(resultCode);
                AuthManager.getInstance().onAuthenticationComplete(true);
            } else {
                // Fail
                AuthenticationException ex = new AuthenticationException("UserAuthenticationException: (SDK: " + Build.VERSION.SDK_INT + ") Pin / Pattern Based Authentication Failure");
                mParentViewModel.onException(ex);

                AuthManager.getInstance().onAuthenticationError(ex);
            }

        } else  {
            // Scan results need RESULT_OK and non-null data; parseActivityResult also returns null
            // for request codes other than the scanner's.
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "[BarcodeRemote] Barcode Received...");
                if (data != null) {
                    IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (scanResult != null) {
                        if(mViewModel!=null) {
                            mViewModel.onBarcodeScanned(getContext(), scanResult.getContents(), scanResult.getBarcodeImagePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Location counts only when GPS proximity is enabled, and hasCamera starts false, so a
     * detached fragment reports missing permissions; with proximity off, camera granted and
     * location denied, the result is true.
     */
    private boolean hasPermissions() {
        boolean hasLocation = true;
        boolean hasCamera = false;

        // if we need GPS Proximity, check Location
        if(AppData.getInstance().getMobileAppRemoteGPSProximity()) {
            hasLocation = (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        }

        if(getActivity()!=null) {
            hasCamera = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }

        if(hasLocation && hasCamera) {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Asks for both permissions through the parent model whatever is already granted, recording
     * each request in AppData first.
     */
    private void requestPermissions() {
        AppData.getInstance().permissionRequested(Manifest.permission.ACCESS_FINE_LOCATION);
        AppData.getInstance().permissionRequested(Manifest.permission.CAMERA);
        mParentViewModel.requestPermission(new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA });
    }

    /**
     * The location message is chosen only when proximity needs location and it is missing; in
     * every other case, including when only the camera is missing, the camera message is shown.
     */
    private String getPermissionMessage() {
        if(AppData.getInstance().getMobileAppRemoteGPSProximity() && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Is required and has not yet been granted
            return("Location Permission is Required for Performing QR Based Access. Please Grant Location Permissions");
        } else {
            return("Camera Permission is Required to Perform QR Based Access. Please Grant Camera Permissions");
        }
    }
}
