package com.galvanix.accesscontrol.lib.contacts.selectvia;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.garbezo.contactpicker.contact.ContactDescription;
import com.garbezo.contactpicker.contact.ContactSortOrder;
import com.garbezo.contactpicker.core.ContactPickerActivity;
import com.garbezo.contactpicker.picture.ContactPictureType;

/**
 * Starts a single-contact pick from the system address book, or from the bundled picker.
 */
public class SelectViaAddressBook implements ISelectContactVia {
    private static final String TAG = "SelectViaAddressBook";

    /**
     * Returns the caught exception instead of throwing, and null once an activity has started. The
     * result arrives in callingActivity's onActivityResult, not through callback.
     */
    @Override
    public Throwable selectVia(FragmentActivity callingActivity, OnContactSelectionCallback callback) {
        try {
            //To get a list of contacts from the contacts content provider, we set the desired MIME type
            //for the information we wish to retrieve and start an activity for a result.
            //If no app can handle the pick request, the bundled contact picker is used instead.
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            PackageManager packageManager = callingActivity.getPackageManager();
            // resolveActivity returns null when no installed app handles the pick intent. That
            // case falls through to the bundled picker.
            if(packageManager != null && contactPickerIntent.resolveActivity(packageManager) != null){
                // Request code 1 marks a result from the system picker.
                callingActivity.startActivityForResult(contactPickerIntent, 1);
            }else{
                Log.d(TAG, "Request Via Contact Picker...");
                contactPickerIntent = new Intent(callingActivity, ContactPickerActivity.class)
                        .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                        .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                        .putExtra("EXTRA_CONTACT_DESCRIPTION", ContactDescription.ADDRESS.name())
                        .putExtra("EXTRA_CONTACT_DESCRIPTION_TYPE", 2)
                        .putExtra("EXTRA_CONTACT_SORT_ORDER", ContactSortOrder.AUTOMATIC.name())
                        .putExtra("EXTRA_ONLY_CONTACTS_WITH_PHONE", true);
                // Request code 3 marks a result from the bundled picker, so the caller can tell
                // the two sources apart.
                callingActivity.startActivityForResult(contactPickerIntent, 3);
            }
        }catch (Exception e){
            return e;
        }
        return null;
    }

    @Override
    public String toString() {
        return this.getTag();
    }

    @Override
    public String getTag() {
        return "Address Book";
    }
}
