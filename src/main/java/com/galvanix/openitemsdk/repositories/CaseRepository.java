/*
 * Wraps two case-related HTTP calls as RxJava Singles. getCase builds a GET URL from URL-encoded
 * values and records that URL on the current work item's trigger info. It then parses the response
 * body into a CaseContract. requestAdhocPin posts form fields to the CreatePIN endpoint and builds
 * a CaseContract locally from the returned operation identity.
 */
package com.galvanix.openitemsdk.repositories;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.CaseContract;
import com.galvanix.openitemsdk.helpers.communication.DateDeserializer;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseRepository {

    private static final String TAG = "CaseRepository";

    public Single<CaseContract> getCase(String pin, String direction) {
        // The member number fills both the username and contactNumber parameters, and every value
        // is UTF-8 URL-encoded before formatting.
        String url = String.format("%s/Cases/GetCase?pin=%s&direction=%s&username=%s&contactNumber=%s&deviceusername=%s",
                OpenItemData.getInstance().getBaseUrl(),
                StringHelper.UTF8URLEncode(pin),
                StringHelper.UTF8URLEncode(direction),
                StringHelper.UTF8URLEncode(OpenItemData.getInstance().getMemberNumber()),
                StringHelper.UTF8URLEncode(OpenItemData.getInstance().getMemberNumber()),
                StringHelper.UTF8URLEncode(OpenItemData.getInstance().getDeviceUserId()));

        // The URL is recorded only when a current work item exists, and its trigger info object is
        // created on first use.
        if (OpenItemData.getInstance().currentWorkItem != null) {
            if (OpenItemData.getInstance().currentWorkItem.localTriggerInfo == null)
                OpenItemData.getInstance().currentWorkItem.localTriggerInfo = new JSONObject();


            try {
                OpenItemData.getInstance().currentWorkItem.localTriggerInfo.put("getCaseFromServiceUrl", url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Any parse failure becomes a single error named CaseInvalidException, so callers never
        // see the underlying Gson exception.
        return HttpClientHelper.volleyGET(url)
                .flatMap(httpResponseResult -> {
                    try {
                        // A new builder is made per response so the date deserializer is
                        // registered on the Gson used for this parse.
                        GsonBuilder builder = new GsonBuilder();
                        DateDeserializer.Register(builder);
                        Gson gson = builder.create();
                        return Single.just(gson.fromJson(httpResponseResult.StringResult, CaseContract.class));
                    } catch (Exception e) {
                        return Single.error(new Exception("CaseInvalidException"));
                    }});
    }

    public Single<CaseContract> requestAdhocPin(String pin, String residentNumber, String customerId, String deviceUsername, String symptom) {
        Log.d(TAG,"Request Pin: " + pin + " Resident Number: " + residentNumber + " Custoemr ID: " + customerId + " Device Username: " + deviceUsername);


        String strRequestPinAdhocGateKeeper = APIHelper.getBaseUrlWithPathString("Cases/CreatePIN");
        Log.i("AppData", "getPINMessageFromServer: " + strRequestPinAdhocGateKeeper);

        Map<String, String> dicFormData = new HashMap<>();

        dicFormData.put("membershipNumber", residentNumber);
        // The cellphone and abid fields are always sent as empty strings.
        dicFormData.put("cellphone", "");
        // An empty or null symptom is sent as Adhoc.
        if (!StringHelper.isNullOrEmpty(symptom)) {
            dicFormData.put("symptom", symptom);
        } else {
            dicFormData.put("symptom", "Adhoc");
        }

        // The PIN travels in the comments field, not a field of its own.
        dicFormData.put("comments", pin);
        dicFormData.put("abid", "");
        dicFormData.put("deviceusername", deviceUsername);

        // CustomerID is left out of the form entirely when empty.
        if(!StringHelper.isNullOrEmpty(customerId)) {
            dicFormData.put("CustomerID", customerId);
        }

        return HttpClientHelper.volleyPOSTFormDataWithObservable(strRequestPinAdhocGateKeeper, dicFormData)
                .flatMap(httpResponseResult -> {
                    // A null response maps to an InternalServerException error.
                    if(httpResponseResult != null) {
                        JSONObject resultOfMessage = httpResponseResult.JSONObjectResult;

                        String operationIdentity = "";
                        try {
                            operationIdentity = JSONHelper.getString(resultOfMessage, "OperationIdentity");
                            CaseContract resendCase = new CaseContract();
                            // DayID is the text after the last hyphen once quotes are removed:
                            // "ABC-12" with quotes gives ABC-12 and then 12. With no hyphen,
                            // lastIndexOf returns -1, so the whole string is parsed. Non-numeric
                            // text throws, and the catch turns that into an error Single.
                            String strippedIdentity = operationIdentity.replace("\"", "");
                            String sdayid = strippedIdentity.substring(strippedIdentity.lastIndexOf("-") + 1, strippedIdentity.length());
                            // CaseID keeps the identity as returned, quotes included, while only
                            // DayID uses the stripped form.
                            resendCase.realmSet$CaseID(operationIdentity);
                            resendCase.realmSet$Comments(pin);
                            resendCase.realmSet$MembershipNumber(residentNumber);
                            // Symptom is set to Adhoc here whatever symptom was sent in the form.
                            resendCase.realmSet$Symptom("Adhoc");
                            resendCase.realmSet$DayID(Integer.parseInt(sdayid));
                            return Single.just(resendCase);
                        } catch (Exception e) {
                            return Single.error(e);
                        }
                    }
                    else {
                        return Single.error(new Exception("InternalServerException"));
                    }
                });
    }

}
