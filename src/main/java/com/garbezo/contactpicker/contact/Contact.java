package com.garbezo.contactpicker.contact;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A contact picked from the phone's address book: its name, its numbers, each with its
 * ContactsContract.CommonDataKinds.Phone type, and its e-mail addresses by type.
 */
public class Contact implements Serializable {
    private final String mDisplayName;
    private final Map<String, String> mMapPhone = new LinkedHashMap<>();
    private final Map<Integer, String> mMapEmail = new LinkedHashMap<>();

    public Contact(String displayName) {
        mDisplayName = displayName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    /** Number to its phone type. */
    public Map<String, String> getMapPhone() {
        return mMapPhone;
    }

    /** E-mail type to address. */
    public Map<Integer, String> getMapEmail() {
        return mMapEmail;
    }

    /** The first number of that phone type, or null. */
    public String getPhone(int type) {
        for (Map.Entry<String, String> phone : mMapPhone.entrySet()) {
            if (phone.getValue().equals(String.valueOf(type))) return phone.getKey();
        }
        return null;
    }
}
