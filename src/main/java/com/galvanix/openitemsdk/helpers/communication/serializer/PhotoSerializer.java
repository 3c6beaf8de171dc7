package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.communication.PhotoContract;

import java.lang.reflect.Type;

/**
 * Serializes a PhotoContract with Gson's field-by-field default: the photo, its caption, its OCR
 * text and its dates, each under its own name.
 */
public class PhotoSerializer implements JsonSerializer<PhotoContract> {
    @Override
    public JsonElement serialize(PhotoContract contract, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        // Gson's defaults drop null fields. A photo with no caption or OCR text carries no key for
        // them, rather than a null.
        return new Gson().toJsonTree(contract);
    }
}
