/*
 * Lets the booking wizard pick a single contact and read its name and phone number. createIntent
 * prefers the system phone picker and falls back to the bundled picker when no app can handle the
 * pick. parseResult first queries the returned contact URI for the number and name. If that path
 * throws before returning, it reads the bundled picker's result list instead. A result code other
 * than OK gives null.
 */
package com.galvanix.accesscontrol.modules.booking.wizard.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.util.Log;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.garbezo.contactpicker.contact.ContactDescription;
import com.garbezo.contactpicker.contact.ContactSortOrder;
import com.garbezo.contactpicker.core.ContactPickerActivity;
import com.garbezo.contactpicker.picture.ContactPictureType;
import com.garbezo.openitemcore.lib.utils.ContactHelper;
import com.garbezo.openitemcore.lib.utils.StringHelper;

import java.util.List;

/**
 * Contractual Resource Library for Contacts
 */
public class SingleContactPickerContract extends ActivityResultContract<Void, Contact> {

    private static final String TAG = "SingleContact";

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Void input) {

        // Use the system phone picker, or the bundled picker if none is available
        Intent pickerIntent = new Intent(Intent.ACTION_PICK,Contacts.CONTENT_URI);
        pickerIntent.setType(Phone.CONTENT_TYPE);

        // resolveActivity returns null when no installed app handles the pick. Only then is the
        // bundled picker used, with the same extras as the multi-contact contract.
        Intent intent = pickerIntent.resolveActivity(context.getPackageManager()) == null ? new Intent(context, ContactPickerActivity.class)
                .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                .putExtra("EXTRA_CONTACT_DESCRIPTION", ContactDescription.ADDRESS.name())
                .putExtra("EXTRA_CONTACT_DESCRIPTION_TYPE", Email.TYPE_WORK)
                .putExtra("EXTRA_CONTACT_SORT_ORDER", ContactSortOrder.AUTOMATIC.name())
                .putExtra("EXTRA_ONLY_CONTACTS_WITH_PHONE", true) : pickerIntent;

        return intent;
    }

    @Override
    public Contact parseResult(int resultCode, @Nullable Intent result) {

        if (resultCode == Activity.RESULT_OK) {

            try {
                Contact passedContact = new Contact();

                // The application context's resolver is used because parseResult is not given a
                // context.
                ContentResolver cr = AccessControlApplication.getAppContext().getContentResolver();
                Cursor c = cr.query(result.getData(), null, null, null, null);
                try {
                    // An empty cursor still returns a Contact with neither a name nor a number
                    // set.
                    if (c.moveToFirst()) {
                        int phoneIndex = c.getColumnIndex(Phone.NUMBER);
                        int nameIndex = c.getColumnIndex(Phone.DISPLAY_NAME);

                        if (phoneIndex != 0) {
                            // The raw number is passed through ContactHelper.getContactNumber. An
                            // empty result leaves the contact's number unset rather than storing
                            // an empty string.
                            String number = ContactHelper.getContactNumber(c.getString(phoneIndex));

                            if (!StringHelper.isNullOrEmpty(number)) {

                                passedContact.setContactNumber(number);
                            }
                        }

                        if (nameIndex != 0) {
                            String name = c.getString(nameIndex);

                            if (!StringHelper.isNullOrEmpty(name)) {

                                passedContact.setContactName(name);
                            }
                        }
                    }
                    // Because this return ends the normal path, the fallback below is reached only
                    // when an exception is thrown. The finally block closes the cursor on both
                    // paths.
                    return passedContact;
                }catch (Exception e){
                    Log.d(TAG,"Exception: " + e.toString());
                }finally {
                    c.close();
                }
            }catch (Exception e){

            }

            // Fall back to the result data of the bundled picker
            List<com.garbezo.contactpicker.contact.Contact> contacts = (List<com.garbezo.contactpicker.contact.Contact>)result.getSerializableExtra("RESULT_CONTACT_DATA");
            // Only the first entry of the bundled picker's list is returned. A missing or empty
            // list ends in null.
            if (contacts != null) for (com.garbezo.contactpicker.contact.Contact contact : contacts) {
                return new Contact()
                        .setContactName(contact.getDisplayName())
                        .setContactNumber(contact.getPhone(4));
            }
        }

        return null;
    }
}
