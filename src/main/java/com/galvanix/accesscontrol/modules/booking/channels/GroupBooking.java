/*
 * A booking channel for inviting a group of phone contacts at once. It is offered unless the
 * configured "min,max" setting is empty or exactly "0,0". A tap shows the configured disclaimer,
 * if there is one, and then launches a booking wizard with a 30-day date selector and a contact
 * selector bounded by the group size. A date listener checks that a picked date lies between now
 * and one month ahead, stores it in AppData and opens an external contact picker. onActivityResult
 * then checks how many contacts were picked, converts them, and passes those with a phone number
 * to BookingModule.inviteVia.
 */
package com.galvanix.accesscontrol.modules.booking.channels;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.modules.booking.BookingConfig;
import com.galvanix.accesscontrol.modules.booking.BookingModule;
import com.galvanix.accesscontrol.modules.booking.dialogs.invite.utils.Contact;
import com.galvanix.accesscontrol.modules.booking.lib.BookingHelper;
import com.galvanix.accesscontrol.modules.booking.wizard.BookingWizard;
import com.galvanix.accesscontrol.modules.booking.wizard.contact.MultipleContactSelector;
import com.galvanix.accesscontrol.modules.booking.wizard.date.SingleDateSelector;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.contactpicker.contact.ContactDescription;
import com.garbezo.contactpicker.contact.ContactSortOrder;
import com.garbezo.contactpicker.core.ContactPickerActivity;
import com.garbezo.contactpicker.picture.ContactPictureType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Handles booking of multiple contacts over phone
 */
public class GroupBooking extends BookingChannel {
    /**
     * Supplied by the host. The wizard result is delivered through this launcher's callback.
     */
    private ActivityResultLauncher<BookingWizard> mLauncher;
    /**
     * Request code for the contact picker, matched again in onActivityResult.
     */
    public static final int PICK_CONTACT_GROUP_REQUEST = 2;
    /**
     * Fallback bounds, used only when the min,max setting does not split into exactly two parts.
     */
    public static final int DEFAULT_MAX_GROUP_SIZE = 10;
    public static final int DEFAULT_MIN_GROUP_SIZE = 5;

    public static final String TAG = "GroupBooking";

    public GroupBooking(Fragment fragment, ActivityResultLauncher<BookingWizard> launcher) {
        super(fragment);

        this.mLauncher = launcher;
    }

    @Override
    public Drawable getDrawable() {
        return super.getDrawable(R.drawable.icon_groupbooking);
    }

    @Override
    public String getLabel() {
        return super.getLabel(R.string.btnBookingsAddGroupBookingViaContactList);
    }

    @Override
    public BookingChannel register() {
        // Only a null or empty setting, or the exact string "0,0", turns the channel off. Values
        // such as "0,5" or " 0,0" still register it.
        if (StringHelper.isNullOrEmpty(AppData.getInstance().getMobileAppGroupBookingsMinMax()) || "0,0".equals(AppData.getInstance().getMobileAppGroupBookingsMinMax()))
            return null;
        return this;
    }

    /**
     * Kept in a field so the warning dialogs can reopen the same picker, with the same checks,
     * after a rejected date.
     */
    private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // Only the year, month and day are replaced, so the picked date keeps the time of a
            // Calendar made just after today. Picking today therefore compares as not earlier and
            // passes.
            Calendar today = Calendar.getInstance();
            Calendar calender = Calendar.getInstance();
            calender.set(Calendar.YEAR, year);
            calender.set(Calendar.MONTH, month);
            calender.set(Calendar.DAY_OF_MONTH, day);

            // A date before now is rejected. The dialog's Ok button reopens the picker, and this
            // dialog has no cancel button.
            if (calender.compareTo(today) < 0) {
                ActionDialog.Builder builder = new ActionDialog.Builder(getActivity())
                        .setTitle("Group Booking")
                        .setMessage(getActivity().getString(R.string.future_date_message))
                        .setPrimaryAction(new ActionDialogButton(getActivity().getString(R.string.ok),
                                (fragment1, view1) -> {
                                    BookingHelper.showDatePicker(getContext(), listener);
                                    fragment1.dismiss();
                                }));
                builder.create().show();
                return;
            }

