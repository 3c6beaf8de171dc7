/*
 * Converts a CaseContract into a Gson JsonObject with one property per case field. Plain values
 * come first, then four dates, then more plain values, and finally an optional array of attendees
 * built from PlannedEventPersons. Scalar values are read through the realmGet$ accessors, while
 * dates go through JSONHelper.addDatePropertyTOJsonObject, so their text form is decided there.
 * Any exception raised while filling the object is caught and passed to recordException, and the
 * object built up to that point is still returned, so a caller may receive a case whose trailing
 * keys are absent.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.communication.CaseContract;
import com.galvanix.openitemsdk.helpers.communication.PlannedEventPersonContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

/**
 * Implements Gson's JsonSerializer hook, so a Gson instance with this serializer registered for
 * CaseContract calls serialize instead of mapping fields by reflection.
 */
public class CaseSerializer implements JsonSerializer<CaseContract> {

    @Override
    public JsonElement serialize(CaseContract caseContract, Type type,
                                 JsonSerializationContext jsonSerializationContext) {

        // Declared before the try so that the partly filled object can still be returned after a
        // caught exception.
        JsonObject jsonVehicle = new JsonObject();
        try {
            // Gson's addProperty stores a null value as JsonNull, so the key is still present. If
            // caseContract itself is null, this first call throws, the exception is caught, and an
            // empty object is returned.
            jsonVehicle.addProperty("CaseID", caseContract.realmGet$CaseID());
            jsonVehicle.addProperty("CaseNumber", caseContract.realmGet$CaseNumber());
            jsonVehicle.addProperty("StatusCode", caseContract.realmGet$StatusCode());
            jsonVehicle.addProperty("Title", caseContract.realmGet$Title());
            jsonVehicle.addProperty("Comments", caseContract.realmGet$Comments());
            jsonVehicle.addProperty("CustomerID", caseContract.realmGet$CustomerID());
            jsonVehicle.addProperty("PrincipalID", caseContract.realmGet$PrincipalID());
            jsonVehicle.addProperty("ContactGuid", caseContract.realmGet$ContactGuid());
            jsonVehicle.addProperty("ExternalID", caseContract.realmGet$ExternalID());
            jsonVehicle.addProperty("ExternalStatus", caseContract.realmGet$ExternalStatus());
            jsonVehicle.addProperty("CustomerName", caseContract.realmGet$CustomerName());
            jsonVehicle.addProperty("Cellphone", caseContract.realmGet$Cellphone());
            jsonVehicle.addProperty("MembershipName", caseContract.realmGet$MembershipName());
            jsonVehicle.addProperty("VehicleRegNo", caseContract.realmGet$VehicleRegNo());
            jsonVehicle.addProperty("DayID", caseContract.realmGet$DayID());
            jsonVehicle.addProperty("Symptom", caseContract.realmGet$Symptom());
            jsonVehicle.addProperty("MembershipNumber", caseContract.realmGet$MembershipNumber());
            jsonVehicle.addProperty("PurposeOfVisit", caseContract.realmGet$PurposeOfVisit());
            jsonVehicle.addProperty("ValidationMessage", caseContract.realmGet$ValidationMessage());
            jsonVehicle.addProperty("Token", caseContract.realmGet$Token());
            jsonVehicle.addProperty("Reason", caseContract.realmGet$Reason());

            // These four dates are handed to JSONHelper, so their formatting is decided in one
            // place rather than by addProperty.
            JSONHelper.addDatePropertyTOJsonObject(jsonVehicle, "StartDate", caseContract.realmGet$StartDate());
            JSONHelper.addDatePropertyTOJsonObject(jsonVehicle, "EndDate", caseContract.realmGet$EndDate());
            JSONHelper.addDatePropertyTOJsonObject(jsonVehicle, "LastEditDate", caseContract.realmGet$LastEditDate());
            JSONHelper.addDatePropertyTOJsonObject(jsonVehicle, "CreationDate", caseContract.realmGet$CreationDate());

            jsonVehicle.addProperty("Address", caseContract.realmGet$Address());
            jsonVehicle.addProperty("MessageBody", caseContract.realmGet$MessageBody());
            jsonVehicle.addProperty("PersonIdentifier", caseContract.realmGet$PersonIdentifier());
            jsonVehicle.addProperty("RequireTag", caseContract.realmGet$RequireTag());
            jsonVehicle.addProperty("CheckoutDurationMinutes", caseContract.realmGet$CheckoutDurationMinutes());
            jsonVehicle.addProperty("Offline", caseContract.realmGet$Offline());

            // When the list is null, the PlannedEventPersons key is left out entirely rather than
            // written as null. An empty list still produces an empty array.
            if (caseContract.PlannedEventPersons != null) {

                Gson gson = new Gson();

                //Convert Array List To Json Array List
                JsonArray array = new JsonArray();
                // Each attendee becomes a five-key object. For example, two attendees give an
                // array of two objects, each with PersonGuid, PersonIdentifier,
                // PersonIdentifierType, PersonIdentifierName and AttendantTimestamp.
                for (PlannedEventPersonContract eventPerson : caseContract.PlannedEventPersons) {

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("PersonGuid", eventPerson.PersonGuid);
                    jsonObject.addProperty("PersonIdentifier", eventPerson.PersonIdentifier);
                    jsonObject.addProperty("PersonIdentifierType", eventPerson.PersonIdentifierType);
                    jsonObject.addProperty("PersonIdentifierName", eventPerson.PersonIdentifierName);
                    // The attended time is read from DateTimeAttended but published under the key
                    // AttendantTimestamp.
                    JSONHelper.addDatePropertyTOJsonObject(jsonObject, "AttendantTimestamp", eventPerson.DateTimeAttended);

                    array.add(jsonObject);

                }
                // The array is attached only after the loop finishes, so a failure on any
                // attendee, such as a null entry, leaves the key absent rather than holding a
                // partial list.
                jsonVehicle.add("PlannedEventPersons", array);
            }
        } catch (Exception exception) {
            // The exception is recorded and not rethrown, so serialization of any enclosing
            // document carries on with this partial object.
            Crashlytics.getInstance().recordException(exception);
        }

        return jsonVehicle;
    }
}
