/*
 * A Gson serializer that writes a CheckPointContract's ID, names, direction, barcode fields, URL
 * and type into a JsonObject. LastEditDate is turned into text through DateHelper. If reading the
 * checkpoint throws, the error is recorded to Crashlytics and the partial object is returned.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.communication.CheckPointContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

/**
 * Serializes a checkpoint field by field under its field names, dates in DateHelper's serialized form.
 */
public class CheckPointSerializer implements JsonSerializer<CheckPointContract> {
    @Override
    public JsonElement serialize(CheckPointContract checkPoint, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        JsonObject json = new JsonObject();
        try {
            json.addProperty("CheckpointID", checkPoint.CheckpointID);
            json.addProperty("CheckpointName", checkPoint.CheckpointName);
            json.addProperty("ShortName", checkPoint.ShortName);
            json.addProperty("Direction", checkPoint.Direction);
            json.addProperty("Barcode", checkPoint.Barcode);
            json.addProperty("BarcodeHash", checkPoint.BarcodeHash);
            json.addProperty("Url", checkPoint.Url);
            json.addProperty("CheckpointType", checkPoint.CheckpointType);
            // A null date leaves the LastEditDate key out entirely, unlike the fields above, which
            // appear as JSON null when unset.
            if (checkPoint.LastEditDate != null) json.addProperty("LastEditDate", DateHelper.serializeDate(checkPoint.LastEditDate));
        } catch (Exception exception) {
            Crashlytics.getInstance().recordException(exception);
        }
        return json;
    }
}
