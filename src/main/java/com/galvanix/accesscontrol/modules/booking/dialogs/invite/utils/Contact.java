package com.galvanix.accesscontrol.modules.booking.dialogs.invite.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A visitor picked for a group invite: the name and the numbers and e-mail addresses the address
 * book holds for it.
 */
public class Contact {
    private String mName;
    /**
     * Both lists start empty and are never null. getContactNumbers hands out this same list, so
     * callers who change it change the contact.
     */
    private final List<String> mContactNumbers = new ArrayList<>();
    private final List<String> mEmailAddresses = new ArrayList<>();

    public String getName() {
        return mName;
    }

    /**
     * The name stays null until it is set.
     */
    public void setName(String name) {
        mName = name;
    }

    public void addContactNumber(String number) {
        mContactNumbers.add(number);
    }

    public List<String> getContactNumbers() {
        return mContactNumbers;
    }

    public void addEmailAddress(String emailAddress) {
        mEmailAddresses.add(emailAddress);
    }
}
