/*
 * Shows one regular visitor's schedule in a full-screen dialog, lets the user edit it, and then
 * saves, removes or shares it through VisitorScheduleViewModel. onCreate builds the ViewModel from
 * the visitor GUID argument and subscribes to its LiveData. onCreateView inflates the binding, and
 * onViewCreated runs bind(), which attaches every listener and the UIForm validators. When the
 * search result arrives, init() writes the stored schedule into those views, and each edit is
 * pushed into the ViewModel as it happens. save() validates and asks the ViewModel to persist;
 * results return through onSave and onRemove, and contact, camera and gallery results come back
 * through onActivityResult.
 */
package com.galvanix.accesscontrol.modules.regulars;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.jakewharton.rxbinding4.view.RxView;
import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.FragmentVisitorScheduleDetailsBinding;
import com.galvanix.accesscontrol.lib.ui.ShareViaBottomActionSheet;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.modules.regulars.data.model.DateVerificationResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveScheduleResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.UpdateRegularResult;
import com.galvanix.accesscontrol.modules.regulars.viewmodel.VisitorScheduleViewModel;
import com.galvanix.accesscontrol.modules.regulars.viewmodel.VisitorScheduleViewModelFactory;
import com.galvanix.accesscontrol.modules.settings.utils.SettingsHelper;
import com.galvanix.accesscontrol.modules.visitors.repository.RegularVisitorRepository;
import com.galvanix.accesscontrol.modules.visitors.utils.UIForm;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.accesscontrol.utils.PhoneNumberUtil;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.LogHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.contactpicker.contact.ContactDescription;
import com.garbezo.contactpicker.contact.ContactSortOrder;
import com.garbezo.contactpicker.core.ContactPickerActivity;
import com.garbezo.contactpicker.picture.ContactPictureType;
import com.garbezo.openitem_facial_enrollment_sdk.OpenItemFacialEnrollmentSDK;
import com.garbezo.openitem_facial_enrollment_sdk.lib.FacialEnrollmentResult;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Expects an arguments bundle carrying EXTRA_VISITOR_GUID, and optionally EXTRA_SCHEDULE_ACTION.
 * Without arguments it dismisses itself in onCreate, leaving mViewModel null, which is why most
 * handlers below check mViewModel before use.
 */
public class VisitorScheduleDetailsFragment extends DialogFragment {

    public static final String EXTRA_VISITOR_IDENTIFIER = "EXTRA_VISITOR_IDENTIFIER";
    /**
     * Argument key whose value is handed to VisitorScheduleViewModelFactory. It may be null if the
     * bundle exists but lacks this key.
     */
    public static final String EXTRA_VISITOR_GUID = "EXTRA_VISITOR_GUID";
    /**
     * Log tag used by the Log calls in this class.
     */
    public static final String TAG = "ScheduleDetails";

    /**
     * Argument key read in init. Only a value equal to EXTRA_SCHEDULE_ACTION_CREATED changes
     * behaviour: the all-day preset is applied when biometric visitor schedules are enabled.
     */
    public static final String EXTRA_SCHEDULE_ACTION = "EXTRA_SCHEDULE_ACTION";
    public static final String EXTRA_SCHEDULE_ACTION_CREATED = "EXTRA_SCHEDULE_ACTION_CREATED";
    /**
     * Used by init as the action when the fragment has no arguments at all; it then matches
     * nothing and leaves the schedule as loaded.
     */
    public static final String EXTRA_SCHEDULE_ACTION_MODIFIED = "EXTRA_SCHEDULE_ACTION_MODIFIED";

    private FragmentVisitorScheduleDetailsBinding binding;
    private RegularVisitorRepository regularsAPI = new RegularVisitorRepository();
    /**
     * Both composite containers are created in onCreate and disposed in onDestroy. The RxJava 3
     * one below holds the throttled submit-button subscription made in bind.
     */
    private CompositeDisposable mDisposable;
    private io.reactivex.rxjava3.disposables.CompositeDisposable mDisposables;
    /**
     * Holds all edit state for the form and outlives configuration changes, because it is scoped
     * to this fragment through ViewModelProvider.
     */
    private VisitorScheduleViewModel mViewModel;
    private AlertDialog dScheduleRepeat;
    /**
     * Built at the end of bind(). save() calls validate() on it, so bind must have run before any
     * save path is reached.
     */
    UIForm mValidation;

    /**
     * Shown while a gallery image is sent through the facial enrollment SDK, and dismissed in both
     * of that call's callbacks.
     */
    private ProgressDialog mFacialEnrollmentProgress;
    /**
     * Shown by save() just before mViewModel.save(), and dismissed by onSave when any unhandled
     * result event arrives.
     */
    private com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog mOnSaveDialog;
    private com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog mOnDeleteDialog;

    /**
     * Common exit path for the hardware back key, the on-screen back button and a completed share.
     * Pending edits reported by isModified() open the save or discard prompt; otherwise the
     * fragment closes at once.
     */
    private void onBackPress(){
        if(mViewModel!=null && mViewModel.isModified()){
            showModifiedDialog();
        } else {
            dismiss();
        }
    }

