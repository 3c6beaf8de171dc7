/*
 * Builds a JSON object for one possible regular visitor from eight properties, each keyed by its
 * field name and added in a fixed order. Nothing is converted, and any failure is recorded instead
 * of thrown.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

/**
 * Serializes a possible regular visitor field by field under its field names.
 */
public class PossibleRegularSerializer implements JsonSerializer<PossibleRegularContract> {
    @Override
    public JsonElement serialize(PossibleRegularContract possibleRegular, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        JsonObject json = new JsonObject();
        // If a field read fails, for example because possibleRegular is null, the exception goes
        // to Crashlytics and the object returned holds only the keys added before it, here none.
        try {
            json.addProperty("VisitorGuid", possibleRegular.VisitorGuid);
            json.addProperty("VisitorName", possibleRegular.VisitorName);
            json.addProperty("Company", possibleRegular.Company);
            json.addProperty("PersonIdentifierType", possibleRegular.PersonIdentifierType);
            json.addProperty("PersonIdentifier", possibleRegular.PersonIdentifier);
            json.addProperty("VisitorTypeName", possibleRegular.VisitorTypeName);
            json.addProperty("Gender", possibleRegular.Gender);
            json.addProperty("ContactNumber", possibleRegular.ContactNumber);
        } catch (Exception exception) {
            Crashlytics.getInstance().recordException(exception);
        }
        // The result is never null, so callers get an object even after a failure.
        return json;
    }
}
