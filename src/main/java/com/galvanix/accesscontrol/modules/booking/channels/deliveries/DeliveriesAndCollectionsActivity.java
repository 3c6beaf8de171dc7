/*
 * Runs a booking form for deliveries, collections and similar visits. It fills the
 * purpose-of-visit, type-of-service, residence and company dropdowns from local lookup data, and
 * it shows or hides fields depending on the chosen purpose code. The start and end dates are kept
 * as Date objects in the tags of their text fields. setStartDate and setEndDate write them, and
 * the date pickers and donePressed read them. A photo from the crop screen or the gallery is
 * loaded into ivPhoto by onActivityResult. donePressed checks the form, encodes what ivPhoto shows
 * as base64, sends the booking through DeliveriesCollectionsRepository, and reports the reply in a
 * dialog. The activity finishes with RESULT_OK after a success dialog or RESULT_CANCELED from the
 * back button, and onDestroy disposes any pending request.
 */
package com.galvanix.accesscontrol.modules.booking.channels.deliveries;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.DeliveriesCollectionsActivityBinding;
import com.galvanix.accesscontrol.lib.ResidenceManager;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.DownloadHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.PermissionHelper;
import com.galvanix.openitemsdk.helpers.PhotoHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.CustomerContract;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.helpers.communication.RealmHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.ui.cropper.CropImage;
import com.garbezo.openitemcore.ui.cropper.CropImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

public class DeliveriesAndCollectionsActivity extends AppCompatActivity {

    private static final String TAG = DeliveriesAndCollectionsActivity.class.getSimpleName();
    /**
     * Minimum gap in milliseconds between two openings of the date picker; showDatePicker ignores
     * calls that come sooner.
     */
    private static final long DEBOUNCE = 2000;

    private DeliveriesCollectionsActivityBinding binding;
    /**
     * Intent extra holding a purpose-of-visit code; when it is present, bindPOV locks the purpose
     * field to that code's name.
     */
    public static final String EXTRA_PURPOSE_OF_VISIT_CODE = "EXTRA_PURPOSE_OF_VISIT_CODE";

