/*
 * Turns a WeighbridgeContract into a JsonObject from its public fields. Three numeric fields are
 * written only when they are non-zero, and all other fields are written unconditionally. After
 * them come the registrations, people, ticket, order, mass and product details, with CreationDate
 * last through JSONHelper. Errors are caught and recorded, and the partly filled object is
 * returned.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.communication.WeighbridgeContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

public class WeighBridgeSerializer implements JsonSerializer<WeighbridgeContract> {

    @Override
    public JsonElement serialize(WeighbridgeContract weighbridgeContract, Type type,
                                 JsonSerializationContext jsonSerializationContext) {

        // Declared outside the try so that a caught exception still leaves an object to return.
        JsonObject jsonVehicle = new JsonObject();
        try {
            jsonVehicle.addProperty("WeighbridgeGuid", weighbridgeContract.WeighbridgeGuid);
            jsonVehicle.addProperty("WorkItemGuid", weighbridgeContract.WorkItemGuid);
            jsonVehicle.addProperty("WorkItemTemplateGuid", weighbridgeContract.WorkItemTemplateGuid);

            // Zero is treated as not set. An OdometerReading of 0 leaves the key out entirely,
            // while 1520 produces OdometerReading: 1520, so receivers must allow this key to be
            // absent.
            if (weighbridgeContract.OdometerReading != 0) {
                jsonVehicle.addProperty("OdometerReading", weighbridgeContract.OdometerReading);
            }

            // The same rule applies to Weight: a value of 0 is omitted from the JSON, not sent as
            // 0.
            if (weighbridgeContract.Weight != 0) {
                jsonVehicle.addProperty("Weight", weighbridgeContract.Weight);
            }

            // The same rule applies to CustomerVisitTypeID: a value of 0 is omitted, so the key
            // appears only when a type is set.
            if (weighbridgeContract.CustomerVisitTypeID != 0) {
                jsonVehicle.addProperty("CustomerVisitTypeID", weighbridgeContract.CustomerVisitTypeID);
            }

            jsonVehicle.addProperty("VehicleRegNo", weighbridgeContract.VehicleRegNo);
            jsonVehicle.addProperty("Trailer1RegNo", weighbridgeContract.Trailer1RegNo);
            jsonVehicle.addProperty("Trailer2RegNo", weighbridgeContract.Trailer2RegNo);
            jsonVehicle.addProperty("PersonIdentifier", weighbridgeContract.PersonIdentifier);
            jsonVehicle.addProperty("PersonIdentifierName", weighbridgeContract.PersonIdentifierName);
            jsonVehicle.addProperty("TicketNumber", weighbridgeContract.TicketNumber);
            jsonVehicle.addProperty("Customer", weighbridgeContract.Customer);
            jsonVehicle.addProperty("TransporterId", weighbridgeContract.TransporterId);
            jsonVehicle.addProperty("PurchaseOrderNumber", weighbridgeContract.PurchaseOrderNumber);
            jsonVehicle.addProperty("BookingReferenceNumber", weighbridgeContract.BookingReferenceNumber);
            // Unlike the three values above, the masses are written whatever their value, zero
            // included.
            jsonVehicle.addProperty("GrossMass", weighbridgeContract.GrossMass);
            jsonVehicle.addProperty("TareMass", weighbridgeContract.TareMass);
            // The NettMass field is sent under the key NetMass.
            jsonVehicle.addProperty("NetMass", weighbridgeContract.NettMass);
            jsonVehicle.addProperty("CustomerVisitTypeName", weighbridgeContract.CustomerVisitTypeName);
            jsonVehicle.addProperty("ProductCode", weighbridgeContract.ProductCode);
            jsonVehicle.addProperty("ProductName", weighbridgeContract.ProductName);
            // CreationDate goes through JSONHelper, so its text form is decided there, and it is
            // the last key added.
            JSONHelper.addDatePropertyTOJsonObject(jsonVehicle, "CreationDate", weighbridgeContract.CreationDate);
        } catch (Exception exception) {
            // The exception is recorded and not rethrown, so the caller gets the object as filled
            // so far.
            Crashlytics.getInstance().recordException(exception);
        }

        return jsonVehicle;
    }

}
