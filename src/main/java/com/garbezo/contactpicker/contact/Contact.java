package com.garbezo.contactpicker.contact;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A contact picked from the phone's address book: its numbers, each with its
 * ContactsContract.CommonDataKinds.Phone type.
 */
public class Contact {
    private final Map<String, Integer> mMapPhone = new LinkedHashMap<>();

    /** Number to phone type. */
    public Map<String, Integer> getMapPhone() {
        return mMapPhone;
    }

    /** The first number of that phone type, or null. */
    public String getPhone(int type) {
        for (Map.Entry<String, Integer> phone : mMapPhone.entrySet()) {
            if (phone.getValue() == type) return phone.getKey();
        }
        return null;
    }
}
