/*
 * Converts a UserContract into a JsonObject. Fourteen scalar fields are copied through the
 * realmGet$ accessors with addProperty, followed by eleven date fields written through
 * JSONHelper.addDatePropertyTOJsonObject. Every key name matches the suffix of the accessor it
 * comes from. Any exception is caught and recorded, and the partly built object is returned
 * instead of the exception propagating.
 */
package com.galvanix.openitemsdk.helpers.communication.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.communication.UserContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.reflect.Type;

public class UserSerializer implements JsonSerializer<UserContract> {

    @Override
    public JsonElement serialize(UserContract userContract, Type type,
                                 JsonSerializationContext jsonSerializationContext) {

        // Declared before the try so the method can still return whatever keys were added before a
        // failure.
        JsonObject jsonUser = new JsonObject();
        try {

            // addProperty keeps null values as JsonNull entries, so the receiver sees every key
            // written up to any failure point.
            jsonUser.addProperty("UserGuid", userContract.realmGet$UserGuid());
            jsonUser.addProperty("DisplayName", userContract.realmGet$DisplayName());
            jsonUser.addProperty("UserName", userContract.realmGet$UserName());
            jsonUser.addProperty("DisplayNameWithUserName", userContract.realmGet$DisplayNameWithUserName());
            jsonUser.addProperty("PersonIdentifier", userContract.realmGet$PersonIdentifier());
            jsonUser.addProperty("PrincipalID", userContract.realmGet$PrincipalID());
            jsonUser.addProperty("SerialNumber", userContract.realmGet$SerialNumber());
            jsonUser.addProperty("UserTypeID", userContract.realmGet$UserTypeID());
            jsonUser.addProperty("ContactTel", userContract.realmGet$ContactTel());
            // Both template values are copied exactly as the accessors return them, with no
            // transformation here.
            jsonUser.addProperty("Finger1Template", userContract.realmGet$Finger1Template());
            jsonUser.addProperty("Finger2Template", userContract.realmGet$Finger2Template());
            jsonUser.addProperty("UserGroups", userContract.realmGet$UserGroups());
            jsonUser.addProperty("EmailAddress", userContract.realmGet$EmailAddress());
            jsonUser.addProperty("Vaccinated", userContract.realmGet$Vaccinated());

            // These dates are written in the order listed. If JSONHelper throws on one of them,
            // every later date key, including StartDate and EndDate, is missing from the result.
            JSONHelper.addDatePropertyTOJsonObject(jsonUser, "LastEditDate", userContract.realmGet$LastEditDate());
            JSONHelper.addDatePropertyTOJsonObject(jsonUser, "CovidScreeningPassedDateTime", userContract.realmGet$CovidScreeningPassedDateTime());
            JSONHelper.addDatePropertyTOJsonObject(jsonUser, "TermsAndConditionsTime", userContract.realmGet$TermsAndConditionsTime());
            JSONHelper.addDatePropertyTOJsonObject(jsonUser, "InductionStartTime", userContract.realmGet$InductionStartTime());
            JSONHelper.addDatePropertyTOJsonObject(jsonUser, "InductionEndTime", userContract.realmGet$InductionEndTime());
            JSONHelper.addDatePropertyTOJsonObject(jsonUser, "PPEIssueDateTime", userContract.realmGet$PPEIssueDateTime());
            JSONHelper.addDatePropertyTOJsonObject(jsonUser, "InductionExpiryDate", userContract.realmGet$InductionExpiryDate());
            JSONHelper.addDatePropertyTOJsonObject(jsonUser, "MedicalCertificateExpiryDate", userContract.realmGet$MedicalCertificateExpiryDate());
            JSONHelper.addDatePropertyTOJsonObject(jsonUser, "PDPExpiryDate", userContract.realmGet$PDPExpiryDate());

            JSONHelper.addDatePropertyTOJsonObject(jsonUser, "StartDate", userContract.realmGet$StartDate());
            JSONHelper.addDatePropertyTOJsonObject(jsonUser, "EndDate", userContract.realmGet$EndDate());

        } catch (Exception exception) {
            // The exception is recorded and not rethrown, so the caller receives the object as
            // filled so far.
            Crashlytics.getInstance().recordException(exception);
        }

        return jsonUser;
    }
}
