/*
 * Gson gets this adapter for every Date through Register. deserialize tries a JSON number first,
 * then the text forms, and wraps any parse failure in a JsonParseException that names the
 * unreadable text.
 */
package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.helpers.DateHelper;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads the server's dates: "/Date(ms)/", epoch milliseconds, or the text forms DateHelper knows.
 * JSON null gives null.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    public static GsonBuilder Register(GsonBuilder builder) {
        return builder.registerTypeAdapter(Date.class, new DateDeserializer());
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) return null;
        // A numeric value is read as epoch milliseconds, so 86400000 gives one day after the
        // epoch.
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) return new Date(json.getAsLong());
        String text = json.getAsString();
        if (text.isEmpty()) return null;
        // Text with a parenthesis, such as "/Date(ms)/", goes straight to parseJSONDate. Text
        // without one also falls back to it when DateHelper finds no formatter.
        java.text.SimpleDateFormat format = text.contains("(") ? null : DateHelper.getDateFormatter(text);
        try {
            return format != null ? format.parse(text) : DateHelper.parseJSONDate(text);
        } catch (Exception e) {
            throw new JsonParseException("Unreadable date: " + text, e);
        }
    }
}
