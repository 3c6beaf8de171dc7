/*
 * Static helpers that start the booking flows from a Fragment. They show a prebooking dialog or go
 * straight to picking a visitor, either by phone number or from the address book. Before the
 * address book opens, READ_CONTACTS permission is checked. The request codes below identify which
 * picker returned in the fragment's onActivityResult. A typed phone number is stored on the shared
 * AppData singleton and passed to MainActivity to fetch a PIN message, so these flows assume the
 * fragment is hosted by MainActivity. Group bookings use a multi-select picker and take their
 * allowed size from a "min,max" setting.
 */
package com.galvanix.accesscontrol.modules.booking.lib;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.booking.dialogs.PreBookingFragment;
import com.galvanix.accesscontrol.utils.Utils;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.contactpicker.contact.ContactDescription;
import com.garbezo.contactpicker.contact.ContactSortOrder;
import com.garbezo.contactpicker.core.ContactPickerActivity;
import com.garbezo.contactpicker.picture.ContactPictureType;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.lib.utils.actions.Action;

import java.util.Calendar;

import org.json.JSONArray;

public class BookingHelper {
    public static final String TAG = "BookingHelper";
    /**
     * Request codes passed to startActivityForResult: 1 is the system contact picker, 2 is the
     * group multi-select picker and 3 is the fallback single picker.
     */
    public static final int PICK_CONTACT_REQUEST = 1;
    public static final int PICK_CONTACT_GROUP_REQUEST = 2;
    public static final int PICK_CONTACT_PICKER_REQUEST = 3;

    /**
     * Group size bounds used when the configured min/max setting does not split into exactly two
     * parts.
     */
    private static final int minGroupBooking = 5;
    private static final int maxGroupBooking = 10;