    /**
     * Time in milliseconds when a date picker was last shown; 0 means none has been shown yet, so
     * the first call is never debounced.
     */
    private long mTimestamp = 0;
    /**
     * Collects the booking request subscription so onDestroy can cancel it while a request is
     * still running.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflation and bind() sit inside the try, so a failure anywhere in setup goes to
        // ExceptionHelper instead of escaping onCreate.
        try {
            super.onCreate(savedInstanceState);
            binding = DeliveriesCollectionsActivityBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            // Must run after setContentView, because it wires listeners onto views that belong to
            // the inflated binding.
            bind();
        } catch (Exception e) {
            ExceptionHelper.handleException(this, e);
        }
    }

    /**
     * Shows the purpose-of-visit section (pov) instead of the type-of-service one (tov) when a
     * code comes in the intent or when the lookup holds any purposes. It then fills the purpose
     * dropdown and installs its click listener, which switches the terms-and-conditions panel and
     * calls selectPurposeOfVisit. A preset code is pushed through that same listener at the end,
     * so the listener has to be installed before that step.
     */
    private void bindPOV() {
        try {
            // Stays empty when there is no intent, which sends the code down the no-preset branch
            // below.
            var purposeOfVisitCode = "";
            if (getIntent() != null) {
                purposeOfVisitCode = getIntent().getStringExtra(EXTRA_PURPOSE_OF_VISIT_CODE);
            }

            if (!StringHelper.isNullOrEmpty(purposeOfVisitCode)) {
                binding.tov.setVisibility(View.GONE);
                binding.pov.setVisibility(View.VISIBLE);

                var realmResult = LookupItemRepository.LookUpPurposeOfVisitByCode(purposeOfVisitCode);

                // If the code has no lookup row, the pov section is already visible but the field
                // stays editable and the title is not changed.
                if (realmResult != null) {
                    var povName = realmResult.realmGet$Name();

                    binding.tvTitle.setText(povName);
                    // The false argument sets the text without filtering the dropdown. Disabling
                    // the field then stops the user from changing a purpose that came in the
                    // intent.
                    binding.etPurposeOfVisit.setText(povName, false);
                    binding.etPurposeOfVisit.setEnabled(false);
                    selectPurposeOfVisit(purposeOfVisitCode);
                }
            } else {
                String[] povLookUps = LookupItemRepository.LookUpPurposeOfVisit();
                // Without a preset code, an empty lookup array leaves the sections as the layout
                // defines them. Any purpose at all switches the form to the pov section.
                if (povLookUps.length != 0) {
                    binding.tov.setVisibility(View.GONE);
                    binding.pov.setVisibility(View.VISIBLE);
                }
            }

            String[] povLookUps = LookupItemRepository.LookUpPurposeOfVisit();
            ArrayList<StringListDialogItem> povDialogItems = new ArrayList<>();
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, povLookUps);
            // TYPE_NULL stops the keyboard from typing into the field, so its value comes only
            // from a dropdown pick or setText.
            binding.etPurposeOfVisit.setInputType(InputType.TYPE_NULL);
            binding.etPurposeOfVisit.setAdapter(adapter);
            binding.etPurposeOfVisit.setOnItemClickListener((parent, view, position, id) -> {
                // A Realm instance is opened for each pick and closed by try-with-resources. The
                // lookup matches the row by its display name, not by its code.
                try (Realm realm = Realm.getDefaultInstance()) {
                    var selectedItem = (String)parent.getAdapter().getItem(position);

                    if (Objects.equals(selectedItem, null) || StringHelper.isNullOrEmpty(selectedItem)) {
                        // Nothing is selected
                    } else {
                        // Get the real selected item.
                        var realmResult = realm.where(LookupItemContract.class).equalTo("Name", selectedItem).findFirst();

                        // A purpose whose Action is a link ending in ".pdf" needs its terms
                        // accepted. The panel is shown, and Book is disabled and greyed until the
                        // checkbox below is ticked.
                        if (realmResult != null
                                && !StringHelper.isNullOrEmpty(realmResult.realmGet$Action())
                                && realmResult.realmGet$Action().endsWith(".pdf")) {
                                    binding.lTermsConditions.setVisibility(View.VISIBLE);
                                    binding.btnBook.setEnabled(false);
                                    binding.btnBook.setBackgroundTintList(getResources().getColorStateList(R.color.disabled_btn));
                                    // For example, a purpose named "Taxi" gives the button label
                                    // "Taxi Ts & Cs".
                                    binding.btnDisclaimer.setText(realmResult.realmGet$Name() + " Ts & Cs");
                                    binding.btnDisclaimer.setOnClickListener(v -> {
                                        String[] aStr;

                                        // The file name is the last piece after "=" when the
                                        // Action contains "=", otherwise the last path segment.
                                        // For example, "get?file=Site%20Rules.pdf" gives
                                        // "Site%20Rules.pdf", which decodes to "Site Rules.pdf".
                                        if (realmResult.realmGet$Action().contains("=")) {
                                            aStr = realmResult.realmGet$Action().split("=");
                                        } else {
                                            aStr = realmResult.realmGet$Action().split("/");
                                        }

                                        String fileName = aStr[aStr.length - 1];
                                        try {
                                            fileName = URLDecoder.decode(fileName, "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            // If decoding fails, the raw segment is kept as the
                                            // file name.
                                            Log.e(TAG, "Could not decode file URL.", e);
                                        }

                                        // Turns any "+" still left, for example one decoded from
                                        // "%2B" or one kept after a failed decode, into a space.
                                        fileName = fileName.replace("+", " ");

                                        // The download starts only when the helper reports the
                                        // write permission as granted; otherwise this tap starts
                                        // no download.
                                        if (PermissionHelper.isPermissionGrantedAndRequest(this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                            DownloadHelper.downloadFileFromURL(this, realmResult.realmGet$Action(), fileName);
                                        }
                                    });

                                    // Ticking the box re-enables Book with its normal look, and
                                    // unticking greys it out again. Book therefore follows the
                                    // checkbox for as long as this PDF purpose is selected.
                                    binding.cbTermsConditionsAccept.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                        if (isChecked) {
                                            binding.btnBook.setEnabled(true);
                                            // The tint has to be cleared, or the disabled tint set
                                            // earlier would keep colouring the gradient
                                            // background.
                                            binding.btnBook.setBackground(getResources().getDrawable(R.drawable.button_primary_gradient));
                                            binding.btnBook.setBackgroundTintList(null);
                                        } else {
                                            binding.btnBook.setEnabled(false);
                                            binding.btnBook.setBackgroundTintList(getResources().getColorStateList(R.color.disabled_btn));
                                        }
                                    });
                        } else {
                            // A purpose without a PDF hides the panel and re-enables Book. This
                            // undoes the lock left by a PDF purpose picked before it.
                            binding.lTermsConditions.setVisibility(View.GONE);
                            binding.btnBook.setEnabled(true);
                            binding.btnBook.setBackground(getResources().getDrawable(R.drawable.button_primary_gradient));
                            binding.btnBook.setBackgroundTintList(null);
                        }

                        // The field layout is switched for both kinds of purpose, and only when
                        // the name matched a lookup row.
                        if (realmResult != null) {
                            selectPurposeOfVisit(realmResult.realmGet$Code());
                        }
                    }
                } catch (Exception ignore) {
                }
            });

            // A preset purpose goes through the same terms handling as a dropdown choice.
            var presetPov = StringHelper.isNullOrEmpty(purposeOfVisitCode) ? null : LookupItemRepository.LookUpPurposeOfVisitByCode(purposeOfVisitCode);
            // Builds a one-row ListView so that the listener's parent.getAdapter().getItem(0)
            // returns the preset name. The listener does not use the view or id arguments, so null
            // and 0 are passed for them.
            if (presetPov != null) {
                ListView presetList = new ListView(this);
                presetList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, new String[]{presetPov.realmGet$Name()}));
                binding.etPurposeOfVisit.getOnItemClickListener().onItemClick(presetList, null, 0, 0);
            }
        } catch (Exception e) {
            // Errors are logged and reported, and the rest of bind() carries on.
            Log.d(TAG, "Exception: " + e.toString());
            ExceptionHelper.handleException(this, e);
        }
    }

    /**
     * Fills the type-of-service dropdown with three fixed choices. When the pov section is hidden,
     * donePressed sends this field's text as the type.
     */
    private void bindTOS() {
        try {
            String typeOfService[] = {"Delivery", "Collection", "Service"};
            ArrayList<StringListDialogItem> tosDialogItems = new ArrayList<>();
            for (String tos : typeOfService) {
                tosDialogItems.add(new StringListDialogItem(tos));
            }

            ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, typeOfService);
            binding.etTypeOfService.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            binding.etTypeOfService.setAdapter(adapter);
        } catch (Exception e) {
            Log.d(TAG, "Exception: " + e.toString());
            ExceptionHelper.handleException(this, e);
        }
    }

    /**
     * Wires the whole form: the photo chooser, today's dates, the residence picker, both date
     * fields and the two buttons, then the purpose, service and company dropdowns. bindPOV runs
     * after the default title is set, so a preset purpose's name replaces that title.
     */
    private void bind() {
        if (binding != null) {
            binding.lPhoto.setOnClickListener((v) -> {
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Photo");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Opens the crop screen with a fixed-ratio oval crop. Its result comes
                        // back under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE in
                        // onActivityResult.
                        if (options[item].equals("Take Photo")) {
                            CropImage
                                    .activity()
                                    .setCropShape(CropImageView.CropShape.OVAL)
                                    .setFixAspectRatio(true)
                                    .start(DeliveriesAndCollectionsActivity.this);
                        } else if(options[item].equals("Choose from Gallery")) {
                            // The gallery uses request code 3, which onActivityResult matches. If
                            // the read permission is missing, it is requested instead, and the
                            // user has to choose the option again.
                            if (requestImagePermissions(DeliveriesAndCollectionsActivity.this)) {
                                PhotoHelper.requestImage(DeliveriesAndCollectionsActivity.this, 3);
                            }
                        } else if(options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            });

            // Both dates start as today. Their tags are therefore set before any picker or
            // donePressed reads them, and the date texts are never empty.
            Date now = new Date();
            setStartDate(now);
            setEndDate(now);
            binding.tvTitle.setText(getString(R.string.DeliveriesCollections_Title));
            binding.getRoot().requestFocus();

            // The residence picker appears only when there are linked residences. Its input type
            // stops typing, so a choice comes only from the list.
            if ((binding.lResidences != null) && ResidenceManager.hasLinkedResidences()) {
                binding.lResidences.setVisibility(View.VISIBLE);
                binding.etResidences.setInputType(InputType.TYPE_NULL);
                binding.etResidences.setAdapter(ResidenceManager.getAdapter(this));
                binding.etResidences.setOnItemClickListener((parent, view, position, id) -> {
                    var customer = (CustomerContract)parent.getAdapter().getItem(position);
                    var customerID = customer.realmGet$CustomerID();
                    // A pick stores the customer ID in AppData. donePressed takes the customer ID
                    // from ResidenceManager's active or primary residence, not from this field.
                    AppData.getInstance().setCustomerIDOnly(customerID);
                });

                // Shows the active residence, falling back to the primary one, which is the same
                // order donePressed uses.
                if (ResidenceManager.getActiveResidence() != null) {
                    binding.etResidences.setText(ResidenceManager.getActiveResidence().toString(), false);
                } else {
                    binding.etResidences.setText(ResidenceManager.getPrimaryResidence().toString(), false);
                }
            } else {
                binding.lResidences.setVisibility(View.GONE);
            }

            // The start picker's minimum is the current start date and its limit is 30 days after
            // it. For example, with a start of 1 March, any day from 1 March to 31 March can be
            // chosen, so the start can never move earlier than its present value.
            binding.etStartDate.setOnClickListener((v) -> {
                Date startDate = (Date) binding.etStartDate.getTag();
                Date minDate = startDate;
                int days = 30;
                showDatePicker(minDate, days, (view, year, month, day) -> {
                    // The picker's month is zero-based, as GregorianCalendar expects, and the
                    // result is midnight of the chosen day.
                    Date selectedDate = new GregorianCalendar(year, month, day).getTime();
                    setStartDate(selectedDate);

                    // If the end date is now before the start date, move it to the start date.
                    if (binding.etEndDate.getTag() != null) {
                        var endDate = (Date) binding.etEndDate.getTag();
                        // Keeps the end date no earlier than the start date. For example, with an
                        // end of the 5th and a new start of the 8th, the end becomes the 8th.
                        if (endDate.before(selectedDate)) {
                            setEndDate(selectedDate);
                        }
                    }
                });
            });

            // The end picker's minimum is the current end date, and -1 turns off the upper limit.
            // The end date can therefore only move later.
            binding.etEndDate.setOnClickListener((v) -> {
                Date endDate = (Date) binding.etEndDate.getTag();
                Date minDate = endDate;
                int days = -1;
                showDatePicker(minDate, days, (view, year, month, day) -> {
                    Date selectedDate = new GregorianCalendar(year, month, day).getTime();
                    setEndDate(selectedDate);

                    // If the start date is now after the end date, move it to the end date.
                    if (binding.etStartDate.getTag() != null) {
                        var startDate = (Date) binding.etStartDate.getTag();
                        if (startDate.after(selectedDate)) {
                            setStartDate(selectedDate);
                        }
                    }
                });
            });

            // Book goes through donePressed, which checks the form before sending anything.
            binding.btnBook.setOnClickListener((v) -> {
                donePressed();
            });

            binding.btnBack.setOnClickListener((v) -> {
                cancelPressed();
            });

            bindPOV();
            bindTOS();

            // Starts with every company; filterCompanies later narrows the list when a purpose is
            // chosen. A failure here is reported without undoing the setup already done.
            try {
                var companies = RealmHelper.findLookupItemNamesByGroupName("Companies");
                if (companies.length > 0) {
                    ArrayAdapter<String> adapter =
                            new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, companies);
                    binding.companies.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    binding.companies.setAdapter(adapter);
                }
            } catch (Exception ex) {
                ExceptionHelper.handleException(this, ex);
            }
        }
    }

    /**
     * Returns true when the read permission is held, or when the activity is null or finishing. It
     * returns false only after asking for the permission with request code 100, and the caller
     * then skips opening the gallery.
     */
    final boolean requestImagePermissions(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                return false;
            }
        }

        return true;

    }

    /**
     * Changes which fields show for a purpose code, matched without regard to case; a null or
     * empty code changes nothing. GoodsRemoval and ShowHouse ask for a person, Taxi and every
     * other code ask for a company, and only the default case shows the end date. A hidden end
     * date keeps its tag, so donePressed still sends it.
     */
    void selectPurposeOfVisit(final String code) {
        if (!StringHelper.isNullOrEmpty(code)) {
            if ("GoodsRemoval".equalsIgnoreCase(code)) {
                // Goods Removal
                // Reset Company Name TextBox to Nothing.
                // Start Date now = Date
                binding.companies.setText("");
                // Single-day purposes relabel the start date as "Date". The end date text still
                // holds a value, so isFormValid's end-date check passes.
                binding.lblStartDate.setText("Date");
                binding.lCompanyName.setVisibility(View.GONE);
                binding.lPersonName.setVisibility(View.VISIBLE);
                binding.lPhoto.setVisibility(View.VISIBLE);
                binding.lEndDate.setVisibility(View.GONE);
            } else if ("Taxi".equalsIgnoreCase(code)) {
                // Taxis
                // Start Date now = Date
                binding.lblStartDate.setText("Date");
                binding.lPersonName.setVisibility(View.GONE);
                binding.lCompanyName.setVisibility(View.VISIBLE);
                binding.lPhoto.setVisibility(View.GONE);
                binding.lEndDate.setVisibility(View.GONE);
                // Taxi narrows the company list to names linked to its code.
                filterCompanies(code);
            } else if ("ShowHouse".equalsIgnoreCase(code)) {
                // Show House: ask for the client's name; the reference number defaults to the company.
                binding.companies.setText("");
                binding.lCompanyName.setVisibility(View.GONE);
                binding.lPersonName.setVisibility(View.VISIBLE);
                // ShowHouse reuses the person field for the client's name.
                binding.tvPersonName.setText("Name of Client");
                binding.lblStartDate.setText("Date");
                // Adding to "" turns whatever getCompany returns into text for the reference
                // number.
                binding.etReferenceNumber.setText("" + AppData.getInstance().getCompany());
                binding.lEndDate.setVisibility(View.GONE);
                binding.lPhoto.setVisibility(View.GONE);
            } else {
                // The default case restores the start-date label and shows the end date again. It
                // clears the person name so that text typed under an earlier purpose is not left
                // in the hidden field.
                binding.lblStartDate.setText(getResources().getString(R.string.StartDate));
                binding.etPersonName.setText("");
                binding.lPersonName.setVisibility(View.GONE);
                binding.lCompanyName.setVisibility(View.VISIBLE);
                binding.lPhoto.setVisibility(View.GONE);
                binding.lEndDate.setVisibility(View.VISIBLE);
                filterCompanies(code);
            }
        }
    }

    /**
     * Replaces the company dropdown with the names linked to the code. With zero matches, the
     * existing adapter stays, for example the full list set in bind().
     */
    public void filterCompanies(String code) {
        var companies = RealmHelper.findLookupItemNamesByGroupName("Companies", code);
        Log.d(TAG, code + " Companies: " + companies.length);
        if (companies.length > 0) {
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, companies);
            binding.companies.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            binding.companies.setAdapter(adapter);
        }
    }

    void selectTypeOfService() {

    }

    /**
     * The text shows the date in the default locale's format, and the tag holds the exact Date
     * that the pickers and donePressed read. Both are always written together.
     */
    void setStartDate(Date startDate) {
        binding.etStartDate.setText(DateFormat.getDateInstance().format(startDate));
        binding.etStartDate.setTag(startDate);
    }

    /**
     * Same pairing for the end date. The start picker's listener also calls this to keep the end
     * date from falling before the start.
     */
    void setEndDate(Date endDate) {
        binding.etEndDate.setText(DateFormat.getDateInstance().format(endDate));
        binding.etEndDate.setTag(endDate);
    }

    /**
     * Opens a date picker that starts on minDate, rejects earlier days and, when maxDaysAhead is
     * zero or more, rejects days past minDate plus maxDaysAhead. A rejected day shows a message
     * whose OK button reopens the picker with the same arguments, and the listener is called only
     * for an accepted day.
     */
    void showDatePicker(Date minDate, int maxDaysAhead, DatePickerDialog.OnDateSetListener onDateSetListener) {
        // Ignore calls that come within DEBOUNCE milliseconds of the previous one.
        if (mTimestamp != 0) {
            // For example, with a last opening at time t, a call at t+1500 is ignored and a call
            // at t+2500 goes ahead. The reopen from an error dialog is also subject to this gap.
            var delta = System.currentTimeMillis() - mTimestamp;
            if (delta < DEBOUNCE) {
                Log.d(TAG, "Debounced");
                return;
            }
        }

        mTimestamp = System.currentTimeMillis();

        // minCalendar keeps minDate's time of day. selectedCalendar below keeps the current time
        // with only the date fields replaced. Choosing minDate's own day therefore passes when
        // minDate is midnight from an earlier pick, or a moment earlier today from bind().
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTime(minDate);

        int year = minCalendar.get(Calendar.YEAR);
        int month = minCalendar.get(Calendar.MONTH);
        int day = minCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this, (view, u_year, u_month, u_day) -> {
            Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.set(Calendar.YEAR, u_year);
            selectedCalendar.set(Calendar.MONTH, u_month);
            selectedCalendar.set(Calendar.DAY_OF_MONTH, u_day);

            // Disallow any date before minDate.
            int futureDateResult = selectedCalendar.compareTo(minCalendar);
            // A negative result means a day before minDate.
            if (futureDateResult < 0) {
                new AlertDialog.Builder(this)
                        .setMessage(getResources().getString(R.string.future_date_message))
                        .setPositiveButton(getString(R.string.ok), (futureDateDialog, which) -> {
                            showDatePicker(minDate, maxDaysAhead, onDateSetListener);
                        })
                        .show();
                return;
            }

            String fmt = getResources().getString(R.string.specify_date_message);

            // Disallow any date more than maxDaysAhead days after minDate
            if (maxDaysAhead >= 0) {
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.setTime(minDate);
                // For example, minDate 1 March plus 30 gives 31 March at minDate's time of day.
                // The comparison uses the time of day from both calendars, not just the date.
                maxCalendar.add(Calendar.DATE, maxDaysAhead);
                int futureMaxDaysResult = selectedCalendar.compareTo(maxCalendar);
                if (futureMaxDaysResult > 0) {

                    // The day count sits between two resource strings, for example "<first> 30
                    // <second>". Locale.ENGLISH fixes how the number is formatted.
                    String msg = String.format(Locale.ENGLISH,
                            getResources().getString(R.string.specify_date_message)
                            + " %s "
                            + getResources().getString(R.string.specify_date_message_days),
                            maxDaysAhead);
                    new AlertDialog.Builder(this)
                            .setMessage(msg)
                            .setPositiveButton(getString(R.string.ok), (futureDateDialog, which) -> {
                                showDatePicker(minDate, maxDaysAhead, onDateSetListener);
                            })
                            .show();
                    return;
                }
            }

            // All good.
            onDateSetListener.onDateSet(view, u_year, u_month, u_day);
        }, year, month, day);

        dialog.show();
    }



    private void referenceNumberTextChanged() {
    }

    /**
     * The form passes only when the visible type field, tov or pov, has text, any visible company
     * or person field has text, and both date texts are non-empty. Hidden fields are never
     * required.
     */
    private boolean isFormValid() {
        Log.d(TAG, "Validating");
        boolean typeValid, companyValid;

        // tov is checked before pov, so when tov is visible, pov is not looked at.
        if (binding.tov.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(binding.etTypeOfService.getText().toString())) {
            Log.d(TAG, "typeOfVisit");
            typeValid = false;
        } else if (binding.pov.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(binding.etPurposeOfVisit.getText().toString())) {
            Log.d(TAG, "PurposeOfVisit");
            typeValid = false;
        } else {
            typeValid = true;
        }
        Log.d(TAG, "TypeValid: " + typeValid);
        if ((binding.lCompanyName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.companies.getText().toString())) ||
                (binding.lPersonName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.etPersonName.getText().toString()))) {
            companyValid = false;
        } else {
            companyValid = true;
        }
        Log.d(TAG, "CompanyValid: " + companyValid);
        // True only when every check above passed.
        return !(!typeValid || !companyValid
                || TextUtils.isEmpty(binding.etStartDate.getText().toString())
                || TextUtils.isEmpty(binding.etEndDate.getText().toString()));
    }

    /**
     * Sends the booking only after isFormValid passes; otherwise a toast asks for the missing
     * details.
     */
    private void donePressed() {
        if (!isFormValid()) {
            Toast.makeText(DeliveriesAndCollectionsActivity.this,
                    getResources().getString(R.string.details_toast_message), Toast.LENGTH_SHORT).show();
            return;
        }

        String type = "";
        String purpose = "";
        String companyOrPerson = "";

        // In the pov section, the purpose name is looked up, and its code is sent as both type and
        // purpose; text with no match is sent as typed. In the tov section, only the type is set,
        // and purpose stays "".
        if (binding.pov.getVisibility() == View.VISIBLE) {
            var lookupResult = LookupItemRepository.LookUpPurposeOfVisit(binding.etPurposeOfVisit.getText().toString());
            if (lookupResult != null) {
                type = lookupResult.realmGet$Code();
                purpose = lookupResult.realmGet$Code();
            } else {
                type = binding.etPurposeOfVisit.getText().toString();
                purpose = binding.etPurposeOfVisit.getText().toString();
            }
        } else {
            type = binding.etTypeOfService.getText().toString();
        }

        // The value named amount is the type, a space, then the description. For example,
        // "Delivery" and "Two boxes" give "Delivery Two boxes".
        String amount = type + " " + binding.etDescription.getText().toString();
        // The company name is sent when its field is visible; otherwise the person name is sent.
        if (binding.lCompanyName.getVisibility() == View.VISIBLE) {
            companyOrPerson = binding.companies.getText().toString();
        } else {
            companyOrPerson = binding.etPersonName.getText().toString();
        }
        // The photo is taken from whatever ivPhoto currently draws, not from the picked file. It
        // passes through PhotoHelper.resize with 400 by 400 before base64 encoding.
        binding.ivPhoto.setDrawingCacheEnabled(true);
        Bitmap bmp = binding.ivPhoto.getDrawingCache();
        bmp = PhotoHelper.resize(bmp, 400, 400); // scale down before encoding
        String strBase64 = PhotoHelper.bitmapToBase64(bmp);
        Log.d(TAG, "Start Date: " + DateHelper.getDateOnlyFormatted((Date) binding.etStartDate.getTag())
                + " End Date: " + DateHelper.getDateOnlyFormatted((Date) binding.etEndDate.getTag()));

        // The customer ID comes from the active residence, falling back to the primary residence.
        var bookDeliveryObservable =
                DeliveriesCollectionsRepository.BookDeliveryOrCollection(
                        AppData.getInstance().getMemberNumber(),
                        amount,
                        purpose,
                        companyOrPerson,
                        binding.etReferenceNumber.getText().toString(),
                        (Date) binding.etStartDate.getTag(),
                        (Date) binding.etEndDate.getTag(),
                        strBase64,
                        (ResidenceManager.getActiveResidence() != null
                                ? ResidenceManager.getActiveResidence()
                                : ResidenceManager.getPrimaryResidence()).realmGet$CustomerID());

        // The loading indicator appears on subscribe and is hidden in doFinally after success,
        // error or disposal. Adding the observer to mDisposable lets onDestroy cancel it.
        mDisposable.add(bookDeliveryObservable.doOnSubscribe(s -> binding.loading.setVisibility(View.VISIBLE))
                .doFinally(() -> binding.loading.setVisibility(View.GONE))
                .subscribeWith(new DisposableSingleObserver<HttpResponseResult>() {
                    @Override
                    public void onSuccess(HttpResponseResult result) {
                        try {
                            // Success needs no Error and a ReturnCode of 200 in the JSON. A
                            // missing JSON object or key gives -1, which takes the error branch.
                            if (result != null && result.Error == null) {
                                int returnCode = result.JSONObjectResult != null ? result.JSONObjectResult.optInt("ReturnCode", -1) : -1;
                                if (returnCode == 200) {
                                    var successString = getResources().getString(R.string.DeliveriesCollections_Success_Message);
                                    if (result.JSONObjectResult != null) {
                                        // The server's Message is preferred, with the resource
                                        // string used when the key is missing.
                                        successString = result.JSONObjectResult.optString("Message", getResources().getString(R.string.DeliveriesCollections_Success_Message));
                                    }
                                    final var dialogSuccessMessage = successString;

                                    new AlertDialog.Builder(DeliveriesAndCollectionsActivity.this)
                                            .setTitle(getResources().getString(R.string.DeliveriesCollections_Success_Title))
                                            .setMessage(dialogSuccessMessage)
                                            .setCancelable(false)
                                            .setPositiveButton("OK", (DialogInterface.OnClickListener) (dialog, which) -> {
                                                finishWithSuccess();
                                            })
                                            .setNeutralButton(getString(R.string.share), (dialog, which) -> {
                                                Intent sharingIntent = new Intent();
                                                sharingIntent.setAction(Intent.ACTION_SEND);
                                                sharingIntent.putExtra(Intent.EXTRA_TEXT, dialogSuccessMessage);
                                                sharingIntent.setType("text/plain");
                                                // The share chooser is started before finish, so the
                                                // share sheet opens while this activity closes.
                                                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
                                                finishWithSuccess();
                                            }).show();
                                } else {
                                    var errorString = getResources().getString(R.string.Network_Result_Error_Message);
                                    if (result.JSONObjectResult != null) {
                                        // A non-200 reply shows the server's Message, or the
                                        // default error text when there is none, and the form
                                        // stays open for another try.
                                        errorString = result.JSONObjectResult.optString("Message", getResources().getString(R.string.Network_Result_Error_Message));
                                    }
                                    DialogHelper.showAlertDialog(DeliveriesAndCollectionsActivity.this,
                                            getResources().getString(R.string.Network_Result_Error_Title),
                                            errorString);
                                }
                            } else if (result == null) {
                                // A null result gets a generic service-request error dialog.
                                DialogHelper.showAlertDialog(DeliveriesAndCollectionsActivity.this,
                                        getResources().getString(R.string.Network_Result_Error_Title),
                                        getResources().getString(R.string.service_request_error_message));
                            } else if (result != null && result.Error != null) {
                                // A result that carries an Error is passed to ExceptionHelper, the
                                // same as a stream error in onError.
                                ExceptionHelper.handleException(DeliveriesAndCollectionsActivity.this, result.Error);
                            }
                        } catch (Exception ex) {
                            ExceptionHelper.handleException(DeliveriesAndCollectionsActivity.this, ex);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the request stream itself, rather than an error reply, end
                        // up here.
                        ExceptionHelper.handleException(DeliveriesAndCollectionsActivity.this, e);
                    }
                }));
    }

    private void cancelPressed() {
        finishWithCancel();
    }

    /**
     * A dialog list item whose title and item are both the given string.
     */
    class StringListDialogItem implements DialogHelper.ListDialogItem {
        String title;
        String item;

        public String getTitle() {
            return title;
        }

        public String getItem() {
            return item;
        }

        StringListDialogItem(String t) {
            title = t;
            item = t;
        }
    }

    /**
     * Tells the caller the booking was made, then closes the screen.
     */
    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Used by the back button; the caller sees RESULT_CANCELED.
     */
    private void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Handles the two photo sources: request code 3 from the gallery and the crop screen's code.
     * Both hide the placeholder and load the image into ivPhoto with Glide, and donePressed later
     * encodes what that view shows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            Log.d(TAG, "Photo Picked: " + data.getData());
            Uri selectedImage = data.getData();
            // The resolved path is only logged; the image is loaded from the URI.
            String filePath = PhotoHelper.getImagePath(this, selectedImage);
            Log.d(TAG, "Image Path: " + filePath);
            binding.ivPhotoPlaceholder.setVisibility(View.GONE);
            binding.ivPhoto.setVisibility(View.VISIBLE);
            Glide.with(this).load(selectedImage).into(binding.ivPhoto);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK && result != null && result.getUri() != null) {
                var photoUri = result.getUri();
                String strPath = photoUri.getPath();
                binding.ivPhotoPlaceholder.setVisibility(View.GONE);
                binding.ivPhoto.setVisibility(View.VISIBLE);
                Glide.with(this).load(photoUri).into(binding.ivPhoto);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Log.e(TAG, error.toString());
                Crashlytics.getInstance().recordException(error);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a booking still in flight, so its callbacks do not run on this
        // destroyed activity. The binding is then released.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (binding != null) {
            binding = null;
        }
    }

}
