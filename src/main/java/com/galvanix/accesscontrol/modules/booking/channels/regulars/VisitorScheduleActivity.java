/*
 * A screen that edits one regular visitor's schedule and then saves it, deletes it, or shares its
 * message. The visitor and the schedule both come from the sticky VisitorArrayItemEvent. The start
 * date, end date, repeat days and after-hours switch are written straight into that schedule
 * object as the user changes them. Each change redraws the summary through showSchedule. Save
 * posts the whole schedule and remove posts only its guid. On success, either one sets RESULT_OK
 * and finishes, and onDestroy then drops the sticky event.
 */
package com.galvanix.accesscontrol.modules.booking.channels.regulars;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.VisitorScheduleActivityBinding;
import com.galvanix.accesscontrol.lib.sharing.ShareManager;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters.VisitorArrayItem;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters.VisitorArrayItemEvent;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.lib.VisitorSchedule;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;

import org.greenrobot.eventbus.EventBus;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

/**
 * A regular's schedule, opened from the Bookings' regulars list, which hands the regular over as a
 * sticky VisitorArrayItemEvent: its dates, days and after-hours access are changed and saved to
 * the estate (Contacts/PreBookFavorite), or the schedule is removed (Contacts/RemoveSchedule), or
 * the regular is sent the schedule's message.
 */
public class VisitorScheduleActivity extends AppCompatActivity {
    /**
     * Labels in Monday-first order. Index i here matches index i of days() and the positions
     * pickDays copies back, so the three must stay in the same order.
     */
    private static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    private VisitorScheduleActivityBinding binding;
    private VisitorArrayItem mVisitor;
    /**
     * This is the same object as mVisitor.VisitorSchedule, not a copy, so every listener below
     * changes the event's own schedule before anything is saved.
     */
    private VisitorSchedule mSchedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VisitorScheduleActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both date pickers stay hidden until their date row is tapped. pickDate hides each one
        // again once a date is set or the pick is cancelled.
        binding.loading.setVisibility(View.GONE);
        binding.dtScheduleStart.setVisibility(View.GONE);
        binding.dtScheduleEnd.setVisibility(View.GONE);

        // The event stays until the screen really finishes, so a re-created screen shows the same, edited schedule.
        VisitorArrayItemEvent event = EventBus.getDefault().getStickyEvent(VisitorArrayItemEvent.class);
        // Returning right after finish() keeps the rest of the method from dereferencing a missing
        // visitor or schedule.
        if (event == null || event.visitorArrayItem == null || event.visitorArrayItem.VisitorSchedule == null) {
            finish();
            return;
        }
        mVisitor = event.visitorArrayItem;
        mSchedule = mVisitor.VisitorSchedule;

        binding.lblEditScheduleTitle.setText(mVisitor.VisitorName);
        // The estate's maximum number of days is formatted into the info string with an English
        // locale, so the digits do not depend on the phone's language.
        binding.tvScheduleMaxDays.setText(String.format(Locale.ENGLISH, getString(R.string.Visitor_MaxDays_Info), AppData.getInstance().getMobileAppRegularsMaxDurationDays()));
        binding.ScheduleAfterHours.setChecked(mSchedule.AfterHours);
        // The switch changes the in-memory schedule only; nothing reaches the estate until save()
        // runs.
        binding.ScheduleAfterHours.setOnCheckedChangeListener((button, checked) -> mSchedule.AfterHours = checked);
        binding.tvVehicle.setText(mSchedule.VehicleRegNo);
        binding.tvVehicleMake.setText(mSchedule.VehicleMake);
        // A null list is shown as an empty string. A list of "a" and "b" is shown as "a, b".
        binding.tvVisitPurposes.setText(TextUtils.join(", ", mSchedule.Purposes == null ? new ArrayList<>() : mSchedule.Purposes));
        binding.tvVisitVenues.setText(TextUtils.join(", ", mSchedule.Amenities == null ? new ArrayList<>() : mSchedule.Amenities));
        showSchedule();

