/*
 * Builds a three-property JSON object for a vehicle, with VehicleRegNo, Barcode and VIN keyed by
 * field name and no conversion.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.communication.VehicleContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

/**
 * Serializes a vehicle field by field under its field names.
 */
public class VehicleSerializer implements JsonSerializer<VehicleContract> {
    @Override
    public JsonElement serialize(VehicleContract vehicle, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        JsonObject json = new JsonObject();
        // A failure, such as a null vehicle, is recorded to Crashlytics and leaves an object
        // holding only the keys added before it.
        try {
            json.addProperty("VehicleRegNo", vehicle.VehicleRegNo);
            json.addProperty("Barcode", vehicle.Barcode);
            json.addProperty("VIN", vehicle.VIN);
        } catch (Exception exception) {
            Crashlytics.getInstance().recordException(exception);
        }
        return json;
    }
}
