/*
 * Starts the bundled multi-contact picker for a group booking, first showing a disclaimer dialog
 * when the app configuration supplies one. selectVia either launches the picker at once or defers
 * it to the dialog's OK button, while Cancel only dismisses. The picker's result comes back to the
 * calling activity under PICK_CONTACT_GROUP_REQUEST, and the callback argument is not used here.
 */
package com.galvanix.accesscontrol.lib.contacts.selectvia;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.garbezo.contactpicker.contact.ContactDescription;
import com.garbezo.contactpicker.contact.ContactSortOrder;
import com.garbezo.contactpicker.core.ContactPickerActivity;
import com.garbezo.contactpicker.picture.ContactPictureType;

public class SelectViaMultiContactSelect implements ISelectContactVia {
    private static final String TAG = "MultiContactSelect";
    /**
     * Request code the calling activity must match to recognise this picker's result.
     */
    public static final int PICK_CONTACT_GROUP_REQUEST = 20001;

    public void selectContacts(FragmentActivity callingActivity) {
        // The extras set up the picker: round badges, a check-all option, addresses as the
        // description, automatic sorting, and only contacts that have a phone number.
        Intent contactPickerIntent = new Intent(callingActivity, ContactPickerActivity.class)
                .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                .putExtra("EXTRA_CONTACT_DESCRIPTION", ContactDescription.ADDRESS.name())
                .putExtra("EXTRA_CONTACT_DESCRIPTION_TYPE", 2)
                .putExtra("EXTRA_CONTACT_SORT_ORDER", ContactSortOrder.AUTOMATIC.name())
                .putExtra("EXTRA_ONLY_CONTACTS_WITH_PHONE", true);
        callingActivity.startActivityForResult(contactPickerIntent, PICK_CONTACT_GROUP_REQUEST);
    }

    @Override
    public Throwable selectVia(FragmentActivity callingActivity, OnContactSelectionCallback callback) {
        try {
            String disclaimer = AppData.getInstance().getMobileAppGroupBookingsDisclaimer();
            // No disclaimer means no confirmation step, and the picker opens straight away.
            if (StringHelper.isNullOrEmpty(disclaimer)) {
                this.selectContacts(callingActivity);
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(callingActivity);
                alertDialogBuilder.setTitle(callingActivity.getString(R.string.group_booking));
                alertDialogBuilder.setMessage(disclaimer);

                // set positive button: OK
                alertDialogBuilder.setPositiveButton(callingActivity.getString(R.string.ok), (dialog, id) -> {
                    selectContacts(callingActivity);
                });

                // set negative button: Cancel
                alertDialogBuilder.setNegativeButton(callingActivity.getString(R.string.cancel), (dialog, which) -> {
                    try {
                        dialog.dismiss();
                    }catch (Exception e){}
                });

                // show alert dialog
                alertDialogBuilder.show();
            }
            // Null means the picker or the dialog was started; the user's later choice is not
            // reported through this return value.
            return null;
        }catch (Exception e){
            return e;
        }
    }

    @Override
    public String toString() {
        return this.getTag();
    }

    @Override
    public String getTag() {
        return "Group Booking";
    }
}
