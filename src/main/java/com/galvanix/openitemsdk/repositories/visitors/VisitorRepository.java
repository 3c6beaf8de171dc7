/*
 * Static helpers that request an ad hoc PIN from the server and look up visitors and their
 * schedules, reading local Realm data before making network calls. getVisitor returns a Realm
 * record whose PersonIdentifier matches, and posts to the GetVisitor endpoint only when none is
 * stored. getVisitorSchedule first tries a locally stored regular schedule. If that fails it uses
 * the API visitor lookup, falls back to findVisitorByPersonIdentifier when the API reports failure
 * and a visitor register is enabled, and then filters the result through
 * getActiveVisitorSchedules. Every method that opens the default Realm instance closes it before
 * returning, and records handed out are first copied with copyFromRealm.
 */
package com.galvanix.openitemsdk.repositories.visitors;

import android.text.TextUtils;
import android.util.Log;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.exceptions.InvalidIdentifierException;
import com.galvanix.openitemsdk.exceptions.NoVisitorScheduleFoundException;
import com.galvanix.openitemsdk.exceptions.VisitorNotFoundException;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.RealmHelper;
import com.galvanix.openitemsdk.helpers.communication.RegularContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VisitorRepository {

    public enum VisitorType{
        Passenger
    }

    private static final String TAG = "VisitorRepository";

    /**
     * Posts a form to the Cases/CreatePIN path with symptom fixed to Adhoc and empty cellphone and
     * abid fields. CustomerID is added only when customerId is non-empty. The Single comes
     * straight from HttpClientHelper, so errors surface to the subscriber unchanged.
     */
    public static Single<HttpResponseResult> RequestAdhocPin(String strComment, String menbershipNumber, String customerId, String deviceUsername){

        String getPinUrl = APIHelper.getBaseUrlWithPathString("Cases/CreatePIN");

        Log.i("AppData", "getPINMessageFromServer: " + getPinUrl);

        Map<String, String> pinRequest = new HashMap<>();
        pinRequest.put("membershipNumber", menbershipNumber);

        pinRequest.put("cellphone", "");
        pinRequest.put("symptom", "Adhoc");

        pinRequest.put("comments", strComment);
        pinRequest.put("abid", "");
        pinRequest.put("deviceusername",  deviceUsername);
        if (!StringHelper.isNullOrEmpty(customerId)){
            pinRequest.put("CustomerID", customerId);
        }

        return HttpClientHelper.volleyPOSTFormDataWithObservable(getPinUrl, pinRequest);
    }

    /**
     * Removes every double quote and returns the text after the last hyphen, so "AB-12-3456" (with
     * surrounding quotes) yields 3456. With no hyphen, lastIndexOf gives -1 and the whole unquoted
     * string is returned. A null argument throws NullPointerException.
     */
    public static String getPin(String strPin){
        strPin=strPin.replace("\"","");
        int indexPinCode=strPin.lastIndexOf("-");
        return strPin.substring(indexPinCode+1,strPin.length());
    }

    /**
     * The cache lookup here matches PersonIdentifier exactly and case-sensitively, unlike
     * findVisitorByPersonIdentifier, which ignores case and also tries ExternalID.
     */
    public static Single<VisitorRealmContract> getVisitor(final String idNumber){


        final Realm realmLocal = Realm.getDefaultInstance();
        final VisitorRealmContract visitorRealmContract = realmLocal.where(VisitorRealmContract.class).equalTo("PersonIdentifier", idNumber).findFirst();
        if(visitorRealmContract!=null){
            // The copy must be made before close, because a managed Realm object cannot be read
            // once its instance is closed.
            VisitorRealmContract visitorRealmContractResult= realmLocal.copyFromRealm(visitorRealmContract);
            realmLocal.close();
            return Single.just(visitorRealmContractResult);
        }
        realmLocal.close();


        String urlTarget = null;
        try {
            // Spaces are removed before URL encoding, so "80 01 01" requests
            // /API/GetVisitor/800101.
            String encodedIdNumber=idNumber.replace(" ", "");

            encodedIdNumber= URLEncoder.encode(encodedIdNumber, "UTF-8");
            urlTarget = String.format("%s/API/GetVisitor/%s",  OpenItemData.getInstance().getBaseUrl(), encodedIdNumber);

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the Java platform; this catch exists because
            // URLEncoder.encode declares the checked exception.
            Log.e("VisitorRepository", "UnsupportedEncodingException", e);

        }

        String urlTargetWithParams = APIHelper.appendDefaultParameters(urlTarget);
        // The POST carries an empty form, and the identifier travels only in the path.
        Map<String, String> params = new HashMap<>();

        return HttpClientHelper.volleyPOSTFormDataWithObservable(urlTargetWithParams, params)
                .flatMap(result -> {
                    // A result with a non-null Error becomes the Single's failure; otherwise its
                    // JSON body is parsed into a new contract.
                    if (result.Error == null) {
                        return Single.just(VisitorRealmContract.parseJSON(result.JSONObjectResult));
                    } else {
                        return Single.error(result.Error);
                    }

                });
    }

    /***
     * Get visitor Schedule
     * @param apiHelper
     * @param identifier
     * @param sheduleGuid
     * @return
     */
    public static Single<List<VisitorScheduleContract>> getVisitorSchedule(final APIHelper apiHelper, final String identifier, final String sheduleGuid) {
        // A null or empty identifier fails at once, before any Realm or network access.
        if(StringHelper.isNullOrEmpty(identifier))  return Single.error(new InvalidIdentifierException());

        // onErrorResumeNext swaps any error from the local step for the API lookup. That lookup
        // fails with a TimeoutException after 20 seconds, and the exception reaches the caller as
        // is.
        return Single
                .create(new SingleOnSubscribe<List<VisitorScheduleContract>>() {
                    @Override
                    public void subscribe(SingleEmitter<List<VisitorScheduleContract>> emitResult) throws Exception {
                        try {
                            // A stored regular schedule yields a one-element list. Both the
                            // not-found case and thrown exceptions are emitted as errors so that
                            // the API fallback below takes over.
                            RegularContract regularContract = RealmHelper.findVisitorScheduleRegular(identifier,null);
                            if (regularContract == null) {
                                emitResult.onError(new NoVisitorScheduleFoundException());
                            } else {
                                List<VisitorScheduleContract> schedules = new ArrayList<>();
                                schedules.add(regularContract.toVisitorScheduleContract());
                                emitResult.onSuccess(schedules);
                            }
                        } catch (Exception ex) {
                            emitResult.onError(ex);
                        }
                    }
                })
                .onErrorResumeNext(apiHelper.getVisitorObservable(identifier)
                        .timeout(20, TimeUnit.SECONDS)
                        .flatMap(result -> {
                            boolean success = result.success;
                            VisitorContract contract = result.visitorContract;

                            // The register fallback runs only when the API reports failure. A
                            // successful response with a null contract still ends in
                            // VisitorNotFoundException.
                            if (!result.success && OpenItemData.getInstance().hasVisitorRegister()) {
                                // Fall back to the locally registered visitor
                                VisitorRealmContract realmContract = findVisitorByPersonIdentifier(identifier);
                                if (realmContract != null) {
                                    contract = realmContract.toVisitorContract();
                                    success = true;
                                }
                            }

                            // Both a null and an empty schedule list become
                            // NoVisitorScheduleFoundException, so on success callers only ever
                            // receive a non-empty list.
                            if(success && contract != null) {
                                List<VisitorScheduleContract> schedule = getActiveVisitorSchedules(contract, sheduleGuid);
                                if(schedule == null) return Single.error(new NoVisitorScheduleFoundException());
                                else if(schedule.size() == 0) return Single.error(new NoVisitorScheduleFoundException());
                                else return Single.just(schedule);
                            } else {
                                //No visitor
                                return Single.error(new VisitorNotFoundException());
                            }
                        })
                );

    }

    /***
     * Get the active visitor schedules
     *
     * @param contract - Visitor Contract
     * @param sheduleGuid - if set, only the valid schedule with this guid is returned
     * @return - Active visitor schedules, null if the visitor has no schedules
     */
    public static List<VisitorScheduleContract> getActiveVisitorSchedules(VisitorContract contract, String sheduleGuid) {
        // Returns null for a missing contract or schedule array, but an empty list when schedules
        // exist and none qualify; getVisitorSchedule treats both the same.
        List<VisitorScheduleContract> activeSchedules = new ArrayList<>();

        if(contract == null) return null;
        if(contract.Schedules == null || contract.Schedules.length <= 0) return null;

        // With a guid, only the first non-null schedule whose guid matches (ignoring case) is
        // considered. The loop stops there even when that schedule is invalid, so a later schedule
        // with the same guid is never checked.
        if(!StringHelper.isNullOrEmpty(sheduleGuid)) {
            for(VisitorScheduleContract s : contract.Schedules) {
                if(s != null) {
                    if (sheduleGuid.equalsIgnoreCase(s.VisitorScheduleGuid)) {
                        if (s.IsValid) {
                            activeSchedules.add(s);
                        }
                        break;
                    }
                }
            }
        } else {
            // Without a guid, every valid schedule with a non-empty CustomerID is kept. The guid
            // branch above does not check CustomerID.
            for(VisitorScheduleContract s : contract.Schedules) {
                if(s != null) {
                    if (s.IsValid) {
                        if (!TextUtils.isEmpty(s.CustomerID)) {
                            activeSchedules.add(s);
                        }
                    }
                }
            }
        }
        return activeSchedules;
    }

    /***
     * Find a visitor by Person Identifier
     * @param name
     * @return
     */
    public static VisitorRealmContract findVisitorByPersonIdentifier(String name){

        // Tries PersonIdentifier and then ExternalID, both ignoring case, and returns a copy of
        // the first match. Any exception during the query is swallowed and yields null, the same
        // as not found. The finally block closes the instance on every path once it is opened.
        VisitorRealmContract visitorRealmContractFound = null;

        if(StringHelper.isNullOrEmpty(name)) return null;

        Realm realmLocal = Realm.getDefaultInstance();
        try {
            RealmQuery<VisitorRealmContract> queryResult = realmLocal.where(VisitorRealmContract.class);
            visitorRealmContractFound = queryResult.equalTo("PersonIdentifier", name, Case.INSENSITIVE).findFirst();
            if(visitorRealmContractFound == null ) {
                visitorRealmContractFound = realmLocal.where(VisitorRealmContract.class).equalTo("ExternalID", name, Case.INSENSITIVE).findFirst();
            }
            if(visitorRealmContractFound == null) return null;

            return realmLocal.copyFromRealm(visitorRealmContractFound);
        }catch(Exception ex){

        }finally {
            realmLocal.close();
        }

        return null;
    }
}
