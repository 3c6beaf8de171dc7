/*
 * Builds one JSON object for a visitor schedule: identities, contact, approval state, dates,
 * vehicle, the seven weekday properties and visitor details, keyed by field name in a fixed order.
 * Four dates go through JSONHelper and everything else goes in as it stands. A failure partway is
 * recorded, not thrown.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.communication.RegularContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

/**
 * Serializes a regular visitor (a visitor schedule) field by field under its field names, dates in JSONHelper's form. The photo (ImageBase64) is left out: photos travel on their own.
 */
public class RegularSerializer implements JsonSerializer<RegularContract> {
    @Override
    public JsonElement serialize(RegularContract regular, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        JsonObject json = new JsonObject();
        // Properties are added in sequence inside one try, so an exception stops the rest. For
        // example, a failure at StartDate returns an object holding the sixteen keys above plus
        // CreationDate, and nothing from StartDate on.
        try {
            json.addProperty("VisitorScheduleGuid", regular.VisitorScheduleGuid);
            json.addProperty("CustomerID", regular.CustomerID);
            json.addProperty("CustomerName", regular.CustomerName);
            json.addProperty("CustomerDisplayName", regular.CustomerDisplayName);
            json.addProperty("VisitorGuid", regular.VisitorGuid);
            json.addProperty("VisitorName", regular.VisitorName);
            json.addProperty("ContactName", regular.ContactName);
            json.addProperty("ContactNumber", regular.ContactNumber);
            json.addProperty("ResidentContactNumber", regular.ResidentContactNumber);
            json.addProperty("ContactGuid", regular.ContactGuid);
            json.addProperty("ReferenceNumber", regular.ReferenceNumber);
            json.addProperty("Status", regular.Status);
            json.addProperty("Approved", regular.Approved);
            // DateApproved and DateRejected are not passed through JSONHelper like the other
            // dates, so they go out in whatever form the fields already hold.
            json.addProperty("DateApproved", regular.DateApproved);
            json.addProperty("DateRejected", regular.DateRejected);
            json.addProperty("ProductCode", regular.ProductCode);
            // CreationDate, StartDate, EndDate and LastEditDate are the only values handed to
            // JSONHelper, which decides how each date is written into json.
            JSONHelper.addDatePropertyTOJsonObject(json, "CreationDate", regular.CreationDate);
            JSONHelper.addDatePropertyTOJsonObject(json, "StartDate", regular.StartDate);
            JSONHelper.addDatePropertyTOJsonObject(json, "EndDate", regular.EndDate);
            json.addProperty("TotalDays", regular.TotalDays);
            json.addProperty("VehicleRegNo", regular.VehicleRegNo);
            json.addProperty("VehicleMake", regular.VehicleMake);
            json.addProperty("Repeat", regular.Repeat);
            json.addProperty("AfterHours", regular.AfterHours);
            json.addProperty("Amenities", regular.Amenities);
            // Each weekday is its own property, Monday through Sunday, rather than one combined
            // value.
            json.addProperty("Monday", regular.Monday);
            json.addProperty("Tuesday", regular.Tuesday);
            json.addProperty("Wednesday", regular.Wednesday);
            json.addProperty("Thursday", regular.Thursday);
            json.addProperty("Friday", regular.Friday);
            json.addProperty("Saturday", regular.Saturday);
            json.addProperty("Sunday", regular.Sunday);
            json.addProperty("MaxEntriesPerDay", regular.MaxEntriesPerDay);
            json.addProperty("PersonIdentifier", regular.PersonIdentifier);
            json.addProperty("FacialTemplatePhotoGuid", regular.FacialTemplatePhotoGuid);
            json.addProperty("Gender", regular.Gender);
            json.addProperty("PIN", regular.PIN);
            json.addProperty("VisitorTypeID", regular.VisitorTypeID);
            json.addProperty("VisitorTypeName", regular.VisitorTypeName);
            JSONHelper.addDatePropertyTOJsonObject(json, "LastEditDate", regular.LastEditDate);
        } catch (Exception exception) {
            Crashlytics.getInstance().recordException(exception);
        }
        // A JsonObject is returned even after a failure. Gson keeps keys in the order they were
        // added, so the output order follows the lines above.
        return json;
    }
}
