/*
 * A Gson serializer that writes a CustomerContract's ID, name and the two occupancy limits into a
 * JsonObject. If reading the customer throws, the error goes to Crashlytics and the properties
 * added so far are returned.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.communication.CustomerContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

/**
 * Serializes a customer (residence) field by field under its field names.
 */
public class CustomerSerializer implements JsonSerializer<CustomerContract> {
    @Override
    public JsonElement serialize(CustomerContract customer, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        JsonObject json = new JsonObject();
        try {
            json.addProperty("CustomerID", customer.CustomerID);
            json.addProperty("CustomerName", customer.CustomerName);
            // The limits are copied without range checks, so a zero or negative value is sent as
            // stored.
            json.addProperty("MaxNumberOfPeople", customer.MaxNumberOfPeople);
            json.addProperty("MaxNumberOfMinors", customer.MaxNumberOfMinors);
        } catch (Exception exception) {
            Crashlytics.getInstance().recordException(exception);
        }
        return json;
    }
}
