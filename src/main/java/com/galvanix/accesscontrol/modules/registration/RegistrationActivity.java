/*
 * Registration screen that takes a phone number, works out which client it belongs to, requests a
 * one-time password for it, and hands off to VerificationActivity. onRegisteration validates the
 * number and chains getClientDetails into the view model's OTP request, storing the client's name,
 * key, email and report URL in AppData on the way. A successful request records an "OTP sent"
 * flag, phone number and send time in AppData, and onResume reads that flag to reopen verification
 * until onActivityResult clears it. The screen also shows the last known location, the app
 * version, and country-dependent phone input rules.
 */
package com.galvanix.accesscontrol.modules.registration;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.RegistrationActivityBinding;
import com.galvanix.accesscontrol.lib.location.FusedLocationProviderClient;
import com.galvanix.accesscontrol.lib.location.LocationServices;
import com.galvanix.accesscontrol.lib.location.OnSuccessListener;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.registration.lib.client.Client;
import com.galvanix.accesscontrol.modules.registration.lib.client.ClientDetails;
import com.galvanix.accesscontrol.modules.registration.lib.client.OTPRequest;
import com.galvanix.accesscontrol.modules.registration.lib.exception.EnrollmentException;
import com.galvanix.accesscontrol.modules.registration.lib.exception.UnknownEnrollmentException;
import com.galvanix.accesscontrol.modules.registration.lib.exception.UnspecifiedClientException;
import com.galvanix.accesscontrol.modules.registration.lib.exception.UserNotFoundException;
import com.galvanix.accesscontrol.modules.registration.models.RegistrationViewModel;
import com.galvanix.accesscontrol.modules.registration.utils.RegistrationHelper;
import com.galvanix.accesscontrol.modules.registration.utils.SupportHelper;
import com.galvanix.accesscontrol.utils.PhoneNumberUtil;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.controls.OpenItemActionButton;
import com.galvanix.openitemsdk.controls.OpenItemActionDialog;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.exceptions.registration.UnspecifiedEstateException;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * Owns the two Rx subscription containers and two progress dialogs for its lifetime; every network
 * chain started here is added to mDisposable so onDestroy can cancel it.
 */
public class RegistrationActivity extends FragmentActivity {
    private static final String TAG = "RegistrationActivity";
    public static final int LOCATION_PERMISSION_REQUEST = 1001;
    public static final String EXTRA_OTP = "EXTRA_OTP";
    /**
     * Intent extra keys read by VerificationActivity; showVerification fills the phone number
     * under this key and the client name under EXTRA_SELECTED_ESTATE.
     */
    public static final String EXTRA_PHONE_NUMBER_REGISTRATION = "PHONE_NUMBER_REGISTRATION";
    public static final String EXTRA_LIST_OF_ESTATES = "LIST_OF_ESTATES";
    public static final String EXTRA_SELECTED_ESTATE = "SELECTED_ESTATE";

    /**
     * Holds the current phone number and country values typed into the form, and performs the
     * client and OTP requests.
     */
    private RegistrationViewModel viewModel;

    private ProgressDialog mOTPRequestDialog;
    private CompositeDisposable disposables;
    private CompositeDisposable mDisposable;

    private FusedLocationProviderClient fusedLocationClient;
    private RegistrationActivityBinding binding;

