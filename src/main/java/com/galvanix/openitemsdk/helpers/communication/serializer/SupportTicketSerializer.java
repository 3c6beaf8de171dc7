/*
 * Builds the JSON for one support ticket and renames several fields on the way. ticketGUID goes
 * out as SupportTicketID, state and stateColor as SupportTicketStatusName and
 * SupportTicketStatusColor, and reply as ResolutionComments. A failure is recorded and the partial
 * object returned.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.communication.SupportTicket;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

/**
 * Serializes a support ticket under the keys the server's ticket list uses (those the
 * SupportTicket(JSONObject) constructor reads), the creation date in DateHelper's serialized form.
 */
public class SupportTicketSerializer implements JsonSerializer<SupportTicket> {
    @Override
    public JsonElement serialize(SupportTicket ticket, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        JsonObject json = new JsonObject();
        // Once an exception is thrown, by a null ticket for instance, the remaining keys are
        // skipped and the failure goes to Crashlytics.
        try {
            json.addProperty("SupportTicketID", ticket.ticketGUID);
            json.addProperty("QueryType", ticket.queryType);
            json.addProperty("Description", ticket.description);
            // A ticket without a creation date has no CreationDate key at all rather than a null
            // one. The other keys are written whatever their values.
            if (ticket.creationDate != null) json.addProperty("CreationDate", DateHelper.serializeDate(ticket.creationDate));
            json.addProperty("SupportTicketStatusName", ticket.state);
            json.addProperty("SupportTicketStatusColor", ticket.stateColor);
            json.addProperty("ContactName", ticket.contactName);
            json.addProperty("CustomerID", ticket.customerID);
            json.addProperty("PhotoGuid", ticket.photoGUID);
            json.addProperty("ResolutionComments", ticket.reply);
        } catch (Exception exception) {
            Crashlytics.getInstance().recordException(exception);
        }
        return json;
    }
}