            // The upper bound is exactly one month from now at the current time. The same day next
            // month passes; the day after it fails.
            Calendar nextMonth = Calendar.getInstance();
            nextMonth.add(Calendar.MONTH, 1);

            if (calender.compareTo(nextMonth) > 0) {
                ActionDialog.Builder builder = new ActionDialog.Builder(getActivity())
                        .setTitle("Group Booking")
                        .setMessage(getActivity().getString(R.string.specify_date_within))
                        .setPrimaryAction(new ActionDialogButton(getActivity().getString(R.string.ok),
                                (fragment1, view1) -> {
                                    BookingHelper.showDatePicker(getContext(), listener);
                                    fragment1.dismiss();
                                }))
                        .setSecondaryAction(new ActionDialogButton(getActivity().getString(R.string.cancel),
                                (fragment1, view1) -> {
                                    fragment1.dismiss();
                                }));
                builder.create().show();
                return;
            }

            // Stored globally because onActivityResult reads it once the contacts come back.
            AppData.getInstance().selectedCaseDate = calender.getTime();
            doGroupBooking(getFragment(), getFragment().getView());
        }
    };

    /**
     * Opens the contact picker only when READ_CONTACTS is already granted. Otherwise
     * requestBookingPermissions shows its prompt, and the user has to start again after granting.
     * Exceptions are reported to Crashlytics and logged, not thrown.
     */
    private void doGroupBooking(Fragment fragment, View view) {
        try {
            if (fragment == null || fragment.getActivity() == null)
                return;

            if (super.requestBookingPermissions(fragment, view)) {
                // The extras ask for round badges, a select-all option, address descriptions,
                // automatic sorting and only contacts that have a phone number.
                Intent intent = new Intent(fragment.getActivity(), ContactPickerActivity.class)
                        .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                        .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                        .putExtra("EXTRA_CONTACT_DESCRIPTION", ContactDescription.ADDRESS.name())
                        .putExtra("EXTRA_CONTACT_DESCRIPTION_TYPE", 2)
                        .putExtra("EXTRA_CONTACT_SORT_ORDER", ContactSortOrder.AUTOMATIC.name())
                        .putExtra("EXTRA_ONLY_CONTACTS_WITH_PHONE", true);
                // The result comes back to the fragment's onActivityResult under
                // PICK_CONTACT_GROUP_REQUEST.
                fragment.startActivityForResult(intent, PICK_CONTACT_GROUP_REQUEST);
            }

        } catch (Exception e) {
            Crashlytics.getInstance().recordException(e);
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Unlike FutureBooking, the wizard is built without a prepared booking. The size bounds are
     * read from configuration again on each call.
     */
    private void showWizard() {
        BookingWizard wizard = new BookingWizard.Builder()
                .addDateSelector(new SingleDateSelector(30, TimeUnit.DAYS))
                .addContactSelector(new MultipleContactSelector(getMinimumGroupSize(), getMaximumGroupSize()))
                .build();
        mLauncher.launch(wizard);

    }

    @Override
    public void onClick(View view, BookingConfig config) {
        // Without a host fragment nothing happens. A missing or empty disclaimer skips the dialog
        // and goes straight to the wizard.
        if (getFragment() != null) {
            String groupDisclaimer = AppData.getInstance().getMobileAppGroupBookingsDisclaimer();
            if (StringHelper.isNullOrEmpty(groupDisclaimer)) {
                showWizard();
                return;
            }

            ActionDialog.Builder builder = new ActionDialog.Builder(getActivity())
                    .setTitle(getActivity().getString(R.string.group_booking))
                    .setMessage(groupDisclaimer)
                    .setPrimaryAction(new ActionDialogButton(getActivity().getString(R.string.ok),
                            (fragment, view1) -> {
                                // Ok opens the wizard and then dismisses the dialog; Cancel only
                                // dismisses it.
                                showWizard();
                                fragment.dismiss();
                            }))
                    .setSecondaryAction(new ActionDialogButton(getActivity().getString(R.string.cancel),
                            (fragment, view12) -> {
                                fragment.dismiss();
                            }));
            builder.create().show();
        }
    }

    /**
     * Takes the first of two comma-separated values: "3,12" gives 3, while "7" gives the default
     * of 5. Integer.parseInt throws NumberFormatException for a part that is not a plain integer,
     * such as " 3" with a leading space.
     */
    private static int getMinimumGroupSize() {
        String[] minMax = AppData.getInstance().getMobileAppGroupBookingsMinMax().split(",");
        if (minMax.length == 2) {
            return Integer.parseInt(minMax[0]);
        }
        return DEFAULT_MIN_GROUP_SIZE;
    }

    /**
     * Takes the second value: "3,12" gives 12. "3,12,20" has three parts, so the default of 10
     * applies.
     */
    public static int getMaximumGroupSize() {
        String[] minMax = AppData.getInstance().getMobileAppGroupBookingsMinMax().split(",");
        if (minMax.length == 2) {
            return Integer.parseInt(minMax[1]);
        }
        return DEFAULT_MAX_GROUP_SIZE;
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(context, requestCode, resultCode, intent);
        Log.d(TAG, "On Activity Result");
        // Only the contact picker's request code with RESULT_OK is handled. A cancelled pick or
        // any other result is ignored.
        if (requestCode == GroupBooking.PICK_CONTACT_GROUP_REQUEST) {

            if (resultCode == Activity.RESULT_OK) {

                Date caseDate = AppData.getInstance().selectedCaseDate;
                // Falls back to the current moment when no date was stored beforehand.
                if (caseDate == null) {
                    caseDate = new Date();
                }

                // Get all the contact_picker_item selected.
                List<com.garbezo.contactpicker.contact.Contact> results = (List<com.garbezo.contactpicker.contact.Contact>) intent.getSerializableExtra("RESULT_CONTACT_DATA");
                // The bounds apply to the picked list as returned, before the loop below drops
                // contacts without a number. With bounds 5,10, picking 4 or 11 contacts shows the
                // dialog.
                if (results.size() == 0 || results.size() < getMinimumGroupSize() || results.size() > getMaximumGroupSize()) {
                    String message = context.getResources().getString(R.string.select_between) + " " + getMinimumGroupSize() + " " + context.getResources().getString(R.string.and) + " " + getMaximumGroupSize() + " " + context.getResources().getString(R.string.contacts_string);
                    new ActionDialog.Builder(getActivity())
                            .setTitle(context.getResources().getString(R.string.group_booking))
                            .setMessage(message)
                            .setPrimaryAction(new ActionDialogButton("Ok",
                                    (fragment, view) -> {
                                        // Ok restarts this channel's tap flow, which shows the
                                        // disclaimer if there is one and then the wizard, not the
                                        // contact picker.
                                        onClick(null, new BookingConfig(AppData.getInstance()));
                                        fragment.dismiss();
                                    }))
                            .setSecondaryAction(new ActionDialogButton("Cancel",
                                    (fragment, view) -> {
                                        fragment.dismiss();
                                    }))
                            .create().show();
                } else {
                    List<Contact> contacts = new ArrayList<>();
                    // Each picked contact is copied into the module's own Contact type with its
                    // display name, each key of its phone map and each value of its email map.
                    for (com.garbezo.contactpicker.contact.Contact contact : results) {
                        Contact newContact = new Contact();
                        newContact.setName(contact.getDisplayName());

                        //iterate the phone numbers, adding each to the contact.
                        Map<String, String> numbers = contact.getMapPhone();
                        for (String number : numbers.keySet()) {
                            Log.d(TAG, "Contact: " + contact.getDisplayName() + " Phone Number: " + numbers.get(number));
                            newContact.addContactNumber(number);
                        }

                        Map<Integer, String> emails = contact.getMapEmail();
                        for (Integer emailKey : emails.keySet()) {
                            newContact.addEmailAddress(emails.get(emailKey));
                        }

                        // A contact for which AppData finds no number gets its own warning banner
                        // and is left out of the invite list.
                        if (StringHelper.isNullOrEmpty(AppData.getNumberForContactPickerContact(contact))) {
                            super.showWarningBanner(context, newContact.getName() + context.getResources().getString(R.string.no_phone_number_message));
                            continue;
                        }

                        contacts.add(newContact);
                    }
                    Log.d(TAG, "Contacts: " + results.size());
                    // The remaining contacts, which can be fewer than the minimum or even none,
                    // are invited as "Visitors" on the stored or current date.
                    BookingModule.inviteVia(getActivity(),
                            contacts, "Visitors", caseDate, 0);
                }

            }
        }
    }
}