    /**
     * Used only for South African numbers, together with a 10-character length limit, and applied
     * from the country change listener.
     */
    private InputFilter numberFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                // Any non-digit in the inserted range rejects the whole insertion by returning an
                // empty replacement, so pasting "08a1" inserts nothing rather than "081";
                // returning null keeps the input as typed.
                if (source != null && !Character.isDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Loading dialog shown while client details are fetched; mOTPRequestDialog replaces it once
     * the OTP request starts.
     */
    public ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegistrationActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Obtained through the provider so the same view model, and with it the typed phone
        // number, survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(RegistrationViewModel.class);

        bind();
        try {
            AppData.init(OpenItemSDK.getContext().getApplicationContext());
        } catch (Exception e) {
        }

        disposables = new CompositeDisposable();
        mDisposable = new CompositeDisposable();

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        try {
            if (getResources() != null) {
                // getPackageInfo can throw for a missing package name, and that lands in the catch
                // below, which leaves the version label unset instead of failing onCreate.
                String versionText = getResources().getString(R.string.version) + ": " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                binding.tvVersion.setText(versionText);

                // Tapping the version label opens a dialog with the device details, for support
                // purposes.
                binding.tvVersion.setOnClickListener(v -> {
                    new OpenItemActionDialog.Builder(RegistrationActivity.this)
                            .setTitle("Device Details")
                            .setMessage(BuildHelper.getDeviceDetails(RegistrationActivity.this) + "\n")
                            .setPrimaryAction(new OpenItemActionButton("Ok", (dialog, v1) -> {
                                dialog.dismiss();
                            }))
                            .create().show();
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not set version number.", e);
        }

        binding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is copied into the view model, which is the single source of the
                // number for the Next button, the Enter key and the support email.
                viewModel.setPhonenumber(s.toString());
            }
        });

        binding.etPhoneNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of the Enter press starts registration, so one press does
                // not submit twice; returning true consumes the event.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    onRegisteration(viewModel.getPhonenumber());
                    return true;
                }
                return false;
            }
        });

        dialog = new ProgressDialog(this);
        dialog.setTitle(getResources().getString(R.string.loading_progress_dialog));
        dialog.setMessage(getResources().getString(R.string.check_access_message));

        mOTPRequestDialog = new ProgressDialog(this);
        mOTPRequestDialog.setTitle(getResources().getString(R.string.otp_request));
        mOTPRequestDialog.setMessage(getResources().getString(R.string.otp_desc));

        if (binding.ccp != null) {
            binding.ccp.setOnCountryChangeListener(() -> {
                viewModel.setCountryCode(binding.ccp.getSelectedCountryNameCode());
                viewModel.setCountryPrefix(binding.ccp.getSelectedCountryCode());
                // South Africa gets digit-only input capped at 10 characters, so "0821234567" fits
                // while an eleventh digit is dropped; any other country clears all filters, so
                // digits, spaces and symbols are accepted without a length cap.
                if ("ZA".equalsIgnoreCase(binding.ccp.getSelectedCountryNameCode())) {
                    binding.etPhoneNumber.setFilters(new InputFilter[]{numberFilter, new InputFilter.LengthFilter(10)});
                } else {
                    binding.etPhoneNumber.setFilters(new InputFilter[]{});
                }
            });
            // Both the picker's default and its current selection come from the view model's
            // default country code.
            binding.ccp.setDefaultCountryUsingNameCode(viewModel.getDefaultCountryCode());
            binding.ccp.setCountryForNameCode(viewModel.getDefaultCountryCode());
        }
        binding.tvAppName.setText(R.string.app_name);
    }

    /**
     * Wires the support, Next and privacy policy buttons; called from onCreate after the binding
     * exists.
     */
    private void bind() {
        binding.btnSupport.setOnClickListener(view ->
        {
            Crashlytics.getInstance().log(Log.DEBUG, TAG, "Registration: Email Support...");

            new ActionDialog.Builder(this)
                    .setTitle("Support")
                    .setMessage(getResources().getString(R.string.registration_support))
                    .setPrimaryAction(new ActionDialogButton("Email Support", (actionDialog, view1) -> {
                        actionDialog.dismiss();
                        // The support mail carries the phone number currently in the view model,
                        // which may be empty if nothing was typed.
                        HashMap<String, String> parameters = new HashMap<>();
                        parameters.put("phoneNumber", viewModel.getPhonenumber());
                        SupportHelper.sendMailWithComplexName(this, parameters, new ProgressDialog(this));
                    }))
                    .create().show();
        });
        binding.btnActionBarNext.setOnClickListener(view ->
        {
            Crashlytics.getInstance().log(Log.DEBUG, TAG, "Registration: (" + viewModel.getPhonenumber() + ") onNextClick");
            onRegisteration(viewModel.getPhonenumber());
        });
        binding.tvPrivacyPolicy.setOnClickListener(view -> {
            try {
                String privacyPolicy = OpenItemSDK.getContext().getString(R.string.privacy_policy);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(privacyPolicy));
                // Checking for a matching activity first avoids an ActivityNotFoundException when
                // no browser is installed; the user gets a toast instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(OpenItemSDK.getContext(), "Unable to Open Web Browser", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Log.e(TAG, "RegistrationActivity.onPrivacyPolicy", e);
            }
        });
    }


    /**
     * Entry point for Next and the Enter key. An invalid number only shows a dialog and starts no
     * request.
     */
    public void onRegisteration(String phoneNumber) {
        Crashlytics.getInstance().log(Log.DEBUG, TAG, "Registration: Preforming Next.");

        if (PhoneNumberUtil.validatePhoneNumber(phoneNumber)) {
            // When this resource key is empty, getClientDetails first looks up the client by phone
            // number; otherwise the key is used directly.
            String clientConfigKey = getResources().getString(R.string.ClientConfigKey);
            Log.d(TAG, "Registration: Client Config Key -> " + clientConfigKey);

            // Subscribing shows the loading dialog; doFinally dismisses it when the lookup ends or
            // is disposed, so it also closes when the lookup fails.
            mDisposable.add(getClientDetails(phoneNumber, clientConfigKey)
                    .doOnSubscribe(disposable -> {
                        dialog.show();
                    })
                    .doFinally(() -> {
                        dialog.dismiss();
                    })
                    .flatMap(clientDetails -> {
                        Log.d(TAG, "Client Details: " + clientDetails.getClientName());
                        // Client details are stored in AppData before the OTP is requested, so
                        // later screens can read the client name, config key, registration email
                        // and report URL even if verification is reached through onResume.
                        AppData.getInstance().setClientName(clientDetails.getClientName());
                        AppData.getInstance().setClientConfigKey(clientDetails.getClientConfigKey());
                        AppData.getInstance().setRegistrationEmail(clientDetails.getRegistrationEmail());
                        AppData.getInstance().setBaseUrl(clientDetails.getReportURL());

                        Log.d(TAG, "Enroll Device for OTP");
                        // The loading dialog is closed here, before its doFinally runs, so it and
                        // the OTP dialog are not on screen together.
                        dialog.dismiss();
                        mOTPRequestDialog.show();

                        // The OTP request's result or error becomes the chain's outcome, so errors
                        // from either the lookup or the OTP request reach the same onError below.
                        return viewModel.requestOTP(this, phoneNumber, clientDetails);
                    })
                    .subscribeWith(new DisposableSingleObserver<OTPRequest>() {
                        @Override
                        public void onSuccess(OTPRequest otpRequest) {
                            Log.d(TAG, "OTP Requested");
                            // The send time is stored in whole seconds, for example 12,345 ms
                            // becomes 12 because of integer division.
                            AppData.getInstance().setVerificationOTPSentSeconds((System.currentTimeMillis() / 1000L));
                            // This flag makes onResume reopen verification if the user comes back
                            // to this screen before onActivityResult clears it.
                            AppData.getInstance().setIsRegistrationOTPSent(true);
                            AppData.getInstance().setPhoneNumberForVerification(otpRequest.getPhoneNumber());
                            // The phone number and client name come from the OTP response rather
                            // than from the typed input.
                            showVerification(otpRequest.getPhoneNumber(), otpRequest.getClientName());
                            mOTPRequestDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are handled by type in order; the first matching branch wins,
                            // and each dialog branch checks or relies on the activity still being
                            // shown.
                            mOTPRequestDialog.dismiss();
                            Log.d(TAG, "Exception: " + e.toString());

                            RegistrationActivity context = RegistrationActivity.this;
                            if (ExceptionHelper.isSSLException(e)) {
                                if (!UIHelper.isFinishingOrNull(context)) {
                                    new OpenItemActionDialog.Builder(RegistrationActivity.this)
                                            .setTitle("Network Exception")
                                            .setMessage(BuildHelper.getDeviceDetails(context) + "\n Exception: " + e.getMessage())
                                            .setPrimaryAction(new OpenItemActionButton("Allow Connection", (actionDialog, view) -> {
                                                RequestQueue certificatePinningRequestQueue = VolleyRequestQueue.getInstance(RegistrationActivity.this).getRequestQueueWithoutPinning();
                                                VolleyRequestQueue.getInstance(RegistrationActivity.this).setRequestQueue(certificatePinningRequestQueue, false);

                                                onRegisteration(phoneNumber);
                                                actionDialog.dismiss();
                                            }))
                                            .setSecondaryAction(new OpenItemActionButton("Dismiss", ((dialog, view) -> {
                                                dialog.dismiss();
                                            })))
                                            .create()
                                            .show();
                                }
                            } else {

                                // No host resolution or no connection shows a dialog with device
                                // details, skipped when the activity is finishing or gone.
                                if (e instanceof UnknownHostException || e instanceof NoConnectionError) {
                                    if (!UIHelper.isFinishingOrNull(context)) {
                                        new OpenItemActionDialog.Builder(RegistrationActivity.this)
                                                .setTitle("Network Unavailable")
                                                .setMessage(BuildHelper.getDeviceDetails(context) + "\n\n Exception: " + e.getMessage())
                                                .setSecondaryAction(new OpenItemActionButton("Ok", ((dialog, view) -> {
                                                    dialog.dismiss();
                                                })))
                                                .create()
                                                .show();
                                    }
                                } else if (e instanceof TimeoutError) {
                                    // The container may be absent from the layout, in which case a
                                    // timeout is not shown to the user.
                                    View viewContainer = RegistrationActivity.this.findViewById(R.id.lContainer);
                                    if (viewContainer != null) {
                                        SnackbarHelper.showExceptionSnackbar(viewContainer, "Network Timeout. Please try again.");
                                    }
                                } else if (e instanceof EnrollmentException) {
                                    // Enrollment failures go to the support alert, which receives
                                    // the message and the typed phone number.
                                    SupportHelper.showSupportAlert(RegistrationActivity.this, "RegistrationActivity", e.getMessage(), phoneNumber);
                                } else if (e instanceof UnknownEnrollmentException) {
                                    new ActionDialog.Builder(RegistrationActivity.this)
                                            .setTitle("OTP Request")
                                            .setMessage(e.getMessage())
                                            .setDrawable(R.drawable.error)
                                            .useAlternateDrawableLayout(true)
                                            .setPrimaryAction(new ActionDialogButton("Continue", (actionDialog, view2) -> {
                                                // "Continue" treats the OTP as sent even though the
                                                // request reported an unknown enrollment result: it
                                                // sets the same AppData state as onSuccess, using
                                                // the typed number and the client name carried by
                                                // the exception.
                                                AppData.getInstance().setVerificationOTPSentSeconds((System.currentTimeMillis() / 1000L));
                                                AppData.getInstance().setIsRegistrationOTPSent(true);
                                                AppData.getInstance().setPhoneNumberForVerification(phoneNumber);
                                                showVerification(phoneNumber, ((UnknownEnrollmentException) e).getClientName());
                                                actionDialog.dismiss();
                                            }))
                                            .setSecondaryAction(new ActionDialogButton("Cancel", (actionDialog, view2) -> {
                                                actionDialog.dismiss();
                                            }))
                                            .create().show();
                                } else if (e instanceof UnspecifiedEstateException) {
                                    // An unspecified estate is deliberately ignored here.
                                } else if (e instanceof UserNotFoundException) {
                                    // Raised by getClient when no client matches the number; the
                                    // user can email support with the number and the error text as
                                    // the body.
                                    new ActionDialog.Builder(RegistrationActivity.this)
                                            .setTitle("User Registration")
                                            .setMessage(e.getMessage())
                                            .setDrawable(R.drawable.error)
                                            .useAlternateDrawableLayout(true)
                                            .setPrimaryAction(new ActionDialogButton("Email Support", (actionDialog, view1) -> {
                                                HashMap<String, String> parameters = new HashMap<>();
                                                parameters.put("phoneNumber", viewModel.getPhonenumber());
                                                parameters.put("body", e.getMessage());
                                                SupportHelper.sendMailWithComplexName(RegistrationActivity.this, parameters, new ProgressDialog(RegistrationActivity.this));
                                                actionDialog.dismiss();
                                            }))
                                            .setSecondaryAction(new ActionDialogButton("Cancel", (actionDialog, view1) -> {
                                                actionDialog.dismiss();
                                            }))
                                            .create().show();
                                } else {
                                    // Anything unrecognised is recorded in Crashlytics and shown
                                    // as a generic snackbar when the container view exists.
                                    Crashlytics.getInstance().recordException(e);
                                    View viewContainer = RegistrationActivity.this.findViewById(R.id.lContainer);
                                    if (viewContainer != null) {
                                        SnackbarHelper.showExceptionSnackbar(viewContainer, "Registration Exception: Please try again.");
                                    }
                                }
                            }
                        }
                    }));
        } else {
            // Shown when PhoneNumberUtil rejects the number; no request is made.
            new ActionDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.invalid_number))
                    .setMessage(getResources().getString(R.string.phone_number_request))
                    .setPrimaryAction(new ActionDialogButton(getResources().getString(R.string.ok), (alertDialog, view) -> {
                        alertDialog.dismiss();
                    }))
                    .create().show();
        }
    }

    /**
     * Resolves the phone number to one client. When several are returned, only the first is used,
     * so a list of three yields element 0; an empty list, or a null first element, fails with
     * UserNotFoundException.
     */
    public Single<Client> getClient(String phoneNumber) {
        return viewModel.requestClients(this, phoneNumber)
                .flatMap(estateList -> {
                    return Single.create(new SingleOnSubscribe<Client>() {
                        @Override
                        public void subscribe(@NonNull SingleEmitter<Client> emitter) throws Exception {
                            Client selectedEstate = null;

                            if (estateList.size() > 0 && estateList.get(0) != null) {
                                int numberOfEstates = estateList.size();
                                Log.d(TAG, "Number Of Estates: " + numberOfEstates + " >> " + estateList.get(0).getClientName());
                                selectedEstate = estateList.get(0);
                            }

                            // Nothing is emitted once the subscriber has disposed, for example
                            // after onDestroy cleared mDisposable.
                            if (!emitter.isDisposed()) {
                                if (selectedEstate != null) {
                                    emitter.onSuccess(selectedEstate);
                                } else {
                                    emitter.onError(new UserNotFoundException("Unable to find phone number for " + phoneNumber));
                                }
                            }
                        }
                    });
                });
    }

    /**
     * With a key, details are fetched directly. Without one, the client is looked up first and
     * this method calls itself once with that client's key; the second call has a non-empty key,
     * so the recursion stops there. A client without a key fails with UnspecifiedClientException.
     */
    public Single<ClientDetails> getClientDetails(String phoneNumber, String clientConfigKey) {
        if (StringHelper.isNullOrEmpty(clientConfigKey)) {
            Log.d(TAG, "Request Client");
            return getClient(phoneNumber)
                    .flatMap(selectedClient -> {
                        if (!StringHelper.isNullOrEmpty(selectedClient.getClientConfigKey())) {
                            return getClientDetails(phoneNumber, selectedClient.getClientConfigKey());
                        } else {
                            return Single.error(new UnspecifiedClientException());
                        }
                    });
        } else {
            Log.d(TAG, "Request Client Details: " + clientConfigKey);
            return viewModel.requestClientDetails(this, phoneNumber, clientConfigKey);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Crashlytics.getInstance().log(Log.INFO, TAG, "Setting screen name: " + TAG);
        // Uses only the last cached location, requesting no fresh fix, so the result can be null,
        // for example just after location services are turned on.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    public void onSuccess(Location location) {
                        Log.d(TAG, "Received Last Location");
                        if (location != null) {
                            // The location is published both to the SDK and to the application for
                            // later requests.
                            OpenItemSDK.setLocation(location);
                            AccessControlApplication.setLocation(location);

                            Crashlytics.getInstance().log(Log.DEBUG, TAG, "Received location update > lat: " + location.getLatitude() + " lon:" + location.getLongitude() + " accuracy: " + location.getAccuracy());
                            RegistrationActivity.this.runOnUiThread(() -> {
                                RegistrationHelper.setLocationText(RegistrationActivity.this, binding.tvLocation, location.getLatitude() + ", " + location.getLongitude());
                            });

                            // Once a location is known, the click listener on the location text is
                            // removed; a null location instead hands the view to
                            // RegistrationHelper.setEnableLocationView.
                            binding.tvLocation.setOnClickListener(null);
                        } else {
                            RegistrationHelper.setEnableLocationView(RegistrationActivity.this, binding.tvLocation);
                        }
                    }
                });

        // Reopens verification on every resume while the OTP flag is set, using the stored phone
        // number and selected estate, so a user who leaves mid-verification returns to it.
        if (AppData.getInstance() != null && AppData.getInstance().getIsRegistrationOTPSent()) {
            Crashlytics.getInstance().log(Log.DEBUG, TAG, "OTP was sent previously. Advancing to verification.");
            showVerification(AppData.getInstance().getPhoneNumberForVerification(), AppData.getInstance().getSelectedEstate());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing mDisposable cancels any pending client or OTP request, so its callbacks do not
        // touch the binding, which is cleared just after.
        if (disposables != null && !disposables.isDisposed()) {
            Log.d(TAG, "Called Dispose");
            disposables.dispose();
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        binding = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        // Only the verification result is handled. A successful verification is passed on to this
        // activity's caller and the screen closes.
        if (AppData.INTENT_VERIFICATION_ACTIVITY == requestCode) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
            // The OTP flag and stored number are cleared whatever the result, so onResume does not
            // send the user straight back to verification after returning.
            AppData.getInstance().setIsRegistrationOTPSent(false);
            AppData.getInstance().setVerificationOTPSentSeconds((System.currentTimeMillis() / 1000L));
            AppData.getInstance().setPhoneNumberForVerification("");
        }
    }

    /**
     * Opens verification for a result; its outcome returns through onActivityResult under
     * AppData.INTENT_VERIFICATION_ACTIVITY.
     */
    public void showVerification(String number, String clientName) {
        Intent intent = new Intent(RegistrationActivity.this, VerificationActivity.class);
        intent.putExtra(EXTRA_PHONE_NUMBER_REGISTRATION, number);
        intent.putExtra(EXTRA_SELECTED_ESTATE, clientName);
        startActivityForResult(intent, AppData.INTENT_VERIFICATION_ACTIVITY);
    }

    @Override
    public void onBackPressed() {
        // Back closes every activity in this task and then ends the process, so it does not return
        // to any earlier screen.
        finishAffinity();
        System.exit(0);
    }
}
