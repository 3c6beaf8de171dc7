/*
 * Collects a support query (subject, message, contact number, estate or complex, unit or stand) in
 * a form and hands it to EmailTask when the user submits. Each field flows both ways. Debounced
 * text changes from the views are written into SupportViewModel, and the view model's observables
 * write values back into the views only when they differ, so the round trip settles. Starting
 * values come from the launching intent's extras, or else are re-pushed from the view model's own
 * getters. Non-generic builds lock the estate field to the app name, while generic builds offer
 * estate suggestions whose choice also sets an additional email.
 */
package com.galvanix.accesscontrol.modules.registration;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.ActivityEmailSupportBinding;
import com.galvanix.accesscontrol.modules.registration.models.SupportViewModel;
import com.galvanix.accesscontrol.modules.registration.utils.EmailTask;
import com.galvanix.accesscontrol.modules.registration.utils.EstateArrayAdapter;
import com.galvanix.accesscontrol.modules.registration.utils.EstateSupportContract;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SupportActivity
        extends FragmentActivity {
    private static final String TAG = "SupportEmailActivity";
    private ActivityEmailSupportBinding binding;
    /**
     * Holds every text-change subscription made in bind() so onDestroy can dispose them together.
     */
    private CompositeDisposable mDisposable;
    SupportViewModel mViewModel;

    /**
     * Applies one chosen estate: its registrationEmail becomes the additional email and its
     * toString() becomes the estate text. The adapter is then removed so the text written back
     * into the field does not reopen the suggestion list, and focus moves on to the unit or stand
     * field. Calls before onCreate has set the view model do nothing.
     */
    final void setEstateComplex(EstateSupportContract contract) {
        if (mViewModel != null) {
            mViewModel.setAdditionalEmail(contract.registrationEmail);
            mViewModel.setEstateComplex(contract.toString());
            binding.etEstateComplex.dismissDropDown();
            binding.etEstateComplex.setAdapter(null);
            binding.etUnitStandNumber.requestFocus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmailSupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mDisposable = new CompositeDisposable();
        // ViewModelProviders scopes the view model to this activity, so its values outlive
        // configuration changes such as rotation.
        mViewModel = ViewModelProviders.of(this).get(SupportViewModel.class);

        // Set Message
        mViewModel.getMessageObservable()
                .observe(this, s -> {
                    // Empty or null values never clear a field. The equality check stops an
                    // identical value from being set again, which would move the cursor and
                    // trigger another debounced text emission.
                    if (!StringHelper.isNullOrEmpty(s)) {
                        if (!s.equals(binding.etMessage.getText().toString())) {
                            binding.etMessage.setText(s);
                        }
                    }
                });

        mViewModel.onAutoCompleteEstates()
                .observe(this, estateSupportContracts -> {
                    // The adapter is built for every emission, though it is only attached when
                    // there are two or more suggestions.
                    final EstateArrayAdapter estateAdapter = new EstateArrayAdapter<>(SupportActivity.this, R.layout.spinner_dropdown_item, estateSupportContracts);
                    // An empty list leaves the field as it is. A list of one estate is selected at
                    // once with no dropdown; for example, [A] calls setEstateComplex(A), while [A,
                    // B, C] attaches the adapter instead.
                    if (estateSupportContracts.size() > 0) {
                        if (estateSupportContracts.size() == 1) {
                            setEstateComplex(estateSupportContracts.get(0));
                        } else {
                            // When typing narrows the adapter's filtered list to exactly one
                            // estate, that estate is selected automatically, as if it had been
                            // tapped.
                            estateAdapter.setFilterListener(filteredContracts -> {
                                Log.d(TAG, "Estates: " + filteredContracts.size());
                                if (filteredContracts != null && filteredContracts.size() == 1) {
                                    setEstateComplex(filteredContracts.get(0));
                                }
                            });
                            binding.etEstateComplex.setAdapter(estateAdapter);
                            binding.etEstateComplex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The cast is needed because the adapter is used as a raw
                                    // type, so getItem returns Object.
                                    EstateSupportContract contract = (EstateSupportContract) estateAdapter.getItem(position);
                                    setEstateComplex(contract);
                                }
                            });
                        }
                    }
                });

        // Get Subject
        mViewModel.getSubjectObservable()
                .observe(this, s -> {
                    if (!StringHelper.isNullOrEmpty(s)) {
                        if (!s.equals(binding.etSubject.getText().toString())) {
                            binding.etSubject.setText(s);
                            Log.d(TAG, "Set Subject");
                        }
                    }
                });

        // Get Unit/Stand
        mViewModel.getUnitStandObservable()
                .observe(this, s -> {
                    if (!StringHelper.isNullOrEmpty(s)) {
                        if (!s.equals(binding.etUnitStandNumber.getText().toString())) {
                            binding.etUnitStandNumber.setText(s);
                            Log.d(TAG, "Set Unit/Stand");
                        }
                    }
                });

        // Get Cellphone
        mViewModel.getCellphoneObservable()
                .observe(this, s -> {
                    if (!StringHelper.isNullOrEmpty(s)) {
                        if (!s.equals(binding.etContactNumber.getText().toString())) {
                            binding.etContactNumber.setText(s);
                            Log.d(TAG, "Set Contact Number");
                        }
                    }
                });

        // Get Estate/Complex
        mViewModel.getEstateComplexObservable()
                .observe(this, s -> {
                    if (!StringHelper.isNullOrEmpty(s)) {
                        if (!s.equals(binding.etEstateComplex.getText().toString())) {
                            binding.etEstateComplex.setText(s);
                            Log.d(TAG, "Complex: " + s);
                        }
                    }
                });

        if (getIntent() != null) {
            final String subject = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
            final String message = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            // Custom extras are read as strings; any that are absent come back null and are passed
            // to the view model unchanged.
            final String cellphone = getIntent().getStringExtra("android.com.garbezo.openitem.PHONENUMBER");
            final String client = getIntent().getStringExtra("android.com.garbezo.openitem.CLIENTNAME");
            final String includeLogsStr = getIntent().getStringExtra("android.com.garbezo.openitem.INCLUDELOGS");

            Boolean parseLogs;
            try {
                // parseBoolean yields true only for "true" in any letter case; null, "yes" or "1"
                // all give false.
                parseLogs = Boolean.parseBoolean(includeLogsStr);
            } catch (Exception e) {
                parseLogs = false;
            }
            final Boolean isLog = parseLogs;
            mViewModel.setSubject(subject);
            mViewModel.setMessage(message);
            mViewModel.setEstateComplex(client);
            mViewModel.setCellphone(cellphone);
            mViewModel.setIncludeLogs(isLog);
        } else {
            // Re-setting each value from its own getter re-emits it to the observers above, which
            // fills the views from the view model's state.
            mViewModel.setSubject(mViewModel.getSubject());
            mViewModel.setMessage(mViewModel.getMessage());
            mViewModel.setCellphone(mViewModel.getCellphone());
            mViewModel.setEstateComplex(mViewModel.getEstateComplex());
            mViewModel.setUnitStand(mViewModel.getUnitStand());
            mViewModel.setIncludeLogs(mViewModel.getIncludeLogs().getValue());
        }

        // Runs after the intent handling, so in non-generic builds the app name replaces any
        // client name passed as an extra.
        if (!AppData.getInstance().getIsGenericApp()) {
            binding.etEstateComplex.setEnabled(false);
            mViewModel.setEstateComplex(getString(R.string.app_name));

            // The stored registration email wins; the string resource is the fallback, and the
            // additional email is set only if one of them is non-empty.
            String registrationEmail = AppData.getInstance().getRegistrationEmail();
            if (StringHelper.isNullOrEmpty(registrationEmail)) {
                registrationEmail = getString(R.string.registration_email);
            }

            if (!StringHelper.isNullOrEmpty(registrationEmail)) {
                Log.d(TAG, "Registration Email: " + registrationEmail);
                mViewModel.setAdditionalEmail(registrationEmail);
            }

            binding.itQueryType.setEndIconDrawable(null);
        } else {
            // In generic builds the end icon resets the estate choice: it drops the suggestions,
            // clears the text and hides itself. The cleared text reaches the view model after the
            // debounce, but the observer ignores empty values.
            binding.itQueryType.setEndIconOnClickListener(v -> {
                binding.etEstateComplex.setAdapter(null);
                binding.etEstateComplex.setText("");
                v.setVisibility(View.INVISIBLE);
                binding.etEstateComplex.requestFocus();
            });
        }

        // Pressing Done on the keyboard in the message field submits the form and consumes the
        // action; any other action is left to the default handling.
        binding.etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    handled = true;
                }
                return handled;
            }
        });

        bind();
    }

    private void bind() {
        binding.btnBack.setOnClickListener(v -> {
            finish();
        });

        binding.btnSend.setOnClickListener(v -> {
            submit();
        });

        // With debounce, only the text present after a 300 ms pause reaches the view model, so
        // typing "abc" quickly gives a single setSubject("abc"). RxJava's debounce delivers on its
        // computation scheduler, so these callbacks run off the main thread.
        mDisposable.add(RxTextView.textChanges(binding.etSubject).debounce(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Throwable {
                if (mViewModel != null) {
                    mViewModel.setSubject(charSequence.toString());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {

            }
        }));

        mDisposable.add(RxTextView.textChanges(binding.etMessage).debounce(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Throwable {
                if (mViewModel != null) {
                    mViewModel.setMessage(charSequence.toString());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {

            }
        }));

        mDisposable.add(RxTextView.textChanges(binding.etContactNumber).debounce(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Throwable {
                if (mViewModel != null) {
                    mViewModel.setCellphone(charSequence.toString());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {

            }
        }));

        // The estate field both stores its text and, from four characters upward, asks the view
        // model to filter estates. For example, "Oak" only stores the text, while "Oakw" also
        // filters, which can produce new suggestions for the observer in onCreate.
        mDisposable.add(RxTextView.textChanges(binding.etEstateComplex).debounce(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Throwable {
                if (mViewModel != null) {
                    mViewModel.setEstateComplex(charSequence.toString());

                    // Filter the Estates
                    if (charSequence.toString().length() >= 4) {
                        mViewModel.filterEstates(charSequence.toString());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {

            }
        }));

        mDisposable.add(RxTextView.textChanges(binding.etUnitStandNumber).debounce(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Throwable {
                if (mViewModel != null) {
                    mViewModel.setUnitStand(charSequence.toString());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {

            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "" + (requestCode == SupportViewModel.REQUEST_CODE_SUPPORT_EMAIL && resultCode == RESULT_OK));
        Log.d(TAG, "" + (SupportViewModel.REQUEST_CODE_SUPPORT_EMAIL) + resultCode);

        // When the support email request comes back as RESULT_CANCELED, the activity reports
        // RESULT_OK to its own caller and closes; any other result code leaves the form open.
        if (requestCode == SupportViewModel.REQUEST_CODE_SUPPORT_EMAIL && resultCode == RESULT_CANCELED) {
            // Return Code
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the binding makes the binding checks in submit skip the snackbar once the views
        // are gone.
        if (binding != null) {
            binding = null;
        }

        // Disposing stops pending debounced emissions from writing into the view model after the
        // activity is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public void submit() {
        // isValidForm returns null for a valid form and otherwise an error message, which is shown
        // in a snackbar.
        String err = mViewModel.isValidForm();
        if (err == null) {
            try {
                Date currentTime = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // The file name is the current date in the default time zone, formatted as
                // yyyy-MM-dd, then a dash, the cellphone value and ".txt".
                String dateTxt = formatter.format(currentTime) + "-" + mViewModel.getCellphone() + ".txt";

                // The constructor gets the app's private files directory, the file name, the
                // subject, the include-logs flag and the additional emails. The execute arguments
                // are positional, so cellphone, estate, unit or stand, and message must keep this
                // order.
                new EmailTask(this, getFilesDir().toString(), dateTxt,
                        mViewModel.getSubject(), mViewModel.getIncludeLogs().getValue(), mViewModel.getAdditionalEmails())
                        .execute(
                                mViewModel.getCellphone(),
                                mViewModel.getEstateComplex(),
                                mViewModel.getUnitStand(),
                                mViewModel.getMessage());
            } catch (Exception e) {
                // Exceptions thrown while building or starting the task are caught here; the
                // snackbar, log and Crashlytics record happen only while the views still exist.
                if (binding != null) {
                    SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Exception Submitting Query.");
                    Log.e(TAG, e.toString());
                    Crashlytics.getInstance().recordException(e);
                }
            }
        } else {
            if (binding != null) {
                SnackbarHelper.showExceptionSnackbar(binding.getRoot(), err);
            }
        }
    }
}
