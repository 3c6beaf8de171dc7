package com.galvanix.accesscontrol.lib.contacts.selectvia;

import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.lib.contacts.Contact;

import java.util.List;

/**
 * A way of choosing a booking's visitors (the address book, a group pick). The pick comes back to
 * the calling activity's onActivityResult, which hands the contacts to the callback.
 */
public interface ISelectContactVia {

    /**
     * Kept by the caller until the activity result arrives; selectVia only starts the pick.
     */
    interface OnContactSelectionCallback {
        void onContactSelection(List<Contact> contacts);
    }

    /** Starts the pick; gives the error that stopped it, or null. */
    Throwable selectVia(FragmentActivity callingActivity, OnContactSelectionCallback callback);

    /** The option's name, as the user sees it and the defaults store it. */
    String getTag();
}