    /**
     * The prompt's Save button runs the normal save path. If validation fails or biometric
     * enrollment is still needed, the fragment stays open; a successful save later surfaces
     * through onSave. Discard closes both the prompt and this fragment without touching the
     * ViewModel.
     */
    private void showModifiedDialog(){
        new ActionDialog.Builder(getActivity())
                .setTitle("Unsaved Changes")
                .setPrimaryAction(new ActionDialogButton("Save", (actionDialog, view12) -> {
                    save();
                    actionDialog.dismiss();
                }))
                .setSecondaryAction(new ActionDialogButton("Discard", (actionDialog, view13) -> {
                    actionDialog.dismiss();
                    dismiss();
                }))
                .setMessage(getResources().getString(R.string.save_changes_before_back))
                .create()
                .show();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog already carries the full-screen style chosen by setStyle in onCreate.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onBackPress();
                    }
                    // Both the down and up back events are consumed. This keeps the dialog's
                    // default back handling from cancelling it behind onBackPress, which runs only
                    // on the up event.
                    return true;
                }
                // Only back is consumed; other keys pass through. Back is routed to onBackPress
                // once, on key up, so unsaved edits can prompt before closing.
                return false;
            }
        });
        return dialog;
    }

    /**
     * Receives save results from the ViewModel's onSave LiveData. Events reported as handled are
     * skipped. Otherwise the save progress dialog is closed first, so it never stays up on
     * success, failure or a null result.
     */
    private void onSave(Event<UpdateRegularResult> event){
        if (event != null && !event.isHandled()) {
            if(mOnSaveDialog!=null){
                mOnSaveDialog.dismiss();
            }

            UpdateRegularResult result = event.getEvent();
            if (result != null) {
                // A result without an exception counts as success. Its message and phone number go
                // to notifyRegular, which opens the share sheet.
                if(result.getException()==null) {
                    notifyRegular(result.getMessage(), result.getPhoneNumber());
                } else {
                    // When verbose logging is on, the failure is sent to LogHelper with code 500
                    // and the member number before anything is shown.
                    if(AppData.getInstance().requireVerboseLogging()){
                        LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "SaveVisitorSchedule", result.getException().getMessage());
                    }

                    // binding is set to null in onDestroy, so a save result that arrives after the
                    // fragment is gone is logged but not displayed.
                    if(binding!=null) {
                        if (!UIHelper.isFinishingOrNull(getActivity())) {
                            new ActionDialog.Builder(getActivity())
                                    .setTitle("Exception")
                                    .setMessage(result.getException().getMessage() + "")
                                    .setPrimaryAction(new ActionDialogButton("Ok", (actionDialog, view) -> actionDialog.dismiss()))
                                    .create()
                                    .show();

                            SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Failed to Save Visitor Schedule.");
                        }
                    }
                }
            } else {
                // A wrapper event carrying a null result is treated as a failed save and logged
                // with the same 500 code.
                LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "SaveVisitorSchedule", "Null Event when Saving Schedule");
                SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Unable to Save Visitor Schedule. Please try again.");
            }
        }
    }

    /**
     * Receives removal results. The delete button hides the form and shows the loading panel, so
     * an error has to restore them here. Success closes the fragment. A null result changes
     * nothing, so the loading panel stays visible.
     */
    private void onRemove(Event<RemoveScheduleResult> event){
        if(event==null||event.isHandled()||binding==null) return;

        final RemoveScheduleResult result = event.getEvent();
        if(result!=null){
            if(result.getError()!=null){
                binding.schedule.setVisibility(View.VISIBLE);
                binding.loading.setVisibility(View.GONE);

                // The error dialog needs a live activity; when the activity is finishing, only the
                // form visibility is restored.
                if(!UIHelper.isFinishingOrNull(getActivity())){
                    new ActionDialog.Builder(getActivity())
                            .setTitle("Exception")
                            .setMessage("Failed to Remove Schedule: \n\r"+result.getError().getMessage())
                            .setPrimaryAction(new ActionDialogButton("Ok", (actionDialog, view) -> actionDialog.dismiss()))
                            .create()
                            .show();
                }
            } else{
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState){
        // setStyle must run before the dialog is created, and onCreate comes before
        // onCreateDialog.
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);

        // Both containers are created before the argument check, so onDestroy always has non-null
        // containers to dispose, even after an early dismiss.
        mDisposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        mDisposable = new CompositeDisposable();
        final Bundle extras = getArguments();
        if(extras!=null){
            String visitorGuid = extras.getString(EXTRA_VISITOR_GUID);
            // The factory is used only the first time the ViewModel is created for this fragment;
            // after a configuration change the existing ViewModel and its state are returned.
            mViewModel = new ViewModelProvider(this, new VisitorScheduleViewModelFactory(visitorGuid)).get(VisitorScheduleViewModel.class);
        } else{
            // Without arguments the fragment dismisses itself and skips the observers below.
            dismiss();
            return;
        }

        // The observers use the fragment as lifecycle owner, so values arrive only once it is
        // started, after onCreateView has set binding and bind() has attached listeners. A missing
        // regular or schedule shows the exception panel, and Retry searches again with the GUID
        // carried in the failed result.
        mViewModel.onSearch.observe(this, regularVisitorSearchResult -> {
            if(regularVisitorSearchResult.getRegular()==null || regularVisitorSearchResult.getRegular().realmGet$VisitorSchedule()==null){
                binding.loading.setVisibility(View.GONE);
                binding.exception.setVisibility(View.VISIBLE);

                // The Retry listener is replaced on each failure, so it always retries with the
                // latest result's GUID.
                binding.btnRetry.setOnClickListener(v -> {
                    binding.loading.setVisibility(View.VISIBLE);
                    binding.exception.setVisibility(View.GONE);
                    mViewModel.search(regularVisitorSearchResult.getVisitorGUID());
                });
            } else {
                init(regularVisitorSearchResult.getRegular());
            }
        });

        // Switches between the simple and advanced schedule layouts. Enabling also wires the All,
        // Weekdays and Weekends preset buttons. setChecked can fire the checkbox listener from
        // bind, which passes the same value back to isAdvancedSchedule.
        mViewModel.onEnableAdvancedSchedule.observe(this, enabled -> {
            if(enabled) {
                binding.swAdvancedSchedule.setVisibility(View.VISIBLE);
                binding.lSimpleSchedule.setVisibility(View.GONE);
                binding.lAdvancedSchedule.setVisibility(View.VISIBLE);
                binding.chkAdvancedSchedule.setChecked(true);

                binding.repeatDaysAll.setOnClickListener(v -> setAdvancedTimeInterval(VisitorScheduleViewModel.Interval.ALL_ACTIVE));
                binding.repeatDaysWeekdays.setOnClickListener(v -> setAdvancedTimeInterval(VisitorScheduleViewModel.Interval.WEEKDAYS));
                binding.repeatDaysWeekends.setOnClickListener(v -> setAdvancedTimeInterval(VisitorScheduleViewModel.Interval.WEEKEND));
            } else {
                binding.lSimpleSchedule.setVisibility(View.VISIBLE);
                binding.lAdvancedSchedule.setVisibility(View.GONE);
                binding.chkAdvancedSchedule.setChecked(false);
            }
        });

        // Facial images captured through setFacialBiometrics come back here as a path or URI
        // string and are drawn into the photo view.
        mViewModel.onFacialBiometricsCaptured.observe(this, stringEvent -> {
            if(stringEvent!=null && !stringEvent.isHandled()){
                loadProfilePicture(stringEvent.getEvent());
            }
        });

        mViewModel.onScheduleRemoved.observe(this, this::onRemove);
        mViewModel.onSave.observe(this, this::onSave);

        // Both progress dialogs are created once per fragment instance and reused for every save
        // or gallery enrollment.
        mOnSaveDialog = new com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog(getActivity());
        mOnSaveDialog.setTitle("Saving Schedule");
        mOnSaveDialog.setMessage("Attempting to Save the Visitor Schedule. Please wait.");

        mFacialEnrollmentProgress = new ProgressDialog(getContext());
        mFacialEnrollmentProgress.setTitle("Facial Enrollment");
        mFacialEnrollmentProgress.setMessage("Creating Facial Template");
    }

    /**
     * Applies one preset to all seven day dropdowns, then records it in the ViewModel. Example:
     * WEEKEND writes Disabled for Monday to Friday and All Day for Saturday and Sunday. The false
     * argument turns off dropdown filtering. setText does not trigger the per-day item-click
     * listeners, so only the final call stores the choice.
     */
    private void setAdvancedTimeInterval(VisitorScheduleViewModel.Interval interval){
        switch(interval){
            case ALL_ACTIVE:
                binding.dMondayTimeSchedule.setText("All Day", false);
                binding.dTuesdayTimeSchedule.setText("All Day", false);
                binding.dWednesdayTimeSchedule.setText("All Day", false);
                binding.dThursdayTimeSchedule.setText("All Day", false);
                binding.dFridayTimeSchedule.setText("All Day", false);
                binding.dSaturdayTimeSchedule.setText("All Day", false);
                binding.dSundayTimeSchedule.setText("All Day", false);
                break;
            case WEEKEND:
                binding.dMondayTimeSchedule.setText("Disabled", false);
                binding.dTuesdayTimeSchedule.setText("Disabled", false);
                binding.dWednesdayTimeSchedule.setText("Disabled", false);
                binding.dThursdayTimeSchedule.setText("Disabled", false);
                binding.dFridayTimeSchedule.setText("Disabled", false);
                binding.dSaturdayTimeSchedule.setText("All Day", false);
                binding.dSundayTimeSchedule.setText("All Day", false);
                break;
            case WEEKDAYS:
                binding.dMondayTimeSchedule.setText("All Day", false);
                binding.dTuesdayTimeSchedule.setText("All Day", false);
                binding.dWednesdayTimeSchedule.setText("All Day", false);
                binding.dThursdayTimeSchedule.setText("All Day", false);
                binding.dFridayTimeSchedule.setText("All Day", false);
                binding.dSaturdayTimeSchedule.setText("Disabled", false);
                binding.dSundayTimeSchedule.setText("Disabled", false);
                break;
        }
        mViewModel.setAdvancedTimeInterval(interval);
    }

    /**
     * Only Monday's code decides the branch for all seven days. If it contains a comma, every
     * label comes from the ViewModel's formatting of its bound schedule; otherwise each day's raw
     * code is shown as stored. MondayTimeCode must be non-null here. init calls mViewModel.bind
     * before this method, so the ViewModel already holds the schedule.
     */
    private void bindAdvancedTimeInterval(RegularVisitorScheduleContract schedule){
        if(schedule.realmGet$MondayTimeCode().contains(",")) {
            binding.dMondayTimeSchedule.setText(mViewModel.getAdvancedIntervalAsString(VisitorScheduleViewModel.Day.MON), false);
            binding.dTuesdayTimeSchedule.setText(mViewModel.getAdvancedIntervalAsString(VisitorScheduleViewModel.Day.TUE), false);
            binding.dWednesdayTimeSchedule.setText(mViewModel.getAdvancedIntervalAsString(VisitorScheduleViewModel.Day.WED), false);
            binding.dThursdayTimeSchedule.setText(mViewModel.getAdvancedIntervalAsString(VisitorScheduleViewModel.Day.THUR), false);
            binding.dFridayTimeSchedule.setText(mViewModel.getAdvancedIntervalAsString(VisitorScheduleViewModel.Day.FRI), false);
            binding.dSaturdayTimeSchedule.setText(mViewModel.getAdvancedIntervalAsString(VisitorScheduleViewModel.Day.SAT), false);
            binding.dSundayTimeSchedule.setText(mViewModel.getAdvancedIntervalAsString(VisitorScheduleViewModel.Day.SUN), false);
        } else{
            binding.dMondayTimeSchedule.setText(schedule.realmGet$MondayTimeCode(), false);
            binding.dTuesdayTimeSchedule.setText(schedule.realmGet$TuesdayTimeCode(), false);
            binding.dWednesdayTimeSchedule.setText(schedule.realmGet$WednesdayTimeCode(), false);
            binding.dThursdayTimeSchedule.setText(schedule.realmGet$ThursdayTimeCode(), false);
            binding.dFridayTimeSchedule.setText(schedule.realmGet$FridayTimeCode(), false);
            binding.dSaturdayTimeSchedule.setText(schedule.realmGet$SaturdayTimeCode(), false);
            binding.dSundayTimeSchedule.setText(schedule.realmGet$SundayTimeCode(), false);
        }
    }

    /**
     * Called from the onSearch observer once a regular with a schedule is found. The ViewModel is
     * bound first so that its getters and formatted labels reflect this contract. Every setChecked
     * and setText below goes through listeners already attached in bind and is forwarded to the
     * ViewModel.
     */
    private void init(RegularVisitorContract contract){
        if(binding==null || mViewModel==null){
            return;
        }

        mViewModel.bind(contract);

        final Bundle bundle = getArguments();
        // With no arguments the action defaults to MODIFIED. With arguments but no action key it
        // is null, which also fails the CREATED comparison.
        String predefinedAction = bundle!=null ? bundle.getString(EXTRA_SCHEDULE_ACTION) : EXTRA_SCHEDULE_ACTION_MODIFIED;
        RegularVisitorScheduleContract schedule = contract.realmGet$VisitorSchedule();

        if(!StringHelper.isNullOrEmpty(contract.realmGet$PersonIdentifier())){
            binding.tvIdentifier.setVisibility(View.VISIBLE);
            // Only a masked form of the person identifier is displayed.
            binding.tvIdentifier.setText(StringHelper.maskPersonIdentifier(contract.realmGet$PersonIdentifier()));
        } else{
            binding.tvIdentifier.setVisibility(View.GONE);
        }

        if(!StringHelper.isNullOrEmpty(contract.realmGet$VisitorName())){
            binding.tvVisitorName.setText(contract.realmGet$VisitorName());
        }

        // Without biometric visitor schedules, advanced scheduling is turned off and its switch
        // hidden. With them, advanced scheduling is forced on and the checkbox is disabled, so the
        // user cannot leave advanced mode.
        if(!AppData.getInstance().hasBiometricVisitorSchedules()){
            mViewModel.isAdvancedSchedule(false);
            binding.swAdvancedSchedule.setVisibility(View.GONE);
        } else{
            // A newly created schedule hands the all-day preset to the ViewModel. The stored day
            // codes are then written into the dropdowns by bindAdvancedTimeInterval.
            if(EXTRA_SCHEDULE_ACTION_CREATED.equals(predefinedAction)){
                setAdvancedTimeInterval(VisitorScheduleViewModel.Interval.ALL_ACTIVE);
            }
            mViewModel.isAdvancedSchedule(true);
            binding.swAdvancedSchedule.setVisibility(View.VISIBLE);
            binding.chkAdvancedSchedule.setEnabled(false);
        }

        bindAdvancedTimeInterval(schedule);
        // Checking this box fires its listener from bind. If facial enrollment, self-enrollment
        // and biometric schedules are all enabled and no biometrics are captured yet, loading a
        // biometric schedule opens the facial upload flow.
        binding.chkEnableBiometricAccess.setChecked(schedule.realmGet$Biometric());
        // The day checkboxes are written only for repeating schedules; otherwise they keep their
        // layout defaults.
        if(schedule.hasRepeating()) {
            binding.mon.setChecked(schedule.realmGet$Monday());
            binding.tues.setChecked(schedule.realmGet$Tuesday());
            binding.wed.setChecked(schedule.realmGet$Wednesday());
            binding.thurs.setChecked(schedule.realmGet$Thursday());
            binding.fri.setChecked(schedule.realmGet$Friday());
            binding.sat.setChecked(schedule.realmGet$Saturday());
            binding.sun.setChecked(schedule.realmGet$Sunday());
        }

        // A null or unformattable start date is ignored, and the field is left as it was.
        try{
            String startDate = DateHelper.getISODateOnlyFormatter().format(schedule.realmGet$StartDate());
            binding.etStartDate.setText(startDate);
        } catch(Exception e){

        }


        try{
            // With no end date the field is hidden. The end-date validator checks visibility, so a
            // hidden field always passes validation.
            if(schedule.realmGet$EndDate()!=null){
                binding.etEndDate.setVisibility(View.VISIBLE);
                String endDate = DateHelper.getISODateOnlyFormatter().format(schedule.realmGet$EndDate());
                binding.etEndDate.setText(endDate);
            } else{
                binding.etEndDate.setVisibility(View.GONE);
            }
        } catch(Exception e){

        }

        // Sets the initial visibility of the repeat-days section; nothing changes if either date
        // is null.
        onDateRangeChange(schedule.realmGet$StartDate(), schedule.realmGet$EndDate());
        binding.chkAfterHours.setChecked(schedule.realmGet$AfterHours());

        // setText here runs the TextWatcher from bind, which passes the number to
        // mViewModel.setVisitorNumber.
        if(!StringHelper.isNullOrEmpty(contract.realmGet$ContactNumber())){
            binding.etVisitorNumber.setText(contract.realmGet$ContactNumber());
        }

        binding.chkEnableBiometricAccess.setChecked(schedule.realmGet$Biometric());
        if(!StringHelper.isNullOrEmpty(contract.getPhotoUrl())){
            loadProfilePicture(contract.getPhotoUrl());
        }

        // The form is revealed only after all values are written, replacing the loading panel.
        binding.schedule.setVisibility(View.VISIBLE);
        binding.loading.setVisibility(View.GONE);
    }

    /**
     * Both Glide caches are bypassed, so each call reads the image from its path again. A new
     * capture written to the same path is therefore shown instead of an older cached copy. Empty
     * or null paths leave the current picture unchanged.
     */
    private void loadProfilePicture(String imagePath){
        if(!StringHelper.isNullOrEmpty(imagePath)){
            Glide.with(getContext())
                    .load(imagePath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE )
                    .skipMemoryCache(true)
                    .into(binding.ivVisitorFacialPhoto);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflated without a parent container; the DialogFragment attaches the root view to its
        // dialog.
        binding = FragmentVisitorScheduleDetailsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here, before the search observer can call init, so values written
        // by init reach the ViewModel.
        bind();
    }

    /**
     * All seven day dropdowns share one adapter built from the ViewModel's interval labels.
     * TYPE_NULL prevents typing, so a value can only come from the list. Each item click stores
     * the chosen label for that day only.
     */
    private void bindAdvancedTimeIntervals(String[] intervals){
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.list_item, mViewModel.getAdvancedScheduleIntervals());

        binding.dMondayTimeSchedule.setInputType(InputType.TYPE_NULL);
        binding.dMondayTimeSchedule.setAdapter(adapter);
        binding.dMondayTimeSchedule.setOnItemClickListener((adapterView, view, i, l) -> mViewModel.setAdvancedTimeInterval(VisitorScheduleViewModel.Day.MON, (String) adapterView.getAdapter().getItem(i)));

        binding.dTuesdayTimeSchedule.setInputType(InputType.TYPE_NULL);
        binding.dTuesdayTimeSchedule.setAdapter(adapter);
        binding.dTuesdayTimeSchedule.setOnItemClickListener((adapterView, view, i, l) -> mViewModel.setAdvancedTimeInterval(VisitorScheduleViewModel.Day.TUE, (String) adapterView.getAdapter().getItem(i)));

        binding.dWednesdayTimeSchedule.setInputType(InputType.TYPE_NULL);
        binding.dWednesdayTimeSchedule.setAdapter(adapter);
        binding.dWednesdayTimeSchedule.setOnItemClickListener((adapterView, view, i, l) -> mViewModel.setAdvancedTimeInterval(VisitorScheduleViewModel.Day.WED, (String) adapterView.getAdapter().getItem(i)));

        binding.dThursdayTimeSchedule.setInputType(InputType.TYPE_NULL);
        binding.dThursdayTimeSchedule.setAdapter(adapter);
        binding.dThursdayTimeSchedule.setOnItemClickListener((adapterView, view, i, l) -> mViewModel.setAdvancedTimeInterval(VisitorScheduleViewModel.Day.THUR, (String) adapterView.getAdapter().getItem(i)));

        binding.dFridayTimeSchedule.setInputType(InputType.TYPE_NULL);
        binding.dFridayTimeSchedule.setAdapter(adapter);
        binding.dFridayTimeSchedule.setOnItemClickListener((adapterView, view, i, l) -> mViewModel.setAdvancedTimeInterval(VisitorScheduleViewModel.Day.FRI, (String) adapterView.getAdapter().getItem(i)));

        binding.dSaturdayTimeSchedule.setInputType(InputType.TYPE_NULL);
        binding.dSaturdayTimeSchedule.setAdapter(adapter);
        binding.dSaturdayTimeSchedule.setOnItemClickListener((adapterView, view, i, l) -> mViewModel.setAdvancedTimeInterval(VisitorScheduleViewModel.Day.SAT, (String) adapterView.getAdapter().getItem(i)));

        binding.dSundayTimeSchedule.setInputType(InputType.TYPE_NULL);
        binding.dSundayTimeSchedule.setAdapter(adapter);
        binding.dSundayTimeSchedule.setOnItemClickListener((adapterView, view, i, l) -> mViewModel.setAdvancedTimeInterval(VisitorScheduleViewModel.Day.SUN, (String) adapterView.getAdapter().getItem(i)));
    }

    /**
     * Applies only to simple schedules and only when both dates are known; in advanced mode the
     * repeat section's visibility is left unchanged. A range that DateHelper counts as 7 or more
     * days shows the day-of-week checkboxes; 6 or fewer hides them.
     */
    private void onDateRangeChange(Date mStartDate, Date mEndDate){
        if(mStartDate==null || mEndDate==null){
            return;
        }

        final long mDateRange = DateHelper.getDaysInDateRange(mStartDate, mEndDate);
        if(mViewModel!=null && !mViewModel.isAdvancedSchedule()){
            if(binding!=null){
                if(mDateRange>=7){
                    binding.lScheduleRepeat.setVisibility(View.VISIBLE);
                } else{
                    binding.lScheduleRepeat.setVisibility(View.GONE);
                }
            }
        }
    }

    private void bind(){
        if(binding==null || mViewModel==null)
            return;

        // With no input type the fields never open a keyboard; a click opens a date picker
        // instead.
        binding.etStartDate.setInputType(InputType.TYPE_NULL);
        binding.etEndDate.setInputType(InputType.TYPE_NULL);

        binding.etStartDate.setOnClickListener(view -> {
            // Start Date Date Picker
            if(getContext()==null){
                return;
            }

            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            // resolveOrThrow throws IllegalArgumentException if the theme lacks this attribute.
            builder.setTheme(resolveOrThrow(getContext(), R.attr.materialCalendarStyle));
            if(mViewModel!=null && mViewModel.getStartDate()!=null){
                // The picker reads its selection as UTC, so it starts on the stored start day's
                // UTC midnight.
                Date startDate = DateHelper.setTimeToMidnight(new Date(mViewModel.getStartDate().getTime()));
                builder.setSelection(DateHelper.toPickerUtc(startDate));
            }
            final MaterialDatePicker dPicker = builder.build();
            dPicker.addOnPositiveButtonClickListener(selection -> {
                // The picker returns UTC milliseconds at the start of the chosen day;
                // fromPickerUtc converts them back to a Date.
                Date selected = DateHelper.fromPickerUtc((Long) selection);

                try {
                    Log.d(TAG, "[bind] Start Date Selected: "+DateHelper.getDateOnlyFormatted(selected));
                } catch (Exception e) {
                    // Do nothing
                }

                // The new start is checked against the current end date before anything is stored.
                // A rejected value leaves the ViewModel unchanged.
                final DateVerificationResult result = mViewModel.verifyScheduleDateRange(selected, mViewModel.getEndDate());
                if (result.isValid()) {
                    mViewModel.setStartDate(selected);
                    binding.etStartDate.setText(mViewModel.getDateAsString(selected));

                    // If the accepted start lies after the current end, the end is moved to the
                    // same day, so the stored range never ends before it starts.
                    if (selected.after(mViewModel.getEndDate())) {
                        mViewModel.setEndDate(selected);
                        binding.etEndDate.setText(mViewModel.getDateAsString(selected));
                    }

                    onDateRangeChange(selected, mViewModel.getEndDate());
                } else {
                    // On rejection the field is reset to the stored start date and the exception
                    // text is shown.
                    binding.etStartDate.setText(mViewModel.getDateAsString(mViewModel.getStartDate()));
                    SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "" + result.getException().toString());
                }
            });

            // The child fragment manager ties the picker to this fragment rather than to the
            // activity.
            dPicker.show(getChildFragmentManager(), dPicker.toString());
        });

        binding.etEndDate.setOnClickListener(view -> {
            // Any failure while building or showing the end-date picker, including a missing theme
            // attribute, is only logged, so the click does nothing.
            try {
                // End Date Date Picker
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                builder.setTheme(resolveOrThrow(getContext(), R.attr.materialCalendarTheme));
                if(mViewModel!=null && mViewModel.getEndDate()!=null){
                    builder.setSelection(DateHelper.toPickerUtc(mViewModel.getEndDate()));
                }
                final MaterialDatePicker mEndDatePicker = builder.build();
                mEndDatePicker.addOnPositiveButtonClickListener(selection -> {
                    // The picked day is moved to just before midnight, so that whole day falls
                    // inside the schedule. Picking the 10th stores an end late on the 10th, not
                    // 00:00 on the 10th.
                    Date selected = DateHelper.setTimeToJustBeforeMidnight(DateHelper.fromPickerUtc((Long) selection));
                    // The end date is checked against the stored start; a rejected value resets
                    // the field to the previous end date.
                    DateVerificationResult result = mViewModel.verifyScheduleDateRange(mViewModel.getStartDate(), selected);
                    if (result.isValid()) {
                        mViewModel.setEndDate(selected);

                        binding.etEndDate.setText(mViewModel.getDateAsString(selected));
                        onDateRangeChange(mViewModel.getStartDate(), selected);
                    } else {
                        binding.etEndDate.setText(mViewModel.getDateAsString(mViewModel.getEndDate()));
                        SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "" + result.getException().toString());
                    }
                });

                mEndDatePicker.show(getChildFragmentManager(), mEndDatePicker.toString());
            } catch (Exception e) {
                Log.e(TAG, "[etEndDate.OnClickListener](onException): " + e.toString());
            }
        });

        binding.tlEtVisitorNumber.setEndIconOnClickListener(v -> {
            Log.d(TAG, "Select Contact");
            selectContact();
        });

        // Locale.ENGLISH keeps the day count in Western digits whatever the device locale.
        binding.tvScheduleMaxDays.setText(String.format(Locale.ENGLISH, getString(R.string.Visitor_MaxDays_Info), AppData.getInstance().getMobileAppRegularsMaxDurationDays()));
        binding.chkAfterHours.setOnCheckedChangeListener((compoundButton, b) -> mViewModel.enableAfterHours(b));
        binding.chkAdvancedSchedule.setOnCheckedChangeListener((compoundButton, b) -> mViewModel.isAdvancedSchedule(b));
        // Every change, typed or set in code, is passed to the ViewModel, which keeps the current
        // number for saving and sharing.
        binding.etVisitorNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(mViewModel!=null){
                    mViewModel.setVisitorNumber(s.toString());
                }
            }
        });

        // The venue dropdown appears only when the ViewModel offers at least one entry. Picking
        // one stores the label string in the ViewModel.
        String[] ammenities = mViewModel.getAmmenities();
        if(ammenities!=null && ammenities.length>0){
            binding.lVisitVenues.setVisibility(View.VISIBLE);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.list_item, ammenities);
            binding.dVisitVenues.setAdapter(adapter);
            binding.dVisitVenues.setInputType(InputType.TYPE_NULL);
            binding.dVisitVenues.setOnItemClickListener((adapterView, view, i, l) -> {
                try{
                    if(mViewModel!=null){
                        mViewModel.setAmmenity((String) adapterView.getAdapter().getItem(i));
                    }
                } catch(Exception e){
                    Log.e(TAG, "[bind](onException): "+e.toString());
                }
            });
        } else{
            binding.lVisitVenues.setVisibility(View.GONE);
        }

        // throttleFirst lets the first click in each 300 ms window through and drops the rest, so
        // a double tap starts only one save. It emits on a background scheduler, so observeOn
        // moves save() back to the main thread, where it touches views.
        mDisposables.add(RxView.clicks(binding.btnSubmitRequest)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(t -> {

            })
            .subscribe(unit -> save()));

        // Vehicle make and registration fields appear only when the ViewModel supplies make
        // options. Only a make picked from the list is stored through this listener.
        String[] vehicleMake = mViewModel.getVehicleMake();
        if(vehicleMake!=null && vehicleMake.length>0){
            binding.lVehicleMake.setVisibility(View.VISIBLE);
            binding.lVehicleRegno.setVisibility(View.VISIBLE);
            binding.dVehicleRegno.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            ArrayAdapter<String> vehicleMakeAdapter = new ArrayAdapter<>(getContext(), R.layout.list_item, vehicleMake);
            binding.dVehicleMake.setAdapter(vehicleMakeAdapter);
            binding.dVehicleMake.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            binding.dVehicleMake.setOnItemClickListener((adapterView, view, i, l) -> {
                if(mViewModel!=null) {
                    mViewModel.setVehicleMake((String) adapterView.getAdapter().getItem(i));
                }
            });
        } else{
            binding.lVehicleMake.setVisibility(View.GONE);
            binding.lVehicleRegno.setVisibility(View.GONE);
        }

        // Each weekday checkbox forwards its new state for that single day to the ViewModel.
        binding.mon.setOnCheckedChangeListener((compoundButton, b) -> {
            if(mViewModel != null){
                mViewModel.setValidOnDay(VisitorScheduleViewModel.Day.MON, b);
            }
        });

        binding.tues.setOnCheckedChangeListener((compoundButton, b) -> {
            if(mViewModel != null){
                mViewModel.setValidOnDay(VisitorScheduleViewModel.Day.TUE, b);
            }
        });

        binding.wed.setOnCheckedChangeListener((compoundButton, b) -> {
            if(mViewModel != null){
                mViewModel.setValidOnDay(VisitorScheduleViewModel.Day.WED, b);
            }
        });

        binding.thurs.setOnCheckedChangeListener((compoundButton, b) -> {
            if(mViewModel != null){
                mViewModel.setValidOnDay(VisitorScheduleViewModel.Day.THUR, b);
            }
        });

        binding.fri.setOnCheckedChangeListener((compoundButton, b) -> {
            if(mViewModel != null){
                mViewModel.setValidOnDay(VisitorScheduleViewModel.Day.FRI, b);
            }
        });

        binding.sat.setOnCheckedChangeListener((compoundButton, b) -> {
            if(mViewModel != null){
                mViewModel.setValidOnDay(VisitorScheduleViewModel.Day.SAT, b);
            }
        });

        binding.sun.setOnCheckedChangeListener((compoundButton, b) -> {
            if(mViewModel != null){
                mViewModel.setValidOnDay(VisitorScheduleViewModel.Day.SUN, b);
            }
        });

        // The ViewModel is updated on every change. Ticking the box also starts the facial upload
        // flow, but only when facial enrollment, self-enrollment and biometric visitor schedules
        // are all enabled and nothing has been captured yet.
        binding.chkEnableBiometricAccess.setOnCheckedChangeListener((compoundButton, checked) -> {
            mViewModel.enableBiometric(checked);
            if(checked && AppData.getInstance().getMobileAppFacialEnrol() && AppData.getInstance().getMobileAppFacialSelfEnrol() && AppData.getInstance().hasBiometricVisitorSchedules() && !mViewModel.hasCapturedBiometrics()){
                uploadFacialImage();
            }
        });

        if(AppData.getInstance().hasBiometricVisitorSchedules()) {
            binding.ivUploadIndicator.setVisibility(View.VISIBLE);
        } else{
            binding.ivUploadIndicator.setVisibility(View.GONE);
        }

        // The day dropdowns get an adapter only when the ViewModel supplies at least one interval
        // label.
        String[] intervals = mViewModel.getAdvancedScheduleIntervals();
        if(intervals!=null&&intervals.length>0){
            bindAdvancedTimeIntervals(intervals);
        }

        // Each validator returns null when its view is valid, or an error message otherwise.
        // save() proceeds only when validate() reports success. The phone validator also writes
        // its message into the label under the field.
        mValidation = (new UIForm())
            .append(binding.etVisitorNumber, valid -> {
                Log.d("VisitorSchedule", "Validating Mobile Number");
                if(valid != null && binding != null) {
                    final String contactNumber = binding.etVisitorNumber.getText().toString();
                    final String memberNumber = AppData.getInstance().getMemberNumber();
                    boolean isValidContactNo = PhoneNumberUtil.validatePhoneNumber(contactNumber);
                    // The resident's member number is compared with the sanitized form of the
                    // contact number, ignoring case. A visitor number equal to the resident's own
                    // number is rejected even when the format is valid.
                    final String scContactNumber = PhoneNumberUtil.getSterilizedContactNumber(contactNumber);
                    if (!isValidContactNo) {
                        Log.d("VisitorSchedule", "Invalid Visitor Number");
                        binding.mobileNumberException.setVisibility(View.VISIBLE);
                        binding.mobileNumberException.setText("Invalid Visitor Number");
                        return "Invalid Visitor Number";
                    } else if(memberNumber.equalsIgnoreCase(scContactNumber)){
                        Log.d("VisitorSchedule", "Resident Number Associated with Regular Visitor");
                        binding.mobileNumberException.setVisibility(View.VISIBLE);
                        binding.mobileNumberException.setText("Resident Number Associated with Regular Visitor");
                        return "Resident Number Associated with Regular Visitor";
                    }
                }

                return null;
            })
            .append(binding.etStartDate, valid -> {
                // A visible start-date field fails when either date is missing or the start lies
                // after the end.
                if(valid!=null && valid.getVisibility()==View.VISIBLE){
                    if(mViewModel==null || mViewModel.getStartDate()==null||mViewModel.getEndDate()==null||mViewModel.getStartDate().after(mViewModel.getEndDate())){
                        return "Please Select Valid Start Date";
                    }
                }

                return null;
            })
            .append(binding.etEndDate, valid -> {
                // Fails only for a visible MaterialButton with no end date stored in the
                // ViewModel; in that case it also sets the button's error text.
                if(valid!=null && valid.getVisibility()==View.VISIBLE){
                    if(mViewModel!=null && mViewModel.getEndDate()==null && valid instanceof MaterialButton){
                        ((MaterialButton)valid).setError("Please Select Valid End Date");
                        return "Please Select Valid End Date";
                    }
                }

                return null;
            });

        // Starts the removal and swaps the form for the loading panel with a removal message.
        // onRemove either restores the form on error or closes the fragment.
        binding.btnScheduleDelete.setOnClickListener(v -> {
           if(mViewModel!=null && binding!=null){
               mViewModel.remove();
               binding.loading.setVisibility(View.VISIBLE);
               binding.loadMessage.setText("Please wait while we attempt to remove the visitor schedule.");
               binding.schedule.setVisibility(View.GONE);
           }
        });

        binding.btnShare.setOnClickListener(v -> {
            // Unsaved edits must be saved first, so the modified prompt appears instead of the
            // share sheet.
            if (mViewModel!=null && mViewModel.isModified()) {
                showModifiedDialog();
            }else {
                String result = mViewModel.getNotification();
                String phoneNumber = mViewModel.getContactNumber();

                // When the detail-segue setting is on and the stored notification or phone number
                // is empty, an alert asks the user to save before sharing.
                if(AppData.getInstance().getMobileAppRegularDetailSegue() && (StringHelper.isNullOrEmpty(phoneNumber) || StringHelper.isNullOrEmpty(result))){
                    DialogHelper.showAlertDialog(getContext(), getResources().getString(R.string.save_changes_before_notify));
                } else {
                    notifyRegular(result, phoneNumber);
                }

            }
        });

        // This listener replaces the one set earlier in bind, so the contact picker now opens
        // without the debug log line.
        binding.tlEtVisitorNumber.setEndIconOnClickListener(v -> selectContact());
        binding.ivVisitorFacialEnrollmentPhoto.setOnClickListener(v -> uploadFacialImage());
        binding.btnBack.setOnClickListener(v -> onBackPress());
    }

    /**
     * Order matters. The error label is cleared, the validators run, and a biometric schedule
     * without valid biometrics is sent to enrollment instead of being saved. Only then is the
     * progress dialog shown and the save requested; the outcome arrives through onSave. INVISIBLE
     * keeps the label's space in the layout.
     */
    private void save(){
        if(mViewModel==null){
            return;
        }

        binding.mobileNumberException.setVisibility(View.INVISIBLE);
        if(mValidation.validate()) {
            if (mViewModel.isBiometricSchedule() && !mViewModel.validateBiometricSchedule()) {
                showFacialEnrollmentDialog();
                return;
            }

            if(mOnSaveDialog!=null){
                mOnSaveDialog.show();
            }
            mViewModel.save();
        }
    }

    /**
     * Without READ_CONTACTS the permission request runs first, and its launcher calls this method
     * again once access is granted. The system picker is asked for phone entries, so the returned
     * URI points at a phone row, handled as request code 1. If launching it throws, the error is
     * recorded and the bundled ContactPickerActivity is tried instead, under
     * PICK_CONTACT_PICKER_REQUEST.
     */
    private void selectContact(){
        if(!hasRequiredPermissions()) {
            requestPermissionsContact.launch(Manifest.permission.READ_CONTACTS);
        } else {
            try {
                Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                contactIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(contactIntent, 1);
            } catch (Exception exception) {
                Crashlytics.getInstance().recordException(exception);

                // Fall back to the bundled contact picker
                if (!UIHelper.isFinishingOrNull(getActivity())) {
                    startActivityForResult(new Intent(this.getActivity(), ContactPickerActivity.class)
                            .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                            .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                            .putExtra("EXTRA_CONTACT_DESCRIPTION", ContactDescription.ADDRESS.name())
                            .putExtra("EXTRA_CONTACT_DESCRIPTION_TYPE", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                            .putExtra("EXTRA_CONTACT_SORT_ORDER", ContactSortOrder.AUTOMATIC.name())
                            .putExtra("EXTRA_ONLY_CONTACTS_WITH_PHONE", true), PICK_CONTACT_PICKER_REQUEST);
                }
            }
        }
    }

    /**
     * Request code used for the bundled contact picker fallback in selectContact.
     */
    public static final int PICK_CONTACT_PICKER_REQUEST = 3;
    /**
     * Works only while the binding exists and self-enrollment is enabled. With the box ticked, the
     * guidance dialog offers Continue, which opens a camera or gallery choice, or Selfie
     * Enrollment, which sets the override and saves. With the box unticked, it may tick the box
     * and then call itself again.
     */
    private void uploadFacialImage(){
        if(binding!=null && AppData.getInstance().getMobileAppFacialSelfEnrol()) {
            if(binding.chkEnableBiometricAccess.isChecked()) {
                new ActionDialog.Builder(getActivity())
                    .setTitle("Upload Biometric Facial")
                    .setMessage("Please ensure that the picture uploaded is high in quality. Consider the following when capturing the photo.")
                    .setDrawable(R.drawable.profile_directions)
                    .useAlternateDrawableLayout(true)
                    .setPrimaryAction(new ActionDialogButton("Continue", (actionDialog, view) -> {
                        actionDialog.dismiss();
                        final CharSequence[] action = {"Take Photo", "Choose from Gallery", "Cancel"};
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Facial Enrollment");
                        builder.setItems(action, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Options are matched by their label text, so these strings must
                                // stay identical to the entries in the action array.
                                if(action[which].equals("Take Photo")){
                                   // The SDK's camera flow returns to onActivityResult under its
                                   // own result code.
                                   OpenItemFacialEnrollmentSDK.Enroll(VisitorScheduleDetailsFragment.this);
                                } else if(action[which].equals("Choose from Gallery")){
                                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    // onActivityResult sends the picked image to the enrollment SDK.
                                    startActivityForResult(pickPhoto , AppData.RESULT_CODE_IMAGE_SELECTION);
                                } else if(action[which].equals("Cancel")){
                                    dialog.dismiss();
                                }
                            }
                        });
                        builder.show();
                    }))
                    .setSecondaryAction(new ActionDialogButton("Selfie Enrollment", (actionDialog, view) -> {
                        if(mViewModel!=null){
                            // The override is set before save(), so that the save attempt can
                            // treat the schedule as enrolled by selfie.
                            mViewModel.setBiometricOverride(true);
                            save();
                        }

                        actionDialog.dismiss();
                    }))
                    .create()
                    .show();
            } else{
                if(AppData.getInstance().getMobileAppFacialEnrol() && AppData.getInstance().hasBiometricVisitorSchedules()) {
                    // Ticking the box fires its listener, which may open this flow itself. The
                    // call below then runs with the box ticked, so it takes the dialog branch and
                    // cannot recurse again.
                    binding.chkEnableBiometricAccess.setChecked(true);
                    if (mViewModel != null && (!StringHelper.isNullOrEmpty(mViewModel.getVisitorFacialImagePath()) || !StringHelper.isNullOrEmpty(mViewModel.getFacialImagePath()))) {
                        uploadFacialImage();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // binding is nulled here, so late callbacks that check it do nothing once the fragment is
        // destroyed. Disposing stops the submit-click subscription.
        binding = null;
        if(mDisposables!=null && !mDisposables.isDisposed()){
            mDisposables.dispose();
            mDisposables = null;
        }

        if(mDisposable!=null && !mDisposable.isDisposed()){
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void setContactNumber(final String number){
        // The ViewModel decides whether the number is valid and returns false to reject it; the
        // rejected number is echoed in the snackbar. The text field itself is not written here.
        if(mViewModel!=null && !mViewModel.setVisitorNumber(number)){
            SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Invalid Mobile Number: " + number);
        }
    }

    /**
     * Passes the image path and URI to the ViewModel, which posts the image through
     * onFacialBiometricsCaptured.
     */
    private void setFacialBiometrics(String path, Uri imageUri){
        if(mViewModel!=null){
            mViewModel.setFacialBiometrics(path, imageUri);
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created, as
     * registerForActivityResult requires. A grant starts camera enrollment; a denial offers a
     * shortcut to the app's settings page.
     */
    private ActivityResultLauncher<String> requestPermissionFacialEnrolLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    OpenItemFacialEnrollmentSDK.Enroll(VisitorScheduleDetailsFragment.this);
                } else {
                    new ActionDialog.Builder(getActivity())
                            .setTitle("Permission Required")
                            .setMessage("The Camera Permission needs to be Granted for the Facial Enrollment to work. Please grant the permissions in the App Settings.")
                            .setDrawable(R.drawable.camera_color)
                            .setPrimaryAction(new ActionDialogButton("Settings", (actionDialog, view12) -> {
                                SettingsHelper.showDeviceAppSettings(getActivity());

                                actionDialog.dismiss();
                            }))
                            .setSecondaryAction(new ActionDialogButton("Cancel", (actionDialog, view13) -> actionDialog.dismiss()))
                            .create()
                            .show();
                }
            });

    /**
     * On grant, selectContact runs again and now passes the permission check. On denial, only a
     * warning snackbar is shown, and only if the view still exists.
     */
    private ActivityResultLauncher<String> requestPermissionsContact = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    selectContact();
                } else {
                    if (binding!=null) {
                        SnackbarHelper.showWarningSnackbar(binding.getRoot(), "Unable to select a contact without permissions.");
                    }
                }
            });

    /**
     * All results go through one try block. A null intent, a null cursor or a missing view raises
     * an exception that is recorded to Crashlytics rather than crashing. Results with RESULT_OK
     * are the only ones acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try{
            ContentResolver cr = AccessControlApplication.getAppContext().getContentResolver();
            switch(requestCode){
                case 1:
                    if (resultCode == Activity.RESULT_OK) {
                        // The picked phone URI is queried through the application's content
                        // resolver, and only the first row is read.
                        Cursor cursor = cr.query(data.getData(), null, null, null, null);
                        if (cursor.moveToFirst()) {
                            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            if (phoneIndex > 0) {
                                final String contactNumber = cursor.getString(phoneIndex);
                                // An empty number shows an alert; otherwise the number goes to the
                                // ViewModel through setContactNumber.
                                if (StringHelper.isNullOrEmpty(contactNumber)) {
                                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.no_phone_numbers_valid), getString(R.string.no_phone_number_message));
                                } else {
                                    setContactNumber(contactNumber);
                                }
                            } else {
                                SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Invalid Contact Number");
                            }
                        }

                        // The cursor is closed after the first row is processed, or at once when
                        // the query returned no rows.
                        cursor.close();
                    }
                    break;
                case OpenItemFacialEnrollmentSDK.RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT:
                    // The enrollment SDK's captured image result.
                    if(data!=null && resultCode == Activity.RESULT_OK && AppData.getInstance().getMobileAppFacialEnrol()){
                        // Only a result with an image URI is used; both its path and the URI
                        // itself are passed on.
                        OpenItemFacialEnrollmentSDK.ActivityResult result = OpenItemFacialEnrollmentSDK.getActivityResult(data);
                        if(result!=null && result.getImageURI()!=null){
                            Log.d(TAG, "Image URL: "+result.getImageURI().getPath());
                            Uri imageUri = result.getImageURI();
                            String imagePath = imageUri.getPath();
                            Log.d(TAG, "Image Path: "+imagePath);
                            setFacialBiometrics(imagePath, imageUri);
                        }
                    }
                    break;
                case AppData.RESULT_CODE_IMAGE_SELECTION:
                    // The picked gallery image is converted by the enrollment SDK asynchronously,
                    // with the progress dialog shown until the call succeeds or fails.
                    if(AppData.getInstance().getMobileAppFacialEnrol() && data!=null && resultCode == Activity.RESULT_OK) {
                        mFacialEnrollmentProgress.show();
                        Uri imageUri = data.getData();
                        if(imageUri!=null) {
                            Log.d(TAG, "Image URL: "+imageUri.getPath());
                            OpenItemFacialEnrollmentSDK.Enroll(getContext(), imageUri).subscribeWith(new DisposableSingleObserver<FacialEnrollmentResult>() {
                                @Override
                                public void onSuccess(@NonNull FacialEnrollmentResult result) {
                                    mFacialEnrollmentProgress.dismiss();
                                    // A successful call can still carry an error, which is shown
                                    // as a toast; an image is stored only when no error and a URI
                                    // are present.
                                    if (result.getError() == null) {
                                        if (result.getUri() != null) {
                                            Uri actualUri = result.getUri();
                                            String imagePath = result.getUri().getPath();
                                            Log.d(TAG, "ImagePath: "+imagePath);

                                            setFacialBiometrics(imagePath, actualUri);
                                        }
                                    }else{
                                        Log.d(TAG, "Facial Enrollment Exception: "+result.getError().getMessage());
                                        Toast.makeText(getContext(), result.getError().getMessage()+"", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    Log.d(TAG, "Exception: "+e.toString());
                                    mFacialEnrollmentProgress.dismiss();
                                }
                            });
                        }
                    }
                    break;
            }
        } catch(Exception e){
            Crashlytics.getInstance().log("[AddVisitorFragment][onActivityResult] Exception Processing Results");
            Crashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Opens the same facial upload flow as the photo view and the biometric checkbox.
     */
    private void showFacialEnrollmentDialog(){
        uploadFacialImage();
    }

    /**
     * Alert user to share regular with actual phone number
     */
    private void notifyRegular(final String result, final String phoneNumber){
        // The share sheet reads the result text and recipient number from these argument keys.
        // After sharing, onBackPress closes the fragment, or prompts first if edits are pending.
        Bundle extras = new Bundle();
        extras.putString("EXTRA_RESULT", result);
        extras.putString("EXTRA_RECIPIENT_NUMBER", phoneNumber);

        ShareViaBottomActionSheet actionsheet = new ShareViaBottomActionSheet();
        actionsheet.setOnShareListener(via -> {
            onBackPress();
        });
        actionsheet.setArguments(extras);

        // The sheet is shown only when a support fragment manager can be found for the activity;
        // otherwise nothing happens.
        FragmentManager fm = com.garbezo.openitemcore.lib.utils.UIHelper.getSupportFragmentManager(getActivity());
        if(fm!=null) {
            actionsheet.show(fm, "ShareViaActionSheet");
        }
    }

    /**
     * Returns the resolved value of a theme attribute from the context's theme. If the attribute
     * is not defined, it throws IllegalArgumentException carrying the attribute's resource name.
     */
    private static int resolveOrThrow(Context context, @AttrRes int attributeResId) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue.data;
        }
        throw new IllegalArgumentException(context.getResources().getResourceName(attributeResId));
    }

    /***********************
     * Runtime Permissions *
     ***********************/

    /**
     * Checks if the contacts permission has been granted
     * @return true if the permission is granted or the activity is finishing or missing, otherwise false
     */
    public boolean hasRequiredPermissions(){
        // When the activity is gone this returns true, so selectContact skips the permission
        // request and goes to its picker branch.
        return UIHelper.isFinishingOrNull(getActivity()) || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Retrieve the list of required permissions which have not been granted.
     * @return String[] array adjusted for {@link ActivityCompat#requestPermissions(Activity, String[], int)}
     */
    public String[] getRequiredPermissions(){
        // Holds at most one entry: READ_CONTACTS when it is not yet granted. It returns an empty
        // array when the permission is granted or the activity is finishing or null.
        final List<String> permissions = new ArrayList<>();
        if(!UIHelper.isFinishingOrNull(getActivity()) && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
            permissions.add(Manifest.permission.READ_CONTACTS);
        }

        return permissions.toArray(new String[0]);
    }
}
