package com.galvanix.accesscontrol.modules.support.model;

import org.json.JSONObject;

/**
 * One state a ticket may be put in, as the ticket's details list them: the name shown and the
 * status id sent with a reply.
 */
public class TicketState {
    public String Text;
    public String Value;

    public TicketState(JSONObject json) {
        // A missing key gives an empty string. Value is what a reply sends as the status.
        Text = json.optString("Text");
        Value = json.optString("Value");
    }
}
