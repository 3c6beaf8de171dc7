/*
 * Converts a VisitorScheduleContract into a JsonObject holding its identity, customer, visitor,
 * repeat and weekday settings, entry limit, validation result and vehicle details, and then
 * StartDate and EndDate through JSONHelper. When this serializer is registered on the same Gson
 * instance, VisitorSerializer's context.serialize calls reach it for nested schedules. Exceptions
 * are caught and recorded, and the partial object is returned.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

public class VisitorScheduleSerializer implements JsonSerializer<VisitorScheduleContract> {

    @Override
    public JsonElement serialize(VisitorScheduleContract visitorScheduleContract, Type type,
                                 JsonSerializationContext jsonSerializationContext) {

        // Declared outside the try so that the partly filled object survives a caught exception.
        JsonObject jsonVehicle = new JsonObject();
        try {
            jsonVehicle.addProperty("VisitorScheduleGuid", visitorScheduleContract.realmGet$VisitorScheduleGuid());
            jsonVehicle.addProperty("CustomerID", visitorScheduleContract.realmGet$CustomerID());
            jsonVehicle.addProperty("CustomerName", visitorScheduleContract.realmGet$CustomerName());
            jsonVehicle.addProperty("CustomerDisplayName", visitorScheduleContract.realmGet$CustomerDisplayName());
            jsonVehicle.addProperty("VisitorName", visitorScheduleContract.realmGet$VisitorName());
            jsonVehicle.addProperty("Repeat", visitorScheduleContract.realmGet$Repeat());
            jsonVehicle.addProperty("AfterHours", visitorScheduleContract.realmGet$AfterHours());
            // Each weekday gets its own key rather than a combined mask, so receivers read seven
            // independent values.
            jsonVehicle.addProperty("Monday", visitorScheduleContract.realmGet$Monday());
            jsonVehicle.addProperty("Tuesday", visitorScheduleContract.realmGet$Tuesday());
            jsonVehicle.addProperty("Wednesday", visitorScheduleContract.realmGet$Wednesday());
            jsonVehicle.addProperty("Thursday", visitorScheduleContract.realmGet$Thursday());
            jsonVehicle.addProperty("Friday", visitorScheduleContract.realmGet$Friday());
            jsonVehicle.addProperty("Saturday", visitorScheduleContract.realmGet$Saturday());
            jsonVehicle.addProperty("Sunday", visitorScheduleContract.realmGet$Sunday());
            // No range check is made here, so zero or negative values reach the JSON unchanged.
            jsonVehicle.addProperty("MaxEntriesPerDay", visitorScheduleContract.realmGet$MaxEntriesPerDay());
            // The stored validation outcome and its message are sent as they are; nothing here
            // recomputes them.
            jsonVehicle.addProperty("IsValid", visitorScheduleContract.realmGet$IsValid());
            jsonVehicle.addProperty("ValidationMessage", visitorScheduleContract.realmGet$ValidationMessage());
            jsonVehicle.addProperty("FacialTemplatePhotoGuid", visitorScheduleContract.realmGet$FacialTemplatePhotoGuid());
            jsonVehicle.addProperty("VehicleRegNo", visitorScheduleContract.realmGet$VehicleRegNo());
            jsonVehicle.addProperty("PurposeOfVisit", visitorScheduleContract.realmGet$PurposeOfVisit());
            jsonVehicle.addProperty("ReferenceNumber", visitorScheduleContract.realmGet$ReferenceNumber());
            jsonVehicle.addProperty("VehicleRegNo", visitorScheduleContract.realmGet$VehicleRegNo());
            jsonVehicle.addProperty("PIN", visitorScheduleContract.realmGet$PIN());

            // The schedule window is written last through JSONHelper, so an exception there still
            // leaves all preceding keys in place.
            JSONHelper.addDatePropertyTOJsonObject(jsonVehicle, "StartDate", visitorScheduleContract.realmGet$StartDate());
            JSONHelper.addDatePropertyTOJsonObject(jsonVehicle, "EndDate", visitorScheduleContract.realmGet$EndDate());
        } catch (Exception exception) {
            // Recorded rather than rethrown, so an enclosing visitor still gets this partial
            // schedule object.
            Crashlytics.getInstance().recordException(exception);
        }

        return jsonVehicle;
    }
}
