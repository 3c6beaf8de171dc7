/*
 * Builds a JsonObject from a VisitorRealmContract by reading twenty fields through its realmGet$
 * accessors and two dates through JSONHelper. Unlike VisitorSerializer, it writes no nested
 * schedules or case, and no tag, transporter, fingerprint or IssueMask keys. Failures are caught
 * and passed to recordException, and the partial object is returned.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

public class VisitorRealmSerializer implements JsonSerializer<VisitorRealmContract> {

    @Override
    public JsonElement serialize(VisitorRealmContract visitorContract, Type type,
                                 JsonSerializationContext jsonSerializationContext) {

        // Kept outside the try so that a caught exception still leaves an object to return.
        JsonObject jsonVisitor = new JsonObject();
        try {
            jsonVisitor.addProperty("VisitorGuid", visitorContract.realmGet$VisitorGuid());
            jsonVisitor.addProperty("Comments", visitorContract.realmGet$Comments());
            jsonVisitor.addProperty("ContactNumber", visitorContract.realmGet$ContactNumber());
            jsonVisitor.addProperty("VisitorName", visitorContract.realmGet$VisitorName());
            jsonVisitor.addProperty("PersonIdentifier", visitorContract.realmGet$PersonIdentifier());
            jsonVisitor.addProperty("PersonIdentifierType", visitorContract.realmGet$PersonIdentifierType());
            jsonVisitor.addProperty("ParentVisitorGuid", visitorContract.realmGet$ParentVisitorGuid());
            // The image value is copied along with the rest of the profile and is not checked
            // against HasFacialImage here.
            jsonVisitor.addProperty("FacialImage", visitorContract.realmGet$FacialImage());
            jsonVisitor.addProperty("Gender", visitorContract.realmGet$Gender());
            jsonVisitor.addProperty("CountryCode", visitorContract.realmGet$CountryCode());
            jsonVisitor.addProperty("Company", visitorContract.realmGet$Company());
            jsonVisitor.addProperty("DocumentType", visitorContract.realmGet$DocumentType());
            jsonVisitor.addProperty("PhotoUrl", visitorContract.realmGet$PhotoUrl());
            jsonVisitor.addProperty("FacialTemplatePhotoGuid", visitorContract.realmGet$FacialTemplatePhotoGuid());
            // Undesired and Blocked are written as separate keys; this serializer does not combine
            // them.
            jsonVisitor.addProperty("Undesired", visitorContract.realmGet$Undesired());
            jsonVisitor.addProperty("Blocked", visitorContract.realmGet$Blocked());
            jsonVisitor.addProperty("HasFacialImage", visitorContract.realmGet$HasFacialImage());
            jsonVisitor.addProperty("VisitorTypeID", visitorContract.realmGet$VisitorTypeID());
            jsonVisitor.addProperty("EnumVisitorType", visitorContract.realmGet$EnumVisitorType());
            jsonVisitor.addProperty("Vaccinated", visitorContract.realmGet$Vaccinated());

            // Only these two values go through JSONHelper, so their text form is set there rather
            // than by addProperty.
            JSONHelper.addDatePropertyTOJsonObject(jsonVisitor, "LastEditDate", visitorContract.realmGet$LastEditDate());
            JSONHelper.addDatePropertyTOJsonObject(jsonVisitor, "PermitExpiryDate", visitorContract.realmGet$PermitExpiryDate());
        } catch (Exception exception) {
            // Recorded and swallowed, so the caller gets whichever keys were added before the
            // failure.
            Crashlytics.getInstance().recordException(exception);
        }

        return jsonVisitor;
    }
}
