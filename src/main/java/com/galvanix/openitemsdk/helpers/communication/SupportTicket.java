package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;

/**
 * Realm-persisted support ticket of the contact, keyed by ticketGUID (the ticket number the
 * server gives it). The FIELD_* constants are the field names that queries use. The server's
 * ticket list sends SupportTicketID, QueryType (a SupportTicketTypes lookup code), Description,
 * CreationDate, SupportTicketStatusName, SupportTicketStatusColor, ContactName, CustomerID,
 * PhotoGuid and ResolutionComments.
 */
public class SupportTicket extends RealmObject {
    /**
     * These must equal the Java field names below, since queries refer to fields by name; rename
     * both together.
     */
    public static final String FIELD_TICKET_GUID = "ticketGUID";
    public static final String FIELD_TICKET_DESCRIPTION = "description";
    public static final String FIELD_QUERY_TYPE = "queryType";
    public static final String FIELD_CREATION_DATE = "creationDate";

    /**
     * Holds the server's SupportTicketID, and Realm keeps at most one row per value.
     */
    @PrimaryKey
    public String ticketGUID;
    public String queryType;
    public String description;
    public Date creationDate;
    public String state;
    public String stateColor;
    public String contactName;
    public String customerID;
    public String photoGUID;
    public String reply;

    public SupportTicket() {
    }

    /** Throws when the ticket has no SupportTicketID. */
    public SupportTicket(JSONObject json) throws JSONException {
        // A numeric SupportTicketID is coerced to its text, and that text becomes the primary key.
        ticketGUID = json.getString("SupportTicketID");
        // Only an absent key falls back to null; an explicit JSON null comes back as the text
        // "null".
        queryType = json.optString("QueryType", null);
        description = json.optString("Description", null);
        // When CreationDate is absent, parseDateTime is handed null.
        creationDate = StringHelper.parseDateTime(json.optString("CreationDate", null));
        state = json.optString("SupportTicketStatusName", null);
        stateColor = json.optString("SupportTicketStatusColor", null);
        contactName = json.optString("ContactName", null);
        customerID = json.optString("CustomerID", null);
        photoGUID = json.optString("PhotoGuid", null);
        reply = json.optString("ResolutionComments", null);
    }

    /** The form that creates the ticket on the server: the code of its type (picked by name) and description. */
    public HashMap<String, String> asHashMap(Realm realm) {
        HashMap<String, String> form = new HashMap<>();
        // queryType is matched by name within the SupportTicketTypes group, and that group's code
        // is sent in its place. Only these two fields go into the form, so the ID, state and reply
        // are never sent.
        form.put("QueryType", LookupItemRepository.FindLookupItemCodeByGroupNameAndName(realm, "SupportTicketTypes", queryType));
        form.put("Description", description);
        return form;
    }

    public String getTicketGUID() {
        return ticketGUID;
    }

    public void setTicketGUID(String ticketGUID) {
        this.ticketGUID = ticketGUID;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * creationDate has no setter, so apart from direct field access it is set only from the server
     * JSON.
     */
    public Date getCreationDate() {
        return creationDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateColor() {
        return stateColor;
    }

    public void setStateColor(String stateColor) {
        this.stateColor = stateColor;
    }

    public String getContactName() {
        return contactName;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getPhotoGUID() {
        return photoGUID;
    }

    public String getReply() {
        return reply;
    }
}
