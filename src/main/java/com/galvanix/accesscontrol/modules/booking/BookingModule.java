package com.galvanix.accesscontrol.modules.booking;

import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.booking.dialogs.invite.utils.Contact;
import com.galvanix.accesscontrol.modules.booking.lib.BookingHelper;

import com.galvanix.openitemsdk.utils.Crashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Group invites picked from the address book: one PIN per visitor, all for the same day.
 */
public class BookingModule {

    /**
     * Books the visitors for the day through the server's group booking, each under its first
     * number. The server sends the invites (invite method 0, the only one used).
     */
    public static void inviteVia(FragmentActivity activity, List<Contact> contacts, String visitorType, Date caseDate, int inviteMethod) {
        JSONArray visitors = new JSONArray();
        for (Contact contact : contacts) {
            // Contacts with no number are skipped, not sent.
            if (contact.getContactNumbers().isEmpty()) continue;
            try {
                // Only a contact's first number is used, and each visitor gets a fresh random
                // abid.
                visitors.put(new JSONObject()
                        .put("ContactNumber", contact.getContactNumbers().get(0))
                        .put("Name", contact.getName())
                        .put("abid", UUID.randomUUID().toString()));
            } catch (JSONException e) {
                // A contact that fails to serialise is logged and left out, and the rest are still
                // sent.
                Crashlytics.getInstance().recordException(e);
            }
        }
        // The date goes through AppData rather than the call, and is set before the group message
        // is created.
        AppData.getInstance().selectedCaseDate = caseDate;
        BookingHelper.createGroupMessage(activity, visitors, null);
    }
}
