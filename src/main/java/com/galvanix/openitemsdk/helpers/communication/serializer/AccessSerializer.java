/*
 * A Gson serializer that writes fourteen AccessContracts properties into a JsonObject in a fixed
 * order: identity and barcode fields, display and state flags, BLE thresholds, and the latest
 * RSSI, MacAddress and LastSeen. If reading the access point throws, the error is recorded to
 * Crashlytics and the object built so far is returned, never null.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

/**
 * Serializes an AccessContracts access point field by field, under the keys the client config
 * gives them (those AccessContracts.Parse reads), with the last BLE reading.
 */
public class AccessSerializer implements JsonSerializer<AccessContracts> {
    @Override
    public JsonElement serialize(AccessContracts accessContract, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        JsonObject jsonAccess = new JsonObject();
        // Properties are added one at a time, so an exception midway leaves the earlier keys
        // present and the later ones missing.
        try {
            jsonAccess.addProperty("Barcode", accessContract.Barcode);
            jsonAccess.addProperty("BarcodeHash", accessContract.BarcodeHash);
            jsonAccess.addProperty("CheckpointName", accessContract.CheckpointName);
            jsonAccess.addProperty("ShortName", accessContract.ShortName);
            jsonAccess.addProperty("CheckpointType", accessContract.CheckpointType);
            jsonAccess.addProperty("Description", accessContract.Description);
            jsonAccess.addProperty("Image", accessContract.Image);
            jsonAccess.addProperty("Visible", accessContract.Visible);
            jsonAccess.addProperty("Active", accessContract.Active);
            // The thresholds are written as stored. Nothing here checks that they form a valid
            // range.
            jsonAccess.addProperty("SignalThreshold", accessContract.SignalThreshold);
            jsonAccess.addProperty("AutoTriggerThreshold", accessContract.AutoTriggerThreshold);
            jsonAccess.addProperty("RSSI", accessContract.RSSI);
            jsonAccess.addProperty("MacAddress", accessContract.MacAddress);
            // addProperty has no Date overload, so LastSeen is sent as is. CheckPointSerializer,
            // by contrast, formats its date through DateHelper.
            jsonAccess.addProperty("LastSeen", accessContract.LastSeen);
        } catch (Exception exception) {
            Crashlytics.getInstance().recordException(exception);
        }
        return jsonAccess;
    }
}
