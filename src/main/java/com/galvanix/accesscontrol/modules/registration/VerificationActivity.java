/*
 * Collects the OTP from either the pin field or the next button and runs one RxJava chain. The
 * view model checks the OTP, and its result is stored as the member number, together with the
 * estate and a registered flag. The client configuration is then requested and parsed into
 * AppData. A progress dialog covers the whole chain. Success finishes with RESULT_OK; an error at
 * any step clears the registered flag and the entered OTP and shows the error's message. Phone
 * number and estate arrive as Intent extras.
 */
package com.galvanix.accesscontrol.modules.registration;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.api.auth.RequestClientConfig;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.VerificationActivityBinding;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.registration.models.RegistrationViewModel;
import com.galvanix.accesscontrol.modules.registration.utils.RegistrationHelper;
import com.galvanix.accesscontrol.modules.registration.utils.SupportHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * The second registration step: the user enters the OTP the estate's server sent by SMS. A right
 * OTP registers the phone, the estate's configuration is loaded, and the screen finishes with
 * RESULT_OK.
 */
public class VerificationActivity extends FragmentActivity {
    private static final String TAG = "VerificationActivity";

    private VerificationActivityBinding binding;
    private RegistrationViewModel viewModel;
    private ProgressDialog dialog;
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private String mPhoneNumber;
    private String mEstate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerificationActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = ViewModelProviders.of(this).get(RegistrationViewModel.class);

        mPhoneNumber = getIntent().getStringExtra(RegistrationActivity.EXTRA_PHONE_NUMBER_REGISTRATION);
        mEstate = getIntent().getStringExtra(RegistrationActivity.EXTRA_SELECTED_ESTATE);

        binding.tvActionBarTitle.setText(R.string.verification_title);
        binding.tvDescription.setText(R.string.verification_description);
        binding.tvPhoneNumber.setText(mPhoneNumber);
        binding.tvEstateName.setText(mEstate);
        binding.tvSmsSent.setText(getString(R.string.verification_sms_sent, mPhoneNumber));
        // Stored in seconds while Date takes milliseconds, hence the factor, e.g. 90 s becomes
        // 90000 ms; the time is shown in the locale's short format.
        long sentSeconds = AppData.getInstance().getVerificationOTPSentSeconds();
        binding.tvSmsTimer.setText(getString(R.string.verification_sms_time,
                DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(sentSeconds * 1000L))));
        binding.tvVersion.setText(getString(R.string.version) + ": " + AccessControlApplication.getApplicationVersionName());

        Location location = AccessControlApplication.getLocation();
        // Without a known location, the view offers to enable it instead.
        if (location != null) {
            RegistrationHelper.setLocationText(this, binding.tvLocation, location.getLatitude() + ", " + location.getLongitude());
        } else {
            RegistrationHelper.setEnableLocationView(this, binding.tvLocation);
        }

        dialog = new ProgressDialog(this);
        dialog.setTitle(getString(R.string.loading_progress_dialog));
        dialog.setMessage(getString(R.string.verification_progress));

        // Finishing the pin and pressing next both lead to verify with the entered text.
        binding.etOtp.setOnPinEnteredListener(this::verify);
        binding.btnActionBarNext.setOnClickListener(v -> verify(binding.etOtp.getText().toString()));
        binding.buttonSupport.setOnClickListener(v -> {
            HashMap<String, String> parameters = new HashMap<>();
            // The support mail carries the phone number being verified.
            parameters.put("phoneNumber", mPhoneNumber);
            SupportHelper.sendMailWithComplexName(this, parameters, new ProgressDialog(this));
        });
    }

    /** Checks the OTP, registers the phone and loads the estate's configuration into AppData. */
    private void verify(String otp) {
        Crashlytics.getInstance().log(Log.DEBUG, TAG, "Verification: (" + mPhoneNumber + ") verify");
        mDisposable.add(viewModel.verifyOTP(mPhoneNumber, otp)
                .flatMap(phoneNumber -> {
                    // AppData is written before the configuration request, so if that request
                    // fails, onError undoes only the registered flag.
                    AppData.getInstance().setMemberNumber(phoneNumber);
                    AppData.getInstance().putSelectedEstate(mEstate);
                    AppData.getInstance().setIsRegistered(true);
                    return new RequestClientConfig().requestClientConfig();
                })
                .flatMap(result -> {
                    // A result carrying an exception becomes an error, so it reaches onError like
                    // a network failure.
                    if (result.getException() != null) return Single.<Boolean>error(result.getException());
                    AppData.getInstance().parse(result.getClientConfig());
                    return Single.just(true);
                })
                .doOnSubscribe(disposable -> dialog.show())
                .doFinally(() -> dialog.dismiss())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean registered) {
                        Log.d(TAG, "Registered " + mPhoneNumber);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "Verification failed: " + e);
                        Crashlytics.getInstance().recordException(e);
                        // Undoes the flag set in the chain; the member number and estate stay as
                        // written.
                        AppData.getInstance().setIsRegistered(false);
                        // The OTP field is emptied so a new code can be entered.
                        binding.etOtp.setText("");
                        new ActionDialog.Builder(VerificationActivity.this)
                                .setTitle(getString(R.string.verification_failed))
                                .setMessage(e.getMessage())
                                .setDrawable(R.drawable.error)
                                .useAlternateDrawableLayout(true)
                                .setPrimaryAction(new ActionDialogButton(getString(R.string.ok), (actionDialog, view) -> actionDialog.dismiss()))
                                .create().show();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a verification still running, so its callbacks don't act on a
        // destroyed activity.
        mDisposable.dispose();
    }
}