    /**
     * Tries the system contact picker filtered to phone entries first. If starting it throws, for
     * example when no app handles the intent, it records the exception and opens
     * ContactPickerActivity instead with request code 3, so the result handler must accept both 1
     * and 3.
     */
    public static void showContactPicker(Fragment fragment) {
        if (fragment != null && fragment.getActivity() != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                fragment.startActivityForResult(intent, PICK_CONTACT_REQUEST);
            } catch (Exception ex) {
                Crashlytics.getInstance().recordException(ex);
                fragment.startActivityForResult(
                        new Intent(fragment.getActivity(), ContactPickerActivity.class)
                                .putExtra(ContactPickerActivity.EXTRA_CONTACT_BADGE_TYPE, ContactPictureType.ROUND.name())
                                .putExtra(ContactPickerActivity.EXTRA_SHOW_CHECK_ALL, true)
                                .putExtra(ContactPickerActivity.EXTRA_CONTACT_DESCRIPTION, ContactDescription.ADDRESS.name())
                                .putExtra(ContactPickerActivity.EXTRA_CONTACT_DESCRIPTION_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK)
                                .putExtra(ContactPickerActivity.EXTRA_CONTACT_SORT_ORDER, ContactSortOrder.AUTOMATIC.name())
                                .putExtra(ContactPickerActivity.EXTRA_ONLY_CONTACTS_WITH_PHONE, true), PICK_CONTACT_PICKER_REQUEST);
            }
        }
    }

    /**
     * Used when the caller is a DialogFragment. After a number is entered, it stores the selection
     * in AppData with a fixed name and no case date, then asks MainActivity for the PIN message.
     * It then notifies the fragment if it implements OnResultListener and dismisses it. Casting
     * the activity to MainActivity throws if the fragment has another host. Cancelling does
     * nothing.
     */
    public static void showPhoneNumberPicker(final DialogFragment fragment) {
        showPhoneNumberPicker(fragment, new DialogHelper.NumberEnteredListener() {
            @Override
            public void numberEntered(String number) {
                AppData.getInstance().selectedPersonName = "Number Entered";
                AppData.getInstance().setSelectedPhoneNumber(number);
                AppData.getInstance().selectedCaseDate = null;

                if (fragment.getActivity() != null) {
                    ((MainActivity) fragment.getActivity()).getPINMessageAndShowActionSheet(AppData.getInstance().getSelectedPhoneNumber(), AppData.getInstance().selectedPersonName, AppData.getInstance().selectedCaseDate);

                    if (fragment instanceof OnResultListener) {
                        ((OnResultListener) fragment).onResult();
                    }
                    fragment.dismiss();
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Silently does nothing when the fragment is null or detached, so the listener is never called
     * in that case.
     */
    public static void showPhoneNumberPicker(final Fragment fragment, DialogHelper.NumberEnteredListener numberEnteredListener) {
        if (fragment != null && fragment.getActivity() != null)
            DialogHelper.showEnterMobileNumberDialog(fragment.getActivity(), fragment.getString(R.string.booking_cell_number), numberEnteredListener);
    }

    /**
     * Dispatches on the fragment's type: dialog fragments get the variant that also reports a
     * result and dismisses itself, while plain fragments only store the number and request the PIN
     * message.
     */
    public static void showPhoneNumberPicker(final Fragment fragment) {
        if (fragment instanceof DialogFragment) {
            showPhoneNumberPicker((DialogFragment) fragment);
        } else {
            showPhoneNumberPicker(fragment, new DialogHelper.NumberEnteredListener() {
                @Override
                public void numberEntered(String number) {
                    AppData.getInstance().selectedPersonName = "Number Entered";
                    AppData.getInstance().setSelectedPhoneNumber(number);
                    AppData.getInstance().selectedCaseDate = null;

                    if (fragment.getActivity() != null)
                        ((MainActivity) fragment.getActivity()).getPINMessageAndShowActionSheet(AppData.getInstance().getSelectedPhoneNumber(), AppData.getInstance().selectedPersonName, AppData.getInstance().selectedCaseDate);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * Only FragmentActivity hosts are supported; any other activity, or null, shows nothing. The
     * listener is handed to the fragment's constructor, while args (such as the PickMethod) travel
     * as fragment arguments.
     */
    public static void showPrebookDialog(Activity activity, Bundle args, OnResultListener listener) {
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (fm != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                PreBookingFragment prebook = new PreBookingFragment(listener);
                prebook.setArguments(args);
                prebook.show(transaction, "BookingPrebook");
            }
        }
    }

    public static void showPrebookDialog(Activity activity, Bundle args) {
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (fm != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                PreBookingFragment prebook = new PreBookingFragment();
                prebook.setArguments(args);
                prebook.show(transaction, "BookingPrebook");
            }
        }
    }

    /**
     * Phone-number picking needs no permission. Any other method first needs READ_CONTACTS;
     * without it, a permission prompt is shown and no picker opens, so the user must start again
     * after granting it.
     */
    public static void goToAttract(Fragment fragment, PickMethod pickMethod, View view) {
        try {
            if (fragment != null && fragment.getActivity() != null) {
                if (pickMethod == PickMethod.PhoneNumber) {
                    BookingHelper.showPhoneNumberPicker(fragment);
                } else {
                    if (requestBookingPermissions(fragment, view)) {
                        try {
                            BookingHelper.showContactPicker(fragment);
                        } catch (Exception ex) {
                            Crashlytics.getInstance().log(Log.ERROR, TAG, fragment.getString(R.string.not_enable_contact_reading) + ex.getMessage());
                            Crashlytics.getInstance().recordException(ex);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Reports failures through ExceptionHelper; fragment.getContext() here assumes the
            // fragment is not null.
            ExceptionHelper.handleException(fragment.getContext(), e);
        }
    }

    /**
     * When contractor or pedestrian bookings are enabled, it shows the prebooking dialog with the
     * PickMethod under key "PickMethod" so the user can choose the type first. Otherwise the
     * visitor type is implied: AppData records the visitors button id and the picker opens
     * directly. A detached fragment gives a null activity, and the dialog path then shows nothing.
     */
    public static void quickBooking(Fragment fragment, PickMethod pickMethod, @Nullable OnResultListener listener, View view) {
        if (AppData.getInstance().getMobileAppContractors() || AppData.getInstance().getMobileAppPedestrians()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PickMethod", pickMethod);
            if (listener != null)
                BookingHelper.showPrebookDialog(fragment.getActivity(), bundle, listener);
            else
                BookingHelper.showPrebookDialog(fragment.getActivity(), bundle);
        } else {
            AppData.getInstance().selectedQuickBooking = R.id.btnBookingsVisitors;
            BookingHelper.goToAttract(fragment, pickMethod, view);
        }
    }

    public static void quickBooking(Fragment fragment, PickMethod pickMethod, View view) {
        quickBooking(fragment, pickMethod, null, view);
    }

    /**
     * Opens on today's date. Calendar.MONTH is zero-based, which is the form DatePickerDialog
     * expects, so it is passed unchanged.
     */
    public static void showDatePicker(Context context, DatePickerDialog.OnDateSetListener onDateSetListener) {
        if (context != null) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                    onDateSetListener, year, month, day);
            datePickerDialog.show();
        }
    }

    /**
     * Returns true only when READ_CONTACTS is already granted. Otherwise it shows an indefinite
     * snackbar whose "Ok" action asks for the permission through the fragment, then returns false
     * right away. The grant arrives later in the fragment's onRequestPermissionsResult with
     * Utils.REQUEST_CODE_PERMISSION_READ_CONTACTS. If no view is given, it falls back to the
     * activity's content root.
     */
    public static boolean requestBookingPermissions(Fragment fragment, View view) {
        if (fragment == null || fragment.getActivity() == null) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(fragment.getActivity(), android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (view == null) {
                view = fragment.getActivity().findViewById(android.R.id.content);
            }
            if (view != null)
                SnackbarHelper.showSnackbar(view, R.string.contacts_permission, Snackbar.LENGTH_INDEFINITE, new Action("Ok", view1 -> fragment.requestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS}, Utils.REQUEST_CODE_PERMISSION_READ_CONTACTS)));
            return false;
        }
        return true;
    }

    /**
     * Opens the multi-select picker with "check all" enabled and only contacts that have a phone
     * number; the selection returns under PICK_CONTACT_GROUP_REQUEST.
     */
    public static void groupBooking(Fragment fragment, View view) {
        try {
            if (fragment != null && fragment.getActivity() != null) {
                if (requestBookingPermissions(fragment, view)) {
                    fragment.startActivityForResult(
                            new Intent(fragment.getActivity(), ContactPickerActivity.class)
                                    .putExtra(ContactPickerActivity.EXTRA_CONTACT_BADGE_TYPE, ContactPictureType.ROUND.name())
                                    .putExtra(ContactPickerActivity.EXTRA_SHOW_CHECK_ALL, true)
                                    .putExtra(ContactPickerActivity.EXTRA_CONTACT_DESCRIPTION, ContactDescription.ADDRESS.name())
                                    .putExtra(ContactPickerActivity.EXTRA_CONTACT_DESCRIPTION_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK)
                                    .putExtra(ContactPickerActivity.EXTRA_CONTACT_SORT_ORDER, ContactSortOrder.AUTOMATIC.name())
                                    .putExtra(ContactPickerActivity.EXTRA_ONLY_CONTACTS_WITH_PHONE, true), PICK_CONTACT_GROUP_REQUEST);
                }
            }
        } catch (Exception ex) {
            Crashlytics.getInstance().recordException(ex);
            Log.e(TAG, ex.toString());
        }
    }

    /**
     * Sends the picked contacts through AppData. Only in its completion callback does it show the
     * returned message in a success dialog and then notify the listener.
     */
    public static void createGroupMessage(FragmentActivity activity, JSONArray contacts, GroupBookingListener listener) {
        AppData.getInstance().createGroupJSONFromServer(activity, contacts, jsonObj -> {
            DialogHelper.showAlertDialog(activity, activity.getString(R.string.booking_successfull), jsonObj);
            if (listener != null) {
                listener.onSuccessfulCreateGroupMessages();
            }
        });
    }

    /**
     * Reads the "min,max" setting and returns the second part: "3,12" splits into ["3","12"] and
     * gives 12. Any other part count, such as "8", gives the default of 10. A part that is not a
     * plain integer, including one with spaces such as " 12", makes parseInt throw
     * NumberFormatException.
     */
    public static int getMaximumGroupSize() {
        String[] groupBookingMinMax = AppData.getInstance().getMobileAppGroupBookingsMinMax().split(",");
        if (groupBookingMinMax.length == 2) {
            return Integer.parseInt(groupBookingMinMax[1]);
        }
        return BookingHelper.maxGroupBooking;
    }

    /**
     * Same parsing as getMaximumGroupSize but returns the first part: "3,12" gives 3, and a
     * setting without exactly two parts gives 5.
     */
    public static int getMinimumGroupSize() {
        String[] groupBookingMinMax = AppData.getInstance().getMobileAppGroupBookingsMinMax().split(",");
        if (groupBookingMinMax.length == 2) {
            return Integer.parseInt(groupBookingMinMax[0]);
        }
        return BookingHelper.minGroupBooking;
    }

    /**
     * Notified by the dialog-fragment phone flow after a number is handled, just before the dialog
     * dismisses; it is also passed through to PreBookingFragment.
     */
    public interface OnResultListener {
        void onResult();
    }

    /**
     * AddressBook needs READ_CONTACTS permission; PhoneNumber uses a typed-in number dialog
     * instead.
     */
    public enum PickMethod {
        AddressBook,
        PhoneNumber
    }
}
