/*
 * A Gson serializer that writes six AccessEventContract fields by hand into a JsonObject. If
 * reading the entry throws, the error goes to Crashlytics and the properties added so far are
 * still returned.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.communication.AccessEventContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

/**
 * Serializes an access event entry field by field under its field names.
 */
public class AccessEventSerializer implements JsonSerializer<AccessEventContract> {
    @Override
    public JsonElement serialize(AccessEventContract accessEvent, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        JsonObject json = new JsonObject();
        // A null field still appears in the output, since addProperty stores a null value as JSON
        // null.
        try {
            json.addProperty("AccessEventGuid", accessEvent.AccessEventGuid);
            json.addProperty("PersonIdentifier", accessEvent.PersonIdentifier);
            json.addProperty("Blocked", accessEvent.Blocked);
            json.addProperty("Undesired", accessEvent.Undesired);
            json.addProperty("Softcap", accessEvent.Softcap);
            json.addProperty("Hardcap", accessEvent.Hardcap);
        } catch (Exception exception) {
            Crashlytics.getInstance().recordException(exception);
        }
        return json;
    }
}
