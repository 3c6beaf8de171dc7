package com.garbezo.contactpicker.core;

import android.app.Activity;
import android.database.Cursor;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garbezo.contactpicker.contact.Contact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lists the phone's contacts with a check box each and answers the checked ones as
 * "RESULT_CONTACT_DATA" (an ArrayList of Contact).
 */
public class ContactPickerActivity extends Activity {
    public static final String EXTRA_CONTACT_BADGE_TYPE = "EXTRA_CONTACT_BADGE_TYPE";
    public static final String EXTRA_SHOW_CHECK_ALL = "EXTRA_SHOW_CHECK_ALL";
    public static final String EXTRA_CONTACT_DESCRIPTION = "EXTRA_CONTACT_DESCRIPTION";
    public static final String EXTRA_CONTACT_DESCRIPTION_TYPE = "EXTRA_CONTACT_DESCRIPTION_TYPE";
    public static final String EXTRA_CONTACT_SORT_ORDER = "EXTRA_CONTACT_SORT_ORDER";
    public static final String EXTRA_ONLY_CONTACTS_WITH_PHONE = "EXTRA_ONLY_CONTACTS_WITH_PHONE";

    private final Map<CheckBox, Contact> mRows = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        boolean onlyWithPhone = getIntent().getBooleanExtra(EXTRA_ONLY_CONTACTS_WITH_PHONE, false);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CHECK_ALL, false)) {
            CheckBox all = new CheckBox(this);
            all.setText("All");
            all.setOnCheckedChangeListener((button, checked) -> {
                for (CheckBox row : mRows.keySet()) row.setChecked(checked);
            });
            list.addView(all);
        }
        for (Contact contact : readContacts().values()) {
            if (onlyWithPhone && contact.getMapPhone().isEmpty()) continue;
            CheckBox row = new CheckBox(this);
            row.setText(contact.getDisplayName());
            mRows.put(row, contact);
            list.addView(row);
        }
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> {
            ArrayList<Contact> picked = new ArrayList<>();
            for (Map.Entry<CheckBox, Contact> row : mRows.entrySet()) {
                if (row.getKey().isChecked()) picked.add(row.getValue());
            }
            setResult(RESULT_OK, new Intent().putExtra("RESULT_CONTACT_DATA", picked));
            finish();
        });
        list.addView(done);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** The address book's contacts by id, sorted by name, with their numbers and e-mail addresses. */
    private Map<Long, Contact> readContacts() {
        Map<Long, Contact> contacts = new LinkedHashMap<>();
        try (Cursor c = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null,
                ContactsContract.Contacts.DISPLAY_NAME + " ASC")) {
            while (c != null && c.moveToNext()) contacts.put(c.getLong(0), new Contact(c.getString(1)));
        }
        try (Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.TYPE}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                Contact contact = contacts.get(c.getLong(0));
                if (contact != null) contact.getMapPhone().put(c.getString(1), String.valueOf(c.getInt(2)));
            }
        }
        try (Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.ADDRESS,
                        ContactsContract.CommonDataKinds.Email.TYPE}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                Contact contact = contacts.get(c.getLong(0));
                if (contact != null) contact.getMapEmail().put(c.getInt(2), c.getString(1));
            }
        }
        return contacts;
    }
}
