/*
 * Builds a JSON object for one lookup item, with one property per field in a fixed order and the
 * field name as each key. The date is the only value converted first, and a failure is recorded
 * rather than thrown.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

/**
 * Serializes a lookup item field by field under its field names, dates in DateHelper's serialized form.
 */
public class LookupItemSerializer implements JsonSerializer<LookupItemContract> {
    @Override
    public JsonElement serialize(LookupItemContract lookupItem, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        JsonObject json = new JsonObject();
        // A failure on any field is recorded and swallowed, and the object keeps the properties
        // added before it. A null item therefore gives an empty object.
        try {
            json.addProperty("LookupItemID", lookupItem.LookupItemID);
            json.addProperty("Type", lookupItem.Type);
            json.addProperty("Category", lookupItem.Category);
            json.addProperty("Code", lookupItem.Code);
            json.addProperty("Name", lookupItem.Name);
            json.addProperty("Description", lookupItem.Description);
            json.addProperty("Active", lookupItem.Active);
            json.addProperty("GroupName", lookupItem.GroupName);
            json.addProperty("Action", lookupItem.Action);
            json.addProperty("Sequence", lookupItem.Sequence);
            // Without a date the key is left out altogether instead of being sent as null.
            if (lookupItem.LastEditDate != null) json.addProperty("LastEditDate", DateHelper.serializeDate(lookupItem.LastEditDate));
        } catch (Exception exception) {
            Crashlytics.getInstance().recordException(exception);
        }
        return json;
    }
}
