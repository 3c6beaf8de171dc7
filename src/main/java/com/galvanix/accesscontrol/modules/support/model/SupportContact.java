package com.galvanix.accesscontrol.modules.support.model;

import org.json.JSONObject;

/**
 * A way to reach the estate's support, from the ticket list's Contacts: what it is and the number,
 * address or link to use.
 */
public class SupportContact {
    public String mDescription;
    public String mContactNumber;

    public SupportContact(JSONObject json) {
        // optString gives an empty string for a missing key, so a contact without one has empty
        // fields.
        mDescription = json.optString("Description");
        mContactNumber = json.optString("ContactNumber");
    }
}
