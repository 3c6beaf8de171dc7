/*
 * Tells the booking wizard how to launch the bundled contact picker for several contacts and how
 * to turn its result into the app's Contact list. createIntent configures the picker through
 * string extras. parseResult maps each picked entry to a Contact holding its display name and a
 * phone number.
 */
package com.galvanix.accesscontrol.modules.booking.wizard.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.garbezo.contactpicker.contact.ContactDescription;
import com.garbezo.contactpicker.contact.ContactSortOrder;
import com.garbezo.contactpicker.core.ContactPickerActivity;
import com.garbezo.contactpicker.picture.ContactPictureType;

import java.util.ArrayList;
import java.util.List;

/**
 * The Contractual Resource Library for Contacts
 */
public class MultiContactPickerContract extends ActivityResultContract<Void, List<Contact>> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Void input) {

        // The extras limit the picker to contacts that have a phone and turn on select-all, so
        // several visitors can be chosen in one pass.
        return new Intent(context, ContactPickerActivity.class)
                .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                .putExtra("EXTRA_CONTACT_DESCRIPTION", ContactDescription.ADDRESS.name())
                .putExtra("EXTRA_CONTACT_DESCRIPTION_TYPE", ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                .putExtra("EXTRA_CONTACT_SORT_ORDER", ContactSortOrder.AUTOMATIC.name())
                .putExtra("EXTRA_ONLY_CONTACTS_WITH_PHONE", true);
    }

    @Override
    public List<Contact> parseResult(int resultCode, @Nullable Intent result) {

        // Any other result code, such as a back press, gives null, and the caller treats null as a
        // cancelled wizard.
        if (resultCode == Activity.RESULT_OK) {

            List<com.garbezo.contactpicker.contact.Contact> contacts = (List<com.garbezo.contactpicker.contact.Contact>)result.getSerializableExtra("RESULT_CONTACT_DATA");
            // An empty selection still gives an empty list rather than null, so the caller's
            // group-size check decides what happens to it.
            List<Contact> returnedContacts = new ArrayList<>();

            for (com.garbezo.contactpicker.contact.Contact contact : contacts) {

                // Add the Contacts to the List
                returnedContacts.add(new Contact()
                        .setContactName(contact.getDisplayName())
                        .setContactNumber(contact.getPhone(4)));
            }

            return returnedContacts;

        } else {

            return null;
        }
    }
}