        // Each date row passes its own picker, the current value as the starting day, and a setter
        // that stores the day picked.
        binding.lScheduleStartDate.setOnClickListener(v -> pickDate(binding.dtScheduleStart, mSchedule.StartDate, date -> mSchedule.StartDate = date));
        binding.lScheduleEndDate.setOnClickListener(v -> pickDate(binding.dtScheduleEnd, mSchedule.EndDate, date -> mSchedule.EndDate = date));
        binding.lScheduleRepeat.setOnClickListener(v -> pickDays());
        binding.btnEditRegularCancel.setOnClickListener(v -> finish());
        binding.btnEditRegularSave.setOnClickListener(v -> save());
        binding.btnScheduleDelete.setOnClickListener(v -> remove());
        // A missing number or message is passed on as an empty string.
        binding.btnNotifyRegular.setOnClickListener(v -> ShareManager.showShareViaActionSheet(getSupportFragmentManager(),
                mVisitor.ContactNumber == null ? "" : mVisitor.ContactNumber, mSchedule.Comments == null ? "" : mSchedule.Comments));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing() is false during a configuration change, so the event is kept for the
        // re-created screen and dropped only when the screen really closes.
        if (isFinishing()) EventBus.getDefault().removeStickyEvent(VisitorArrayItemEvent.class);
    }

    /**
     * A new array is built on each call, so a caller can change it without touching the schedule.
     */
    private boolean[] days() {
        return new boolean[]{mSchedule.Monday, mSchedule.Tuesday, mSchedule.Wednesday, mSchedule.Thursday, mSchedule.Friday, mSchedule.Saturday, mSchedule.Sunday};
    }

    /**
     * Dates are shown day first, as dd/MM/yyyy, and a missing date is shown as blank. With only
     * Monday and Friday set, the repeat line reads "Mon, Fri"; with no day set, it shows the
     * "never" string.
     */
    private void showSchedule() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        binding.tvScheduleStartDate.setText(mSchedule.StartDate == null ? "" : format.format(mSchedule.StartDate));
        binding.tvScheduleEndDate.setText(mSchedule.EndDate == null ? "" : format.format(mSchedule.EndDate));
        ArrayList<String> active = new ArrayList<>();
        boolean[] days = days();
        for (int i = 0; i < DAYS.length; i++) {
            if (days[i]) active.add(DAYS[i]);
        }
        binding.tvScheduleRepeat.setText(active.isEmpty() ? getString(R.string.never) : TextUtils.join(", ", active));
    }

    /**
     * The calendar opens on the current value, or on today when there is none. Date ranges are
     * turned off, so only one day can be picked. Cancelling only hides the picker and leaves the
     * stored date unchanged.
     */
    private void pickDate(SublimePicker picker, Date current, Consumer<Date> onPicked) {
        Calendar calendar = Calendar.getInstance();
        if (current != null) calendar.setTime(current);
        picker.setVisibility(View.VISIBLE);
        picker.initializePicker(new SublimeOptions().setCanPickDateRange(false).setDateParams(calendar), new SublimeListenerAdapter() {
            @Override
            public void onCancelled() {
                picker.setVisibility(View.GONE);
            }

            @Override
            public void onDateTimeRecurrenceSet(SublimePicker sublimeMaterialPicker, SelectedDate selectedDate, int hourOfDay, int minute,
                                                SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
                picker.setVisibility(View.GONE);
                // The Date taken from the selection's start Calendar is handed to the setter, and
                // showSchedule then redraws both dates.
                onPicked.accept(selectedDate.getStartDate().getTime());
                showSchedule();
            }
        });
    }

    private void pickDays() {
        // The dialog ticks and unticks this copy. Closing the dialog without OK therefore leaves
        // the schedule's days as they were.
        boolean[] days = days();
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.ScheduleRepeat))
                .setMultiChoiceItems(DAYS, days, (dialog, which, checked) -> days[which] = checked)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // OK copies the seven ticks back by position: 0 is Monday and 6 is Sunday.
                    mSchedule.Monday = days[0];
                    mSchedule.Tuesday = days[1];
                    mSchedule.Wednesday = days[2];
                    mSchedule.Thursday = days[3];
                    mSchedule.Friday = days[4];
                    mSchedule.Saturday = days[5];
                    mSchedule.Sunday = days[6];
                    showSchedule();
                })
                .show();
    }

    /** Sends the schedule as the regulars list's pre-booking does; the estate refuses an end before the start. */
    private void save() {
        Map<String, Object> data = new HashMap<>();
        data.put("VisitorScheduleGuid", mSchedule.VisitorScheduleGuid);
        // Repeat is true when at least one day is set. For example, Saturday alone gives true and
        // no days give false. The single | evaluates every day.
        data.put("Repeat", mSchedule.Monday | mSchedule.Tuesday | mSchedule.Wednesday | mSchedule.Thursday | mSchedule.Friday | mSchedule.Saturday | mSchedule.Sunday);
        // These keys are read from string resources, so changing those resource values changes the
        // field names sent.
        data.put(getString(R.string.after_hours), mSchedule.AfterHours);
        data.put(getString(R.string.monday), mSchedule.Monday);
        data.put(getString(R.string.tuesday), mSchedule.Tuesday);
        data.put(getString(R.string.wednesday), mSchedule.Wednesday);
        data.put(getString(R.string.thursday), mSchedule.Thursday);
        data.put(getString(R.string.friday), mSchedule.Friday);
        data.put(getString(R.string.saturday), mSchedule.Saturday);
        data.put(getString(R.string.sunday), mSchedule.Sunday);
        data.put(getString(R.string.startdate), mSchedule.StartDate);
        data.put(getString(R.string.enddate), mSchedule.EndDate);
        // The vehicle fields are read from the text views, which onCreate filled from the
        // schedule.
        data.put("VehicleRegNo", binding.tvVehicle.getText().toString());
        data.put("VehicleMake", binding.tvVehicleMake.getText().toString());

        // The spinner is hidden again in both branches of the callback.
        binding.loading.setVisibility(View.VISIBLE);
        // The member's number and the visitor's PersonIdentifier go into the query string. The
        // schedule fields go in the posted body.
        HttpClientHelper.POST(MessageFormat.format("{0}Contacts/PreBookFavorite?ContactNumber={1}&PersonIdentifier={2}", AppData.getInstance().getBaseUrl(),
                AppData.getInstance().getMemberNumber(), mVisitor.PersonIdentifier), data, result -> {
            binding.loading.setVisibility(View.GONE);
            // Only a result with no Error, a JSON body, and ReturnCode 200 counts as saved.
            // Anything else, a missing result included, leaves the screen open.
            if (result != null && result.Error == null && result.JSONObjectResult != null && result.JSONObjectResult.optInt("ReturnCode") == 200) {
                setResult(RESULT_OK);
                finish();
            } else {
                // When a JSON body came back, its Message is shown even if an Error is also set.
                // Only a missing result or a missing body falls back to the network error text.
                DialogHelper.showAlertDialog(this, getString(R.string.error), result != null && result.JSONObjectResult != null
                        ? result.JSONObjectResult.optString("Message") : getString(R.string.Network_Result_Error_Message));
            }
        });
    }

    private void remove() {
        // The schedule's guid is the only field sent for a removal.
        Map<String, String> data = new HashMap<>();
        data.put("VisitorScheduleGuid", mSchedule.VisitorScheduleGuid);
        binding.loading.setVisibility(View.VISIBLE);
        new APIHelper(this, binding.getRoot()).postFormDataOperationResult(APIHelper.getBaseUrlWithPathString("Contacts/RemoveSchedule"), data,
                (success, response, result) -> {
                    binding.loading.setVisibility(View.GONE);
                    // The transport must succeed and the parsed result must report success. Any
                    // other outcome shows the same "cannot delete" alert and keeps the screen
                    // open.
                    if (success && result != null && result.isSuccess()) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        DialogHelper.showAlertDialog(this, getString(R.string.cannot_delete_visitor_schedule));
                    }
                });
    }
}
