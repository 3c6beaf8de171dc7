/*
 * Serializes a VisitorContract by reading its public fields directly rather than through
 * accessors. Related objects are nested through the JsonSerializationContext: the single Schedule,
 * the Schedules array and the EntranceCaseContract. Delegating to the context lets the calling
 * Gson choose whatever adapter it holds for VisitorScheduleContract and CaseContract, such as
 * VisitorScheduleSerializer and CaseSerializer when those are registered. Dates go through
 * JSONHelper, and any exception is caught and recorded, with the partial object returned.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.communication.CaseContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

public class VisitorSerializer implements JsonSerializer<VisitorContract> {

    @Override
    public JsonElement serialize(VisitorContract visitorContract, Type type,
                                 JsonSerializationContext jsonSerializationContext) {

        // Declared before the try so the partial object can be returned after a caught exception.
        JsonObject jsonVisitor = new JsonObject();
        try {
            jsonVisitor.addProperty("VisitorGuid", visitorContract.VisitorGuid);
            jsonVisitor.addProperty("Comments", visitorContract.Comments);
            jsonVisitor.addProperty("ContactNumber", visitorContract.ContactNumber);
            jsonVisitor.addProperty("VisitorName", visitorContract.VisitorName);
            jsonVisitor.addProperty("PersonIdentifier", visitorContract.PersonIdentifier);
            jsonVisitor.addProperty("PersonIdentifierType", visitorContract.PersonIdentifierType);
            jsonVisitor.addProperty("ParentVisitorGuid", visitorContract.ParentVisitorGuid);
            jsonVisitor.addProperty("FacialImage", visitorContract.FacialImage);
            jsonVisitor.addProperty("Gender", visitorContract.Gender);
            jsonVisitor.addProperty("CountryCode", visitorContract.CountryCode);
            jsonVisitor.addProperty("Company", visitorContract.Company);
            jsonVisitor.addProperty("DocumentType", visitorContract.DocumentType);
            jsonVisitor.addProperty("PhotoUrl", visitorContract.PhotoUrl);
            // TagBarcode, TransporterID, TransporterName, FingerPrintTemplateGuid and IssueMask
            // are written only by this serializer, not by VisitorRealmSerializer.
            jsonVisitor.addProperty("TagBarcode", visitorContract.TagBarcode);
            jsonVisitor.addProperty("TransporterID", visitorContract.TransporterID);
            jsonVisitor.addProperty("TransporterName", visitorContract.TransporterName);
            jsonVisitor.addProperty("FacialTemplatePhotoGuid", visitorContract.FacialTemplatePhotoGuid);
            jsonVisitor.addProperty("FingerPrintTemplateGuid", visitorContract.FingerPrintTemplateGuid);
            jsonVisitor.addProperty("IssueMask", visitorContract.IssueMask);
            jsonVisitor.addProperty("Undesired", visitorContract.Undesired);
            jsonVisitor.addProperty("Blocked", visitorContract.Blocked);
            jsonVisitor.addProperty("VisitorTypeID", visitorContract.VisitorTypeID);
            jsonVisitor.addProperty("EnumVisitorType", visitorContract.EnumVisitorType);
            jsonVisitor.addProperty("Vaccinated", visitorContract.Vaccinated);

            // The declared type is passed explicitly so that Gson selects its adapter for
            // VisitorScheduleContract. A null Schedule serializes to JsonNull, and the key is
            // still added.
            JsonElement jsonElementSchedule = jsonSerializationContext.serialize(visitorContract.Schedule, VisitorScheduleContract.class);
            // The single schedule is published under the key VisitorScheduleContract, not under
            // Schedule.
            jsonVisitor.add("VisitorScheduleContract", jsonElementSchedule);

            // Passing the array class makes Gson run each element through its
            // VisitorScheduleContract adapter, so every entry has the same shape as the single
            // schedule.
            JsonElement jsonElementSchedules = jsonSerializationContext.serialize(visitorContract.Schedules, VisitorScheduleContract[].class);
            jsonVisitor.add("Schedules", jsonElementSchedules);

            // The entrance case is nested whole under EntranceCaseContract, using whatever adapter
            // Gson holds for CaseContract. A failure inside CaseSerializer is caught there and
            // does not reach this try.
            JsonElement jsonElementCase = jsonSerializationContext.serialize(visitorContract.EntranceCaseContract, CaseContract.class);
            jsonVisitor.add("EntranceCaseContract", jsonElementCase);

            jsonVisitor.addProperty("EnumVisitorType", visitorContract.EnumVisitorType);
            // These dates come after the nested objects, so a failure while nesting leaves both
            // date keys out.
            JSONHelper.addDatePropertyTOJsonObject(jsonVisitor, "LastEditDate", visitorContract.LastEditDate);
            JSONHelper.addDatePropertyTOJsonObject(jsonVisitor, "PermitExpiryDate", visitorContract.PermitExpiryDate);
        } catch (Exception exception) {
            // Recorded and swallowed; the caller receives the visitor object filled up to the
            // failure.
            Crashlytics.getInstance().recordException(exception);
        }

        return jsonVisitor;
    }
}
