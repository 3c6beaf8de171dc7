/*
 * Edits one regular visitor's access schedule: start and end dates, repeat weekdays, per-day time
 * codes, after-hours and biometric flags, venue, purpose and vehicle choices, and the visitor's
 * phone number. onCreate reads the visitor GUID, initialises a fragment-scoped ScheduleViewModel
 * and observes its LiveData, so model state flows into the views. onCreateView binds the layout
 * and adds listeners that flow user input back into the view model, so mViewModel stays the single
 * holder of schedule state. Saving runs through submit, which checks the view model, the form
 * validators and the facial-enrollment rule before saveSchedule. Contact picking and facial
 * enrollment leave the screen and return through permission launchers or onActivityResult.
 */
package com.galvanix.accesscontrol.modules.visitors;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.sharing.ShareManager;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.modules.ModuleFragment;
import com.galvanix.accesscontrol.modules.settings.utils.SettingsHelper;
import com.galvanix.accesscontrol.modules.visitors.model.ScheduleViewModel;
import com.galvanix.accesscontrol.modules.visitors.repository.RegularVisitorRepository;
import com.galvanix.accesscontrol.modules.visitors.utils.UIForm;
import com.galvanix.accesscontrol.utils.PhoneNumberUtil;
import com.galvanix.openitemsdk.controls.OpenItemActionButton;
import com.galvanix.openitemsdk.controls.OpenItemActionDialog;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.contactpicker.contact.ContactDescription;
import com.garbezo.contactpicker.contact.ContactSortOrder;
import com.garbezo.contactpicker.core.ContactPickerActivity;
import com.garbezo.contactpicker.picture.ContactPictureType;
import com.garbezo.openitem_facial_enrollment_sdk.OpenItemFacialEnrollmentSDK;
import com.garbezo.openitem_facial_enrollment_sdk.lib.FacialEnrollmentResult;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ScheduleFragment extends ModuleFragment {
    public static final String TAG = ScheduleFragment.class.getSimpleName();
    /**
     * Repeat-day boxes are not bound by ButterKnife; they live in the repeat dialog's own layout
     * and are looked up in onCreateView, so they are null until that has run and any code touching
     * them must come after it.
     */
    private CheckBox ScheduleMonday, ScheduleTuesday, ScheduleWednesday, ScheduleThursday, ScheduleFriday, ScheduleSaturday, ScheduleSunday;
    @BindView(R.id.etStartDate)
    EditText etStartDate;
    @BindView(R.id.etEndDate)
    EditText etEndDate;
    @BindView(R.id.anchor)
    CoordinatorLayout lAnchor;
    @BindView(R.id.tvVisitorName)
    TextView tvVisitorName;
    @BindView(R.id.tvIdentifier)
    TextView tvIdentifier;
    @BindView(R.id.chkAfterHours)
    Switch chkAfterHours;
    @BindView(R.id.chkAdvancedSchedule)
    Switch chkAdvancedSchedule;
    @BindView(R.id.etVisitorNumber)
    EditText etVisitorNumber;
    @BindView(R.id.lSimpleSchedule)
    LinearLayout lSimpleSchedule;
    @BindView(R.id.lAdvancedSchedule)
    LinearLayout lAdvancedSchedule;
    @BindView(R.id.btnSubmitRequest)
    Button btnSubmitRequest;
    @BindView(R.id.chkEnableBiometricAccess)
    Switch chkEnableBiometricAccess;
    @BindView(R.id.ivUploadIndicator)
    ImageView ivUploadIndicator;
    @BindView(R.id.swAdvancedSchedule)
    ConstraintLayout swAdvancedSchedule;
    @BindView(R.id.tvScheduleMaxDays)
    TextView tvScheduleMaxDays;
    @BindView(R.id.dVisitVenues)
    AutoCompleteTextView dVisitVenues;
    @BindView(R.id.dVisitPurposes)
    AutoCompleteTextView dVisitPurposes;
    @BindView(R.id.dVehicleMake)
    AutoCompleteTextView dVehicleMake;
    @BindView(R.id.lVisitVenues)
    LinearLayout lVisitVenues;
    @BindView(R.id.lVisitPurposes)
    LinearLayout lVisitPurposes;
    @BindView(R.id.lVehicleMake)
    LinearLayout lVehicleMake;
    @BindView(R.id.lVehicleRegno)
    LinearLayout lVehicleRegno;
    @BindView(R.id.dVehicleRegno)
    AutoCompleteTextView dVehicleRegno;
    @BindView(R.id.lVisitorContactNumber)
    LinearLayout lVisitorContactNumber;
    @BindView(R.id.dMondayTimeSchedule)
    AutoCompleteTextView dMondayTimeSchedule;
    @BindView(R.id.dTuesdayTimeSchedule)
    AutoCompleteTextView dTuesdayTimeSchedule;
    @BindView(R.id.dWednesdayTimeSchedule)
    AutoCompleteTextView dWednesdayTimeSchedule;
    @BindView(R.id.dThursdayTimeSchedule)
    AutoCompleteTextView dThursdayTimeSchedule;
    @BindView(R.id.dFridayTimeSchedule)
    AutoCompleteTextView dFridayTimeSchedule;
    @BindView(R.id.dSaturdayTimeSchedule)
    AutoCompleteTextView dSaturdayTimeSchedule;
    @BindView(R.id.dSundayTimeSchedule)
    AutoCompleteTextView dSundayTimeSchedule;
    @BindView(R.id.lScheduleRepeat)
    LinearLayout lScheduleRepeat;
    @BindView(R.id.dVisitorRepeat)
    AutoCompleteTextView dVisitorRepeat;
    @BindView(R.id.ivVisitorFacialEnrollmentPhoto)
    FrameLayout ivVisitorFacialEnrollmentPhoto;
    @BindView(R.id.ivVisitorFacialPhoto)
    CircleImageView ivVisitorFacialPhoto;
    /**
     * Repeat-day dialog built once per onCreateView around the day checkboxes and opened by
     * tapping dVisitorRepeat.
     */
    private AlertDialog dScheduleRepeat;
    /**
     * Platform progress dialog shown while a gallery image is turned into a facial template in
     * onActivityResult.
     */
    private ProgressDialog mFacialEnrollmentProgress;
    /**
     * Visitor repository used by bind to fetch the visitor for a GUID.
     */
    private RegularVisitorRepository regularsAPI = new RegularVisitorRepository();
    /**
     * RxJava 2 composite holding bind's subscription; mDisposables below is the RxJava 3 one
     * holding the submit click stream, since the two generations' disposables cannot share a
     * container. onDestroy disposes both.
     */
    private CompositeDisposable mDisposable;

    public static final String EXTRA_SCHEDULE_ACTION = "EXTRA_SCHEDULE_ACTION";
    public static final String EXTRA_SCHEDULE_ACTION_MODIFIED = "EXTRA_SCHEDULE_ACTION_MODIFIED";
    public static final String EXTRA_SCHEDULE_ACTION_CREATED = "EXTRA_SCHEDULE_ACTION_CREATED";
    /**
     * Argument keys read in onCreate: the GUID is required and the identifier is optional text
     * shown under the visitor name.
     */
    public static final String EXTRA_VISITOR_GUID = "EXTRA_VISITOR_GUID";
    public static final String EXTRA_VISITOR_IDENTIFIER = "EXTRA_VISITOR_IDENTIFIER";
    private String mVisitorGUID;
    private ScheduleViewModel mViewModel;
    /**
     * Both progress dialogs are built in onCreate; the delete one is shown by onDelete, the save
     * one by submit, and view model events dismiss them.
     */
    private com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog mOnDeleteDialog;
    private com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog mOnSaveDialog;
    private io.reactivex.rxjava3.disposables.CompositeDisposable mDisposables;
    private Unbinder mUnbinder;
    private View mView;

    /**
     * Request code for the fallback contact picker; the system contact picker in onSelectContact
     * uses request code 1 instead.
     */
    public static final int PICK_CONTACT_PICKER_REQUEST = 3;

    /**
     * Form validators built at the end of onCreateView; submit saves only when validate() also
     * passes.
     */
    UIForm mValidation;

    /**
     * Camera permission launcher for facial enrollment, registered as a field so it exists before
     * the fragment is created, as the activity result API requires. A grant starts camera
     * enrollment, whose result returns through onActivityResult under the SDK's facial enrollment
     * request code; a denial shows a dialog that can open the app's system settings.
     */
    ActivityResultLauncher<String> requestPermissionFacialEnrolLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            OpenItemFacialEnrollmentSDK.Enroll(ScheduleFragment.this);
        } else {

            new ActionDialog.Builder(getActivity())
                    .setTitle("Permission Required")
                    .setMessage("The Camera Permission needs to be Granted for the Facial Enrollment to work. Please grant the permissions in the App Settings.")
                    .setDrawable(R.drawable.camera_color)
                    .setPrimaryAction(new ActionDialogButton("Settings", (dialog, view) -> {
                        // Opens this app's settings page so the camera permission can be granted
                        // by hand, then closes the dialog.
                        SettingsHelper.showDeviceAppSettings(getActivity());
                        dialog.dismiss();
                    }))
                    .setSecondaryAction(new ActionDialogButton("Cancel", (dialog, view) -> {
                        dialog.dismiss();
                    }))
                    .create()
                    .show();
        }
    });

    /** Asks for the contacts permission; on a grant the contact picker opens. */
    ActivityResultLauncher<String> requestPermissionContactLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        // A denial does nothing here; a later tap on the select-contact button runs
        // onSelectContact, which finds the permission still missing and launches this request
        // again.
        if (isGranted) {
            onSelectContact();
        }
    });


    /**
     * Resolves a theme attribute to its value, throwing if the attribute is not set in the theme.
     */
    private static int resolveOrThrow(Context context, int attributeColor) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references in the theme are followed and data holds the resolved
        // value, which the date pickers pass to setTheme as their style.
        if (context.getTheme().resolveAttribute(attributeColor, typedValue, true)) {
            return typedValue.data;
        }
        // The exception message is the attribute's resource name, so a theme missing the calendar
        // style is easy to identify.
        throw new IllegalArgumentException(context.getResources().getResourceName(attributeColor));
    }

    /**
     * Public no-argument constructor so the platform can recreate the fragment; all input arrives
     * through the arguments Bundle.
     */
    public ScheduleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // The view model is scoped to this fragment and outlives configuration changes, but init
        // runs on every onCreate with the GUID from the arguments.
        mViewModel = ViewModelProviders.of(this).get(ScheduleViewModel.class);

        // Both composites are created here because onCreateView adds to mDisposables and bind adds
        // to mDisposable.
        mDisposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        mDisposable = new CompositeDisposable();

        if (args != null) {
            mVisitorGUID = args.getString(EXTRA_VISITOR_GUID);
            String mIdentifier = args.getString(EXTRA_VISITOR_IDENTIFIER);
            Log.d(TAG, "Visitor GUID: " + mVisitorGUID);
            // An empty or missing GUID leaves the screen and records an exception to the crash
            // reporter; the observers below are still registered in that case.
            if (!StringHelper.isNullOrEmpty(mVisitorGUID)) {
                mViewModel.init(mVisitorGUID, mIdentifier);
            } else {
                navigateBack();
                Crashlytics.getInstance().recordException(new Exception("Visitor Schedule Exception: Null Visitor GUID"));
            }
        } else {
            navigateBack();
            Crashlytics.getInstance().recordException(new Exception("Visitor Schedule Exception: Null Visitor GUID"));
        }


        // Observers use this fragment as lifecycle owner; LiveData dispatches only once the
        // fragment is started, by which time onCreateView has bound the views and created the day
        // checkboxes these lambdas touch.
        mViewModel.onVisitorNameChange().observe(this, s -> {
            tvVisitorName.setText(s);
        });

        mViewModel.onVisitorNumberChange().observe(this, visitorNumber -> {
            // A number equal to the signed-in member's own number (compared case-insensitively) is
            // not shown; for example member "0821234567" and event "0821234567" give an empty
            // field. Either setText fires the TextWatcher from onCreateView, which pushes the text
            // back through updateVisitorNumber.
            if (visitorNumber != null && !visitorNumber.isHandled()) {
                String number = visitorNumber.getEvent();
                Log.d("VisitorSchedule", "Member Number: " + AppData.getInstance().getMemberNumber() + " Visitor Number: " + number);
                if (!StringHelper.isNullOrEmpty(AppData.getInstance().getMemberNumber()) && AppData.getInstance().getMemberNumber().equalsIgnoreCase(number) && !UIHelper.isFinishingOrNull(getActivity())) {
                    etVisitorNumber.setText("");
                } else {
                    etVisitorNumber.setText(number);
                }
            }
        });

        mViewModel.onStartDateChange().observe(this, start -> {
            // Both dates are shown with the formatter DateHelper.getISODateOnlyFormatter returns;
            // the pickers reopen on the view model's stored Date, not on this text.
            String startDate = DateHelper.getISODateOnlyFormatter().format(start);
            etStartDate.setText(startDate);
        });

        mViewModel.onEndDateChange().observe(this, start -> {
            String startDate = DateHelper.getISODateOnlyFormatter().format(start);
            etEndDate.setText(startDate);
        });


        mViewModel.onAfterHoursChanged().observe(this, afterHours -> {
            // The equality guard matters: setChecked fires the switch listener, which would report
            // the same value back to onAfterHoursChanged.
            if (chkAfterHours.isChecked() != afterHours) {
                chkAfterHours.setChecked(afterHours);
            }
        });

        // A delete event carries a Throwable when removal failed, shown as a snackbar; the
        // progress dialog is dismissed whether or not an error came with it.
        mViewModel.onDelete().observe(this, deleteEvent -> {
            if (!deleteEvent.isHandled()) {
                Throwable throwable = deleteEvent.getEvent();
                if (throwable != null) {
                    SnackbarHelper.showExceptionSnackbar(lAnchor, "" + throwable.getMessage());
                }

                if (mOnDeleteDialog != null) {
                    mOnDeleteDialog.dismiss();
                }
            }
        });

        // No isHandled check here: every delivery closes whichever progress dialog is open and
        // leaves the screen.
        mViewModel.onFinish().observe(this, finishEvent -> {
            if (mOnDeleteDialog != null) {
                mOnDeleteDialog.dismiss();
            }

            if(mOnSaveDialog != null) {
                mOnSaveDialog.dismiss();
            }

            navigateBack();
        });

        mViewModel.onAmentitySelected().observe(this, amentityEvent -> {
            if (!amentityEvent.isHandled()) {
                String amenity = amentityEvent.getEvent();
                // Comparing first avoids rewriting identical text; the false argument to setText
                // stops the dropdown from filtering on the new text and popping up.
                if (!amenity.equals(dVisitVenues.getText().toString())) {
                    dVisitVenues.setText(amenity, false);
                }
            }
        });

        mViewModel.onPurposeSelected().observe(this, purposeEvent -> {
            if (!purposeEvent.isHandled()) {
                String purpose = purposeEvent.getEvent();
                if (purpose != null) {
                    if (!purpose.equals(dVisitPurposes.getText().toString())) {
                        dVisitPurposes.setText(purpose, false);
                    }
                }
            }
        });

        mViewModel.onVehicleMakeSelected().observe(this, vehicleMakeEvent -> {
            if (!vehicleMakeEvent.isHandled()) {
                String vehicleMake = vehicleMakeEvent.getEvent();
                if (vehicleMake != null) {
                    if (!vehicleMake.equals(dVehicleMake.getText().toString())) {
                        dVehicleMake.setText(vehicleMake, false);
                    }
                }
            }
        });

        // The pair holds the visitor name first and number second, matching notifyRegular's
        // parameters, and the number is shown in the prompt. Yes opens the share sheet; No hands
        // back to the view model with onFinish(""). A null pair shows no prompt, after the save
        // dialog has already been dismissed.
        mViewModel.onSaveSchedule().observe(this, saveScheduleEvent -> {
            if (!saveScheduleEvent.isHandled()) {

                if (mOnSaveDialog != null) {
                    mOnSaveDialog.dismiss();
                }

                Log.d(TAG, "On Save Schedule...");
                Pair<String, String> notification = saveScheduleEvent.getEvent();
                if (notification != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.notify_regular));
                    builder.setMessage(getString(R.string.notify_regular_by_sms) + "\n\n" + notification.second);
                    builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                        notifyRegular(notification.first, notification.second);
                    });
                    builder.setNegativeButton(getString(R.string.no), (dialog, which) -> {
                        if (mViewModel != null) {
                            mViewModel.onFinish("");
                        }
                    });
                    builder.show();
                }

            }

        });

        mViewModel.onMaxDayValidation().observe(this, maxDurationEvent -> {
            if (maxDurationEvent != null) {
                if (!maxDurationEvent.isHandled()) {
                    Long durationDays = maxDurationEvent.getEvent();
                    if (durationDays != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.Visitor_MaxDays_Error_Title));
                        // The message is filled with two values: the requested duration in days
                        // from the event and the configured maximum from AppData.
                        builder.setMessage(String.format(getString(R.string.Visitor_MaxDays_Error), durationDays, AppData.getInstance().getMobileAppRegularsMaxDurationDays()));
                        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss());
                        builder.show();
                    }
                }
            }
        });

        // Mirrors a repeat-day change from the view model into its checkbox, guarded like
        // after-hours because setChecked would call onRepeatChange again, then rebuilds the
        // summary text.
        mViewModel.onRepeatChange().observe(this, repeatCheckedEvent -> {
            if (!repeatCheckedEvent.isHandled()) {

                Pair<ScheduleViewModel.Day, Boolean> repeat = repeatCheckedEvent.getEvent();
                if (repeat != null) {
                    switch (repeat.first) {
                        case FRI:
                            if (ScheduleFriday.isChecked() != repeat.second) {
                                ScheduleFriday.setChecked(repeat.second);
                            }
                            break;
                        case MON:
                            if (ScheduleMonday.isChecked() != repeat.second) {
                                ScheduleMonday.setChecked(repeat.second);
                            }
                            break;
                        case SAT:
                            if (ScheduleSaturday.isChecked() != repeat.second) {
                                ScheduleSaturday.setChecked(repeat.second);
                            }
                            break;
                        case SUN:
                            if (ScheduleSunday.isChecked() != repeat.second) {
                                ScheduleSunday.setChecked(repeat.second);
                            }
                            break;
                        case THUR:
                            if (ScheduleThursday.isChecked() != repeat.second) {
                                ScheduleThursday.setChecked(repeat.second);
                            }
                            break;
                        case TUE:
                            if (ScheduleTuesday.isChecked() != repeat.second) {
                                ScheduleTuesday.setChecked(repeat.second);
                            }
                            break;
                        case WED:
                            if (ScheduleWednesday.isChecked() != repeat.second) {
                                ScheduleWednesday.setChecked(repeat.second);
                            }
                            break;
                    }
                }
                ScheduleRepeatText();
            }
        });

        //Date Validation
        mViewModel.onRepeatDateValidation().observe(this, dateValidationEvent -> {
            if (!dateValidationEvent.isHandled()) {

                // Offers three end dates counted from the schedule's start date at midnight,
                // resetting the calendar before each. Calendar clamps short months: start 31/01
                // gives 07/02 for a week and 28/02 (or 29/02 in a leap year) for a month; start
                // 29/02 gives 28/02 next year.
                Calendar calendar = Calendar.getInstance();
                // A fixed pattern with Locale.ENGLISH keeps the dd/MM/yyyy text and its digits the
                // same on any device locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                Date today = DateHelper.setTimeToMidnight(mViewModel.mSchedule.realmGet$StartDate());
                calendar.setTime(today);
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                Date oneWeek = calendar.getTime();
                String oneWeekText = "Next Week " + MessageFormat.format("{0}", dateFormat.format(calendar.getTime()));
                calendar.setTime(today);
                calendar.add(Calendar.MONTH, 1);
                Date oneMonth = calendar.getTime();
                String oneMonthText = "Next Month " + MessageFormat.format("{0}", dateFormat.format(calendar.getTime()));
                calendar.setTime(today);
                calendar.add(Calendar.YEAR, 1);
                Date oneYear = calendar.getTime();
                String oneYearText = "Next Year " + MessageFormat.format("{0}", dateFormat.format(calendar.getTime()));

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The title shows the current end date so the choice reads as a change from it.
                builder.setTitle(getResources().getString(R.string.end_date) + " " + dateFormat.format(mViewModel.mSchedule.realmGet$EndDate()) + " " + getResources().getString(R.string.repeat_change_end_date));
                builder.setCancelable(true);
                // Picking an option stores the new end date and runs submit again, so the whole
                // validation and save path repeats; cancelling leaves the dates as they were and
                // nothing is saved.
                builder.setItems(new CharSequence[]{oneWeekText, oneMonthText, oneYearText}, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            //one week
                            mViewModel.onEndDateChange(oneWeek);
                            submit();
                            break;
                        case 1:
                            //one month
                            mViewModel.onEndDateChange(oneMonth);
                            submit();
                            break;
                        case 2:
                            //one year
                            mViewModel.onEndDateChange(oneYear);
                            submit();
                            break;
                        default:
                            break;
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
                builder.create().show();
            }
        });


        // Alert events are only consumed here; nothing is shown for them.
        mViewModel.onAlert().observe(this, alertEvent -> alertEvent.isHandled());

        // The save dialog is dismissed before the isHandled check, so it closes even when the
        // event was already consumed.
        mViewModel.onInvalidFacialImageException().observe(this, invalidFacialEvent -> {
            if (mOnSaveDialog != null) {
                mOnSaveDialog.dismiss();
            }

            if (!invalidFacialEvent.isHandled()) {
                Throwable throwable = invalidFacialEvent.getEvent();
                if (throwable != null) {
                    new ActionDialog.Builder(getActivity())
                            .setTitle("Invalid Facial Enrollment")
                            .setMessage(throwable.getMessage())
                            .setPrimaryAction(new ActionDialogButton("Ok", (dialog, view) -> {
                                dialog.dismiss();
                            }))
                            .create()
                            .show();
                }
            }
        });

        // The dialog is skipped when the activity is finishing or gone, since building a dialog on
        // it could not be shown.
        mViewModel.onException().observe(this, exceptionEvent -> {
            if (mOnSaveDialog != null) {
                mOnSaveDialog.dismiss();
            }

            if (!exceptionEvent.isHandled()) {
                Throwable throwable = exceptionEvent.getEvent();
                if (throwable != null) {
                    if (!UIHelper.isFinishingOrNull(getActivity())) {
                        new ActionDialog.Builder(getActivity())
                                .setTitle("Exception")
                                .setMessage(throwable.getMessage())
                                .setDrawable(R.drawable.error)
                                .setPrimaryAction(new ActionDialogButton("Ok", (dialog, view) -> {
                                    dialog.dismiss();
                                }))
                                .create()
                                .show();
                    }

                }
            }
        });


        //Advanced Details
        mViewModel.onAdvancedDetails().observe(this, advancedScheduleEvent -> {
            // Switches between the simple and advanced layouts and keeps the advanced switch in
            // step with the event.
            if (advancedScheduleEvent != null) {
                if (!advancedScheduleEvent.isHandled()) {
                    Boolean advancedSchedule = advancedScheduleEvent.getEvent();
                    if (advancedSchedule) {
                        lSimpleSchedule.setVisibility(View.GONE);
                        lAdvancedSchedule.setVisibility(View.VISIBLE);
                        chkAdvancedSchedule.setChecked(true);

                    } else {
                        lSimpleSchedule.setVisibility(View.VISIBLE);
                        lAdvancedSchedule.setVisibility(View.GONE);
                        chkAdvancedSchedule.setChecked(false);
                    }
                }
            }
        });

        // Fills the form from a newly loaded schedule. setChecked on the biometric switch and day
        // boxes fires their listeners, so the values flow straight back into mSchedule and
        // onRepeatChange, and turning biometric on here can open the facial enrollment dialog when
        // no image exists yet.
        mViewModel.onScheduleInit().observe(this, scheduleEvent -> {

            if (scheduleEvent != null) {
                if (!scheduleEvent.isHandled()) {
                    RegularVisitorScheduleContract schedule = scheduleEvent.getEvent();
                    if (schedule != null) {

                        if (mViewModel != null && !StringHelper.isNullOrEmpty(mViewModel.mVisitorIdentifier) && tvIdentifier != null) {
                            tvIdentifier.setVisibility(View.VISIBLE);
                            tvIdentifier.setText(mViewModel.mVisitorIdentifier);
                        } else {
                            tvIdentifier.setVisibility(View.GONE);
                        }

                        // Time codes use setText with filtering off so the dropdowns do not pop
                        // open while the form is filled.
                        dMondayTimeSchedule.setText(schedule.realmGet$MondayTimeCode(), false);
                        dTuesdayTimeSchedule.setText(schedule.realmGet$TuesdayTimeCode(), false);
                        dWednesdayTimeSchedule.setText(schedule.realmGet$WednesdayTimeCode(), false);
                        dThursdayTimeSchedule.setText(schedule.realmGet$ThursdayTimeCode(), false);
                        dFridayTimeSchedule.setText(schedule.realmGet$FridayTimeCode(), false);
                        dSaturdayTimeSchedule.setText(schedule.realmGet$SaturdayTimeCode(), false);
                        dSundayTimeSchedule.setText(schedule.realmGet$SundayTimeCode(), false);

                        chkEnableBiometricAccess.setChecked(schedule.realmGet$Biometric());
                        ScheduleMonday.setChecked(schedule.realmGet$Monday());
                        ScheduleTuesday.setChecked(schedule.realmGet$Tuesday());
                        ScheduleWednesday.setChecked(schedule.realmGet$Wednesday());
                        ScheduleThursday.setChecked(schedule.realmGet$Thursday());
                        ScheduleFriday.setChecked(schedule.realmGet$Friday());
                        ScheduleSaturday.setChecked(schedule.realmGet$Saturday());
                        ScheduleSunday.setChecked(schedule.realmGet$Sunday());

                        ScheduleRepeatText();

                        // When biometric visitor schedules are configured, advanced mode is forced
                        // and its switch disabled so it cannot be turned off; otherwise the switch
                        // row is hidden and simple mode used.
                        if (AppData.getInstance().hasBiometricVisitorSchedules()) {
                            mViewModel.isAdvancedSchedule(true);
                            swAdvancedSchedule.setVisibility(View.VISIBLE);
                            chkAdvancedSchedule.setEnabled(false);
                        } else {
                            mViewModel.isAdvancedSchedule(false);
                            swAdvancedSchedule.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });

        // The new facial image is loaded with disk and memory caches off, so an image written
        // again to the same path is read fresh rather than from a cached copy.
        mViewModel.onVisitorFacialImage().observe(this, facialImageEvent -> {
            if (facialImageEvent != null) {
                if (!facialImageEvent.isHandled()) {
                    String facialImagePath = facialImageEvent.getEvent();
                    if (!StringHelper.isNullOrEmpty(facialImagePath)) {
                        Log.d(TAG, "Image: " + facialImagePath);

                        Glide.with(getContext())
                                .load(facialImagePath)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(ivVisitorFacialPhoto);
                    }
                }
            }
        });


        // Built with the activity as context in onCreate, so they exist before any delete or save
        // can be requested.
        mOnDeleteDialog = new com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog(getActivity());
        mOnDeleteDialog.setTitle("Removing Schedule");
        mOnDeleteDialog.setMessage("Attempting to Remove the Visitor Schedule. Please wait.");

        mOnSaveDialog = new com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog(getActivity());
        mOnSaveDialog.setTitle("Saving Schedule");
        mOnSaveDialog.setMessage("Attempting to Save the Visitor Schedule. Please wait.");
    }

    /**
     * Fetches the visitor for a GUID and hands the result to setVisitor; the subscription is held
     * in mDisposable so onDestroy disposes it. The third callback runs when the source completes
     * with no visitor, the error callback when the fetch fails, and both record what happened.
     */
    private void bind(String guid, String identifier) {
        mDisposable.add(regularsAPI.getRegularVisitor(guid)
                .subscribe(
                        contract -> {
                            mViewModel.setVisitor(contract);
                        },
                        e -> {
                            Crashlytics.getInstance().log("Schedule.Bind: Failed to find visitor schedule for guid - " + guid);
                            Crashlytics.getInstance().recordException(e);

                            new OpenItemActionDialog.Builder(getActivity())
                                    .setTitle("Exception")
                                    .hideDimiss()
                                    .setMessage("Failed to find Visitor Schedule for Visitor ( " + guid + ") Exception: " + e.toString())
                                    .setPrimaryAction(new OpenItemActionButton("OK", (dialog, view) -> {
                                        navigateBack();
                                        dialog.dismiss();
                                    }));

                        },
                        () -> {
                            new OpenItemActionDialog.Builder(getActivity())
                                    .setTitle("Visitor Schedule Not Found")
                                    .hideDimiss()
                                    .setMessage("Failed to find Visitor Schedule for Visitor ( " + guid + ")")
                                    .setPrimaryAction(new OpenItemActionButton("OK", (dialog, view) -> {
                                        navigateBack();
                                        dialog.dismiss();
                                    }));
                        }));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        // The layout is inflated unattached because the fragment host adds it; ButterKnife.bind
        // fills the @BindView fields and wires the @OnClick methods.
        mView = inflater.inflate(R.layout.fragment_schedule_visitor, container, false);
        mUnbinder = ButterKnife.bind(this, mView);

        // TYPE_NULL keeps the soft keyboard away, so dates change only through the pickers opened
        // by the click handlers.
        etStartDate.setInputType(InputType.TYPE_NULL);
        etEndDate.setInputType(InputType.TYPE_NULL);

        // Locale.ENGLISH keeps the number formatting of the maximum-days hint independent of
        // device locale.
        tvScheduleMaxDays.setText(String.format(Locale.ENGLISH, getString(R.string.Visitor_MaxDays_Info), AppData.getInstance().getMobileAppRegularsMaxDurationDays()));


        chkAfterHours.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isChecked is boxed into a Boolean because that is the type the view model takes.
            final Boolean checked = isChecked;
            mViewModel.onAfterHoursChanged(checked);
        });

        chkAdvancedSchedule.setOnCheckedChangeListener((buttonView, isChecked) -> {
            final Boolean checked = isChecked;
            mViewModel.isAdvancedSchedule(checked);
        });

        // Every edit, typed or set by the number observer, is pushed to the view model in
        // afterTextChanged.
        etVisitorNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mViewModel != null) {
                    mViewModel.updateVisitorNumber(s.toString());
                }
            }
        });

        // The venue row appears only when the view model has at least one amenity; TYPE_NULL makes
        // the field pick-only, and a pick goes to onAmentitySelected, whose observer sets the
        // text.
        if (mViewModel.mAmenities != null && mViewModel.mAmenities.length > 0) {
            lVisitVenues.setVisibility(View.VISIBLE);
            ArrayAdapter<String> amenityAdapter = new ArrayAdapter<String>(getContext(), R.layout.list_item, mViewModel.mAmenities);
            dVisitVenues.setAdapter(amenityAdapter);
            dVisitVenues.setInputType(InputType.TYPE_NULL);
            dVisitVenues.setOnItemClickListener((parent, view, position, id) -> {
                if (mViewModel != null) {
                    mViewModel.onAmentitySelected((String) parent.getAdapter().getItem(position));
                }
            });
        } else {
            lVisitVenues.setVisibility(View.GONE);
        }


        // throttleFirst drops clicks for 300 ms after one is accepted, so taps at 0, 120 and 350
        // ms run submit at 0 and 350 only.
        mDisposables.add(RxView.clicks(btnSubmitRequest)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(err -> {

                })
                .subscribe(unit -> {
                    submit();
                }));

        // Loading the Facial Photo
        if (!StringHelper.isNullOrEmpty(mViewModel.mVisitor.getPhotoUrl())) {
            Glide.with(getContext())
                    .load(mViewModel.mVisitor.getPhotoUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(ivVisitorFacialPhoto);
        }

        // Vehicle make and registration rows appear together, only when the view model supplies
        // makes; a picked make goes through onVehicleMakeSelected like venues.
        if (mViewModel.mVehicleMake != null && mViewModel.mVehicleMake.length > 0) {
            lVehicleMake.setVisibility(View.VISIBLE);
            lVehicleRegno.setVisibility(View.VISIBLE);
            dVehicleRegno.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            ArrayAdapter<String> vehicleMakeAdapter = new ArrayAdapter<String>(getContext(), R.layout.list_item, mViewModel.mVehicleMake);
            dVehicleMake.setAdapter(vehicleMakeAdapter);
            dVehicleMake.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            dVehicleMake.setOnItemClickListener((parent, view, position, id) -> {
                if (mViewModel != null) {
                    mViewModel.onVehicleMakeSelected((String) parent.getAdapter().getItem(position));
                }
            });
        } else {
            lVehicleMake.setVisibility(View.GONE);
            lVehicleRegno.setVisibility(View.GONE);

        }

        // Inflated with no parent because the dialog hosts it. The OK button has no listener and
        // only closes the dialog; the boxes report each toggle to the view model as it happens, so
        // closing it undoes nothing.
        final View scheduleContentView = getLayoutInflater().inflate(R.layout.fragment_visitor_schedule_repeat, null, false);

        dScheduleRepeat = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.ScheduleRepeat))
                .setView(scheduleContentView)
                .setPositiveButton(android.R.string.ok, null)
                .create();

        // Looked up in the dialog's layout, not the fragment's, which is why these fields are not
        // bound by ButterKnife.
        ScheduleMonday = scheduleContentView.findViewById(R.id.ScheduleMonday);
        ScheduleTuesday = scheduleContentView.findViewById(R.id.ScheduleTuesday);
        ScheduleWednesday = scheduleContentView.findViewById(R.id.ScheduleWednesday);
        ScheduleThursday = scheduleContentView.findViewById(R.id.ScheduleThursday);
        ScheduleFriday = scheduleContentView.findViewById(R.id.ScheduleFriday);
        ScheduleSaturday = scheduleContentView.findViewById(R.id.ScheduleSaturday);
        ScheduleSunday = scheduleContentView.findViewById(R.id.ScheduleSunday);


        // Each box reports its own day to the view model; the repeat observer then writes back
        // only if the value differs.
        ScheduleMonday.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mViewModel != null) {
                mViewModel.onRepeatChange(ScheduleViewModel.Day.MON, isChecked);
            }
        });

        ScheduleTuesday.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mViewModel != null) {
                mViewModel.onRepeatChange(ScheduleViewModel.Day.TUE, isChecked);
            }
        });

        ScheduleWednesday.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mViewModel != null) {
                mViewModel.onRepeatChange(ScheduleViewModel.Day.WED, isChecked);
            }
        });

        ScheduleThursday.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mViewModel != null) {
                mViewModel.onRepeatChange(ScheduleViewModel.Day.THUR, isChecked);
            }
        });

        ScheduleFriday.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mViewModel != null) {
                mViewModel.onRepeatChange(ScheduleViewModel.Day.FRI, isChecked);
            }
        });

        ScheduleSaturday.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mViewModel != null) {
                mViewModel.onRepeatChange(ScheduleViewModel.Day.SAT, isChecked);
            }
        });

        ScheduleSunday.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mViewModel != null) {
                mViewModel.onRepeatChange(ScheduleViewModel.Day.SUN, isChecked);
            }
        });

        // Tapping the repeat summary opens the day dialog; the summary itself is rebuilt by
        // ScheduleRepeatText.
        dVisitorRepeat.setOnClickListener(v -> {
            if (dScheduleRepeat != null) {
                dScheduleRepeat.show();
            }
        });


        // One adapter of time codes is shared by all seven day dropdowns below.
        ArrayAdapter<String> advancedScheduleTimeAdapter = new ArrayAdapter<String>(getContext(), R.layout.list_item, mViewModel.mAdvancedScheduleTimes);

        // The flag is written straight into mSchedule rather than through an event. The enrollment
        // prompt opens only when switching on, both facial enrollment and biometric schedules are
        // enabled in AppData, and neither a new nor an existing facial image path is set.
        chkEnableBiometricAccess.setOnCheckedChangeListener((buttonView, isChecked) -> {

            mViewModel.mSchedule.realmSet$Biometric(isChecked);
            if (isChecked && AppData.getInstance().getMobileAppFacialEnrol() && AppData.getInstance().hasBiometricVisitorSchedules()) {

                //  Show the Facial Enrollment for Biometric Enabled Schedules
                if (StringHelper.isNullOrEmpty(mViewModel.getFacialImagePath()) && StringHelper.isNullOrEmpty(mViewModel.getVisitorFacialImagePath())) {
                    showFacialEnrollmentDialog();
                }
            }

        });

        if (AppData.getInstance().hasBiometricVisitorSchedules()) {
            ivUploadIndicator.setVisibility(View.VISIBLE);
        } else {
            ivUploadIndicator.setVisibility(View.GONE);
        }

        // Each day's dropdown is pick-only, and a pick writes its time code directly into the
        // matching mSchedule field.
        dMondayTimeSchedule.setInputType(InputType.TYPE_NULL);
        dMondayTimeSchedule.setAdapter(advancedScheduleTimeAdapter);
        dMondayTimeSchedule.setOnItemClickListener((parent, view, position, id) -> {
            mViewModel.mSchedule.realmSet$MondayTimeCode((String) parent.getAdapter().getItem(position));
        });

        dTuesdayTimeSchedule.setInputType(InputType.TYPE_NULL);
        dTuesdayTimeSchedule.setAdapter(advancedScheduleTimeAdapter);
        dTuesdayTimeSchedule.setOnItemClickListener((parent, view, position, id) -> {
            mViewModel.mSchedule.realmSet$TuesdayTimeCode((String) parent.getAdapter().getItem(position));
        });

        dWednesdayTimeSchedule.setInputType(InputType.TYPE_NULL);
        dWednesdayTimeSchedule.setAdapter(advancedScheduleTimeAdapter);
        dWednesdayTimeSchedule.setOnItemClickListener((parent, view, position, id) -> {
            mViewModel.mSchedule.realmSet$WednesdayTimeCode((String) parent.getAdapter().getItem(position));
        });

        dThursdayTimeSchedule.setInputType(InputType.TYPE_NULL);
        dThursdayTimeSchedule.setAdapter(advancedScheduleTimeAdapter);
        dThursdayTimeSchedule.setOnItemClickListener((parent, view, position, id) -> {
            mViewModel.mSchedule.realmSet$ThursdayTimeCode((String) parent.getAdapter().getItem(position));
        });

        dFridayTimeSchedule.setInputType(InputType.TYPE_NULL);
        dFridayTimeSchedule.setAdapter(advancedScheduleTimeAdapter);
        dFridayTimeSchedule.setOnItemClickListener((parent, view, position, id) -> {
            mViewModel.mSchedule.realmSet$FridayTimeCode((String) parent.getAdapter().getItem(position));
        });

        dSaturdayTimeSchedule.setInputType(InputType.TYPE_NULL);
        dSaturdayTimeSchedule.setAdapter(advancedScheduleTimeAdapter);
        dSaturdayTimeSchedule.setOnItemClickListener((parent, view, position, id) -> {
            mViewModel.mSchedule.realmSet$SaturdayTimeCode((String) parent.getAdapter().getItem(position));
        });

        dSundayTimeSchedule.setInputType(InputType.TYPE_NULL);
        dSundayTimeSchedule.setAdapter(advancedScheduleTimeAdapter);
        dSundayTimeSchedule.setOnItemClickListener((parent, view, position, id) -> {
            mViewModel.mSchedule.realmSet$SundayTimeCode((String) parent.getAdapter().getItem(position));
        });

        mFacialEnrollmentProgress = new ProgressDialog(getContext());
        mFacialEnrollmentProgress.setTitle("Facial Enrollment");
        mFacialEnrollmentProgress.setMessage("Creating Facial Template");

        //UIForm Validation
        mValidation = new UIForm()
                .append(etVisitorNumber, view -> {
                    String message = null;
                    Log.d("VisitorSchedule", "Validating Mobile Number");
                    if (view != null) {
                        if (!PhoneNumberUtil.validatePhoneNumber(etVisitorNumber.getText().toString())) {
                            Log.d("VisitorSchedule", "Invalid Visitor Number");
                            ((EditText) view).setError("Invalid Visitor Number");
                            message = "Invalid Visitor Number";
                        }
                    }
                    return message;
                })
                .append(etStartDate, view -> {
                    String message = null;
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        if (mViewModel == null || mViewModel.mSchedule.realmGet$StartDate() == null || mViewModel.mSchedule.realmGet$EndDate() == null || mViewModel.mSchedule.realmGet$StartDate().after(mViewModel.mSchedule.realmGet$EndDate())) {
                            message = "Please Select Valid Start Date";
                        }
                    }
                    return message;
                });


        return mView;

    }

    @Override
    public void onDestroy() {
        // Unbinds the views and disposes both composites; nulling them makes a repeated call skip
        // the disposal.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables = null;
        }

        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public boolean onBackPressed() {

        // With unsaved changes, Save runs submit and stays until the save finishes, while Continue
        // leaves and drops the changes. Returning true tells the host the back press was handled
        // here.
        if (mViewModel != null && mViewModel.isScheduleModified()) {
            DialogHelper.showAlertDialog(getContext(), "", getResources().getString(R.string.save_changes_before_back),
                    new DialogHelper.DialogButton("Save", (dialog, which) -> {
                        submit();
                    }),
                    new DialogHelper.DialogButton("Continue", (dialog, which) -> {
                        navigateBack();
                    })
            );
        } else {
            navigateBack();
        }

        return true;
    }

    /**
     * True when no permission is missing: getRequiredPermissions returns the permissions that have
     * not been granted.
     */
    public boolean hasRequiredPermissions() {
        return getRequiredPermissions().length == 0;
    }

    /**
     * Checks READ_CONTACTS alone; with no live activity nothing is checked and the empty result
     * makes hasRequiredPermissions report true.
     */
    public String[] getRequiredPermissions() {

        final List<String> permissions = new ArrayList<>();

        if (!UIHelper.isFinishingOrNull(getActivity())) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_CONTACTS);
            }
        }

        return permissions.toArray(new String[0]);
    }


    @OnClick(R.id.etStartDate)
    public void onStartDate() {

        // The picker is themed from the calendar theme attribute; resolveOrThrow fails fast if the
        // theme lacks it.
        final MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTheme(resolveOrThrow(getContext(), R.attr.materialCalendarTheme));
        if (mViewModel != null) {
            if (mViewModel.mSchedule.realmGet$StartDate() != null) {
                // The picker reads the selection as UTC, so it is the start day's UTC midnight,
                // which keeps the highlighted day in every time zone.
                Date startDate = DateHelper.setTimeToMidnight(new Date(mViewModel.mSchedule.realmGet$StartDate().getTime()));
                builder.setSelection(DateHelper.toPickerUtc(startDate));
            }
        }

        final MaterialDatePicker<Long> datePicker = builder.build();
        datePicker.addOnPositiveButtonClickListener(
                new MaterialPickerOnPositiveButtonClickListener<Long>() {
                    @Override
                    public void onPositiveButtonClick(Long selection) {

                        // fromPickerUtc turns the picker's UTC-midnight value back into a local
                        // date, stored as the start through onStartDateChange, whose observer
                        // updates the field.
                        Date start = DateHelper.fromPickerUtc(selection);
                        Log.d(TAG, "Start Date Selected: " + DateHelper.getDateOnlyFormatted(start));
                        mViewModel.onStartDateChange(start);
                    }
                });


        // Shown through the module's fragment manager, tagged with the picker's own toString
        // value.
        datePicker.show(getModuleFragmentManager(), datePicker.toString());
    }

    @OnClick(R.id.etEndDate)
    public void onEndDate() {
        final MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTheme(resolveOrThrow(getContext(), R.attr.materialCalendarTheme));
        if (mViewModel != null) {
            if (mViewModel.mSchedule.realmGet$EndDate() != null) {
                Date endDate = new Date(mViewModel.mSchedule.realmGet$EndDate().getTime());
                builder.setSelection(DateHelper.toPickerUtc(endDate));
            }
        }

        final MaterialDatePicker<Long> datePicker = builder.build();
        datePicker.addOnPositiveButtonClickListener(
                new MaterialPickerOnPositiveButtonClickListener<Long>() {
                    @Override
                    public void onPositiveButtonClick(Long selection) {
                        // The chosen end day is stored as just before its midnight so the whole
                        // day is covered: picking 15 March ends the schedule at the last moment of
                        // 15 March, not at its start.
                        Date end = DateHelper.setTimeToJustBeforeMidnight(DateHelper.fromPickerUtc(selection));
                        mViewModel.onEndDateChange(end);
                    }
                });

        datePicker.show(getModuleFragmentManager(), datePicker.toString());
    }

    /**
     * Does nothing when the activity is gone or finishing; once any share option is chosen the
     * screen is left.
     */
    private void notifyRegular(String visitorName, String visitorNumber) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ShareManager.showShareViaActionSheet(getModuleFragmentManager(), visitorNumber, visitorName, shareVia -> {
                navigateBack();
            });
        }
    }

    /**
     * Sharing needs a saved schedule. The name comes from the schedule's Comments field and the
     * number from the visitor record, null mapped to "" for both.
     */
    @OnClick(R.id.btnShare)
    public void onShare() {
        if (mViewModel != null && mViewModel.isScheduleModified()) {
            DialogHelper.showAlertDialog(getContext(), getResources().getString(R.string.save_changes_before_notify));
        } else {
            String visitorName = mViewModel.mSchedule.realmGet$Comments() == null ? "" : mViewModel.mSchedule.realmGet$Comments();
            String visitorNumber = mViewModel.mVisitor.realmGet$ContactNumber() == null ? "" : mViewModel.mVisitor.realmGet$ContactNumber();

            // With the detail-segue flag on, a missing name or number asks for a save first; for
            // example null Comments becomes "" and shows the alert.
            if (AppData.getInstance().getMobileAppRegularDetailSegue() && (StringHelper.isNullOrEmpty(visitorNumber) || StringHelper.isNullOrEmpty(visitorName))) {
                DialogHelper.showAlertDialog(getContext(), getResources().getString(R.string.save_changes_before_notify));
            } else {
                notifyRegular(visitorName, visitorNumber);
            }
        }
    }

    /**
     * Shows the progress dialog and asks the view model to delete; the onDelete and onFinish
     * observers close the dialog and handle the outcome.
     */
    @OnClick(R.id.btnDelete)
    public void onDelete() {
        if (mOnDeleteDialog != null && mViewModel != null) {
            mOnDeleteDialog.show();
            mViewModel.onDeleteSchedule();
        }
    }


    /**
     * The on-screen back button shares the unsaved-changes prompt in onBackPressed.
     */
    @OnClick(R.id.btnBack)
    public void onBack() {
        onBackPressed();
    }


    /**
     * With biometric on, shows photo guidance then a choice of camera, gallery or cancel, each
     * starting the SDK and logging any launch failure.
     */
    @OnClick(value = R.id.ivUploadIndicator)
    public void uploadFacialImage() {
        if (chkEnableBiometricAccess.isChecked()) {
            new ActionDialog.Builder(getActivity())
                    .setTitle("Profile Picture Upload")
                    .setMessage("Please ensure that the picture uploaded is high in quality. Consider the following when capturing the photo.")
                    .setDrawable(R.drawable.profile_directions)
                    .useAlternateDrawableLayout(true)
                    .setPrimaryAction(new ActionDialogButton("Continue", (dialog, view) -> {
                        dialog.dismiss();

                        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Facial Enrollment");
                        builder.setItems(items, (dialogItem, item) -> {
                            if (items[item].equals("Take Photo")) {

                                try {
                                    OpenItemFacialEnrollmentSDK.Enroll(ScheduleFragment.this);

                                } catch (Exception e) {
                                    Crashlytics.getInstance().log("[ScheduleFragment][uploadFacialImage] Exception starting Facial Enrollment Camera.");
                                    Crashlytics.getInstance().recordException(e);
                                }

                            } else if (items[item].equals("Choose from Gallery")) {
                                try {
                                    OpenItemFacialEnrollmentSDK.EnrollFromImage(ScheduleFragment.this);
                                } catch (Exception e) {
                                    Crashlytics.getInstance().log("[ScheduleFragment][uploadFacialImage] Exception starting Facial Enrolment Photo Picker.");
                                    Crashlytics.getInstance().recordException(e);
                                }

                            } else if (items[item].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        });

                        builder.show();

                    }))
                    .create()
                    .show();

        } else {
            // With biometric off and both AppData flags on, turning the switch on fires its
            // listener, which prompts for enrollment when no image exists. When an image already
            // exists, the method calls itself and, now that the switch is checked, takes the first
            // branch.
            if (AppData.getInstance().getMobileAppFacialEnrol() && AppData.getInstance().hasBiometricVisitorSchedules()) {
                chkEnableBiometricAccess.setChecked(true);
                if (mViewModel != null && mViewModel.mVisitor != null) {
                    if (!StringHelper.isNullOrEmpty(mViewModel.getVisitorFacialImagePath()) || !StringHelper.isNullOrEmpty(mViewModel.getFacialImagePath())) {
                        uploadFacialImage();
                    }
                }
            }
        }
    }

    @OnClick(R.id.btnSelectContact)
    public void onSelectContact() {
        // With the permission, the system picker is limited to entries with phone numbers under
        // request code 1; if starting it throws, a library contact picker is started instead with
        // PICK_CONTACT_PICKER_REQUEST. Without the permission the request launcher runs, and a
        // grant calls this method again.
        if (hasRequiredPermissions()) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE); // Show user only contacts w/ phone numbers
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                Crashlytics.getInstance().recordException(e);
                if (!UIHelper.isFinishingOrNull(getActivity())) {
                    Intent intent = new Intent(getActivity(), ContactPickerActivity.class)
                            .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                            .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                            .putExtra("EXTRA_CONTACT_DESCRIPTION", ContactDescription.ADDRESS.name())
                            .putExtra("EXTRA_CONTACT_DESCRIPTION_TYPE", ContactsContract.CommonDataKinds.Email.TYPE_WORK) // In combination with an address and showing contacts, show the work email address
                            .putExtra("EXTRA_CONTACT_SORT_ORDER", ContactSortOrder.AUTOMATIC.name())
                            .putExtra("EXTRA_ONLY_CONTACTS_WITH_PHONE", true); // In combination with showing contacts, only show ones with a phone number
                    startActivityForResult(intent, PICK_CONTACT_PICKER_REQUEST);
                }
            }
        } else {
            requestPermissionContactLauncher.launch(Manifest.permission.READ_CONTACTS);
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // The whole result handling is wrapped, so a failure such as a null intent or a missing
        // column is logged to the crash reporter instead of crashing the screen.
        try {

            final ContentResolver contentResolver = AccessControlApplication.getAppContext().getContentResolver();

            switch (reqCode) {
                case (1):
                    if (resultCode == Activity.RESULT_OK) {
                        Uri contactData = data.getData();
                        // Reads the phone number from the first row of the picked contact; an
                        // empty number shows an alert, and the cursor is closed once the first row
                        // has been handled.
                        Cursor cursor = contentResolver.query(contactData, null, null, null, null);
                        if (cursor.moveToFirst()) {

                            final String contactNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (StringHelper.isNullOrEmpty(contactNumber)) {
                                DialogHelper.showAlertDialog(getActivity(), getString(R.string.no_phone_numbers_valid), getString(R.string.no_phone_number_message));
                            } else {
                                if (mViewModel != null) {
                                    // The number goes through the view model, and its observer
                                    // writes the field unless it matches the member's own number.
                                    mViewModel.onVisitorNumberChange(contactNumber);
                                }
                            }
                        }
                        cursor.close();
                    }
                    break;

                // Facial enrollment camera capture
                case OpenItemFacialEnrollmentSDK.RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT:
                    // Runs only for a successful camera capture while facial enrollment is
                    // enabled; the captured image's path and URI both go to the view model, whose
                    // facial image event reloads the photo.
                    if (data != null && resultCode == Activity.RESULT_OK && AppData.getInstance().getMobileAppFacialEnrol()) {
                        final OpenItemFacialEnrollmentSDK.ActivityResult result = OpenItemFacialEnrollmentSDK.getActivityResult(data);

                        if (result != null) {
                            if (result.getImageURI() != null) {
                                Log.d(TAG, "Image URL: " + result.getImageURI().getPath());
                                final Uri imagePath = result.getImageURI();

                                final String uri = imagePath.getPath();
                                Log.d(TAG, "Image Path: " + uri);
                                if (mViewModel != null) {
                                    mViewModel.onVisitorFacialImage(uri, imagePath);
                                }
                            }
                        }

                    }

                    break;

                // Facial enrollment from a picked image
                case (AppData.RESULT_CODE_IMAGE_SELECTION):

                    // A picked image is turned into a facial template by the SDK, with a progress
                    // dialog shown until the result arrives.
                    if (AppData.getInstance().getMobileAppFacialEnrol()) {
                        if (data != null && resultCode == Activity.RESULT_OK) {

                            mFacialEnrollmentProgress.show();
                            Uri imagePath = data.getData();

                            if (imagePath != null) {
                                Log.d(TAG, "Image URL: " + imagePath.getPath());

                                OpenItemFacialEnrollmentSDK.Enroll(getContext(), imagePath).subscribeWith(new DisposableSingleObserver<FacialEnrollmentResult>() {
                                    @Override
                                    public void onSuccess(FacialEnrollmentResult facialEnrollmentResult) {
                                        mFacialEnrollmentProgress.dismiss();
                                        // A result carrying an error is shown as a long toast;
                                        // otherwise its URI path goes to the view model like a
                                        // camera capture. A failed call only closes the progress
                                        // dialog and logs.
                                        if (facialEnrollmentResult.getError() == null) {
                                            if (facialEnrollmentResult.getUri() != null) {
                                                final Uri uri = facialEnrollmentResult.getUri();
                                                String imagePath = facialEnrollmentResult.getUri().getPath();
                                                Log.d(TAG, "ImagePath: " + imagePath);

                                                if(mViewModel != null) {
                                                    mViewModel.onVisitorFacialImage(imagePath, uri);
                                                }
                                            }
                                        } else {
                                            Log.d(TAG, "Facial Enrollment Exception: " + facialEnrollmentResult.getError().getMessage());
                                            Toast.makeText(getContext(), facialEnrollmentResult.getError().getMessage() + "", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.d(TAG, "Exception: " + e.toString());
                                        mFacialEnrollmentProgress.dismiss();
                                    }
                                });
                            }
                        }
                    }

                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            Crashlytics.getInstance().log("[AddVisitorFragment][onActivityResult] Exception Processing Results");
            Crashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds the repeat summary in fixed Monday-to-Sunday order whatever order the boxes were
     * ticked, for example "Mon, Wed, Fri"; with no box ticked it shows the R.string.never text.
     */
    private void ScheduleRepeatText() {
        ArrayList<String> days = new ArrayList<>();
        if (ScheduleMonday.isChecked()) {
            days.add("Mon");
        }

        if (ScheduleTuesday.isChecked()) {
            days.add("Tue");
        }

        if (ScheduleWednesday.isChecked()) {
            days.add("Wed");
        }

        if (ScheduleThursday.isChecked()) {
            days.add("Thu");
        }

        if (ScheduleFriday.isChecked()) {
            days.add("Fri");
        }

        if (ScheduleSaturday.isChecked()) {
            days.add("Sat");
        }

        if (ScheduleSunday.isChecked()) {
            days.add("Sun");
        }

        if (days.size() > 0) {
            dVisitorRepeat.setText(TextUtils.join(", ", days), false);
        } else {
            dVisitorRepeat.setText(getResources().getString(R.string.never), false);
        }
    }

    /**
     * Same guidance and choice dialogs as uploadFacialImage, but Take Photo goes through the
     * camera permission launcher, which starts enrollment only once the permission is granted.
     */
    private void showFacialEnrollmentDialog() {
        new ActionDialog.Builder(getActivity())
                .setTitle("Profile Picture Upload")
                .setMessage("Please ensure that the picture uploaded is high in quality. Consider the following when capturing the photo.")
                .setDrawable(R.drawable.profile_directions)
                .useAlternateDrawableLayout(true)
                .setPrimaryAction(new ActionDialogButton("Continue", (dialog, view) -> {
                    dialog.dismiss();

                    final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Facial Enrollment");
                    builder.setItems(items, (dialogItem, item) -> {
                        if (items[item].equals("Take Photo")) {

                            try {
                                requestPermissionFacialEnrolLauncher.launch(Manifest.permission.CAMERA);

                            } catch (Exception e) {
                                Crashlytics.getInstance().log("[ScheduleFragment][uploadFacialImage] Exception starting Facial Enrollment Camera.");
                                Crashlytics.getInstance().recordException(e);
                            }

                        } else if (items[item].equals("Choose from Gallery")) {
                            try {
                                OpenItemFacialEnrollmentSDK.EnrollFromImage(ScheduleFragment.this);
                            } catch (Exception e) {
                                Crashlytics.getInstance().log("[ScheduleFragment][uploadFacialImage] Exception starting Facial Enrolment Photo Picker.");
                                Crashlytics.getInstance().recordException(e);
                            }

                        } else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });

                    builder.show();

                }))
                .create()
                .show();
    }

    /**
     * Sets requiresServiceCallForNotify before saving: true when the detail-segue flag is off;
     * with it on, true when the schedule was modified or Comments is empty. For example flag on,
     * unmodified, Comments "Sam" gives false.
     */
    private void submit() {
        if (mViewModel != null) {

            if (!AppData.getInstance().getMobileAppRegularDetailSegue()) {
                mViewModel.requiresServiceCallForNotify = true;
            } else {
                if (mViewModel.isScheduleModified() || StringHelper.isNullOrEmpty(mViewModel.mSchedule.realmGet$Comments())) {
                    mViewModel.requiresServiceCallForNotify = true;
                } else {
                    mViewModel.requiresServiceCallForNotify = false;
                }
            }

            // The && short-circuits, so when the view model reports invalid the form validators do
            // not run and set no field errors.
            if (mViewModel.isValid() && mValidation.validate()) {
                //Check to make sure the facial enrollment has completed.
                if (isValidBiometricSchedule()) {

                    // The save dialog opens before saveSchedule; the save, exception,
                    // invalid-facial and finish observers each dismiss it.
                    if (mOnSaveDialog != null) {
                        mOnSaveDialog.show();
                    }
                    mViewModel.saveSchedule();
                } else {
                    showFacialEnrollmentDialog();
                    SnackbarHelper.showExceptionSnackbar(lAnchor, "Biometric Schedules Require Facial Enrollment. Please Upload Facial Image");
                }
            }
        }

    }


    /**
     * Fails only when the biometric switch is on, both facial enrollment and biometric schedules
     * are enabled, and there is neither a new facial image path nor a stored facial photo URL;
     * every other case passes.
     */
    public boolean isValidBiometricSchedule() {
        if (chkEnableBiometricAccess.isChecked() && AppData.getInstance().getMobileAppFacialEnrol() && AppData.getInstance().hasBiometricVisitorSchedules()) {
            if (StringHelper.isNullOrEmpty(mViewModel.getFacialImagePath()) && StringHelper.isNullOrEmpty(mViewModel.mVisitor.getFacialPhotoUrl())) {
                return false;
            }
        }
        return true;
    }


}
