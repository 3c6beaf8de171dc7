package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract;

import java.lang.reflect.Type;

/**
 * Serializes a FirearmStatusContract with Gson's field-by-field default: the model holds no fields of its own
 * yet, so whatever it gains is sent as it is named.
 */
public class FirearmStatusSerializer implements JsonSerializer<FirearmStatusContract> {
    @Override
    public JsonElement serialize(FirearmStatusContract contract, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        // A new default Gson is used here. The caller's registered adapters are skipped, and
        // fields that are null are omitted from the tree.
        return new Gson().toJsonTree(contract);
    }
}
