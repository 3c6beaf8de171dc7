package com.galvanix.accesscontrol.lib.contacts;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.lib.contacts.selectvia.ISelectContactVia;
import com.galvanix.accesscontrol.lib.contacts.selectvia.SelectViaAddressBook;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways a booking's visitors can be chosen: the address book always, a group pick where the
 * estate allows group bookings. Options are told apart by their tag.
 */
public class ContactManager {
    /**
     * Created lazily under the synchronized getInstance; the option list itself is not
     * synchronized.
     */
    private static ContactManager mInstance;
    private final List<ISelectContactVia> mOptions = new ArrayList<>();

    private ContactManager() {
        // The address book is always present and always first.
        mOptions.add(new SelectViaAddressBook());
    }

    public static synchronized ContactManager getInstance() {
        if (mInstance == null) {
            mInstance = new ContactManager();
        }
        return mInstance;
    }

    public void addOption(ISelectContactVia option) {
        // Tags stay unique: an option whose tag is already present is ignored, and the first one
        // is kept.
        if (getSelectContactViaByTag(option.getTag()) == null) {
            mOptions.add(option);
        }
    }

    public void removeOption(ISelectContactVia option) {
        // Removes the stored option that has the same tag, which need not be this instance. An
        // unknown tag removes nothing.
        mOptions.remove(getSelectContactViaByTag(option.getTag()));
    }

    /** The option with that tag, or null. */
    public ISelectContactVia getSelectContactViaByTag(String tag) {
        for (ISelectContactVia option : mOptions) {
            // Exact, case-sensitive comparison.
            if (option.getTag().equals(tag)) return option;
        }
        return null;
    }

    public static int getOptionSize() {
        return getInstance().mOptions.size();
    }

    /** The options for a drop-down; each shows its tag. */
    public static ArrayAdapter<ISelectContactVia> getAdapter(Context context) {
        // The adapter is handed the live option list rather than a copy.
        return new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, getInstance().mOptions);
    }

    /**
     * Starts the pick with the option; the callback is given back, for the booking to hand the
     * picked contacts to when they come back.
     */
    public static ISelectContactVia.OnContactSelectionCallback selectContacts(FragmentActivity activity, ISelectContactVia option,
                                                                             ISelectContactVia.OnContactSelectionCallback callback) throws Exception {
        Throwable error = option.selectVia(activity, callback);
        // A Throwable that is not an Exception is wrapped, so callers only need to catch
        // Exception.
        if (error != null) throw error instanceof Exception ? (Exception) error : new Exception(error);
        return callback;
    }
}
