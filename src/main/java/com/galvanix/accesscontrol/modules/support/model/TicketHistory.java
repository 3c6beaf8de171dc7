package com.galvanix.accesscontrol.modules.support.model;

import org.json.JSONObject;

/**
 * One entry of a ticket's history: a reply and when it was made (a reply without a date is the
 * ticket's latest resolution comment).
 */
public class TicketHistory {
    public String Reply;
    public String Date;

    /**
     * A reply without a date, which the history list shows with its date line hidden.
     */
    public TicketHistory(String reply) {
        Reply = reply;
    }

    public TicketHistory(JSONObject json) {
        // Null is the fallback here, so a missing date stays null and the list hides its date
        // line.
        Reply = json.optString("Reply", null);
        Date = json.optString("CreationDate", null);
    }
}
