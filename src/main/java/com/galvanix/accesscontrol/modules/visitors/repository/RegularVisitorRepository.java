/*
 * Keeps the local Realm store of regular visitors in step with the server calls made through
 * VisitorsRepository. Each public method wraps one server request in an RxJava type and turns a
 * null result or a non-null result.Error into an error signal. fetchRegulars parses the server's
 * visitor array into VisitorArrayItem objects, converts them to RegularVisitorContract objects and
 * writes them to Realm, and addOrModifySchedule runs it after a successful edit so the store is
 * refreshed before its notification is emitted. Each method opens its own default Realm instance
 * and closes it in a finally block, so objects used inside later lambdas are first detached with
 * copyFromRealm or re-read from a fresh instance.
 */
package com.galvanix.accesscontrol.modules.visitors.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.exceptions.InternalServerException;
import com.galvanix.accesscontrol.lib.exceptions.NullResultException;
import com.galvanix.accesscontrol.lib.exceptions.ServerMessageException;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters.VisitorArrayItem;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.lib.VisitorSchedule;
import com.galvanix.accesscontrol.modules.visitors.exceptions.InvalidVisitorIdentifierException;
import com.galvanix.accesscontrol.modules.visitors.exceptions.InvalidVisitorScheduleException;
import com.galvanix.accesscontrol.modules.visitors.exceptions.NullRegularVisitorException;
import com.galvanix.accesscontrol.modules.visitors.exceptions.NullVisitorScheduleException;
import com.galvanix.accesscontrol.modules.visitors.exceptions.VisitorFacialBiometricException;
import com.galvanix.accesscontrol.modules.visitors.model.VisitorsRepository;
import com.galvanix.accesscontrol.modules.visitors.utils.VisitorNotification;
import com.galvanix.accesscontrol.modules.visitors.utils.VisitorScheduleNotification;
import com.galvanix.accesscontrol.utils.ImageHelper;
import com.galvanix.accesscontrol.utils.PhoneNumberUtil;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;
import com.galvanix.openitemsdk.utils.Crashlytics;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.realm.Realm;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class RegularVisitorRepository {
    /**
     * Lookup group name passed to LookupItemRepository in modifyVisitorSchedule to turn each
     * per-day time-code name into its lookup code.
     */
    public static final String c_15MinuteDailyIntervals = "15MinuteDailyIntervals";
    /**
     * An empty or null guid fails at once with InvalidVisitorScheduleException, without a server
     * call. A null server result becomes an InternalServerException whose text is
     * "NullResultException", and result.Error is passed on as is. The local Realm store is not
     * touched.
     */
    public Completable removeSchedule(String scheduleGuid) {
        if (StringHelper.isNullOrEmpty(scheduleGuid))
            return Completable.error(new InvalidVisitorScheduleException());

        return VisitorsRepository.RegularScheduleRemove(scheduleGuid)
            .flatMapCompletable(result -> {
                if (result == null)
                    return Completable.error(new InternalServerException("NullResultException"));
                if (result.Error != null)
                    return Completable.error(result.Error);
                return Completable.complete();
            });
    }
    /**
     * The contract needs a non-empty PersonIdentifier. The server removal runs first, and the
     * local row is deleted only after the server reports no error, so a failed request leaves the
     * local regular in place.
     */
    public Completable removeRegular(RegularVisitorContract contract) {
        if (contract == null || StringHelper.isNullOrEmpty(contract.realmGet$PersonIdentifier()))
            return Completable.error(new NullRegularVisitorException());

        Realm realm = Realm.getDefaultInstance();
        try {
            if (contract.getRealm() != null)
                contract = realm.copyFromRealm(contract);
            // Effectively final alias so the lambdas below can capture the contract.
            RegularVisitorContract c = contract;
            return VisitorsRepository.RemoveRegular(c.realmGet$PersonIdentifier())
                .flatMapCompletable(result -> {
                    if (result == null)
                        return Completable.error(new InternalServerException("NullResultException"));
                    if (result.Error != null)
                        return Completable.error(result.Error);

                    // Realm instances are bound to their thread and the outer one is already
                    // closed here, so the delete opens its own instance on whatever thread the
                    // chain runs on and closes it before finishing.
                    return Completable.create(emitter -> {
                        final Realm realm1 = Realm.getDefaultInstance();
                        try {
                            realm1.executeTransaction(r -> {
                                final RegularVisitorContract contract1 = r.where(RegularVisitorContract.class)
                                        .equalTo("PersonIdentifier", c.realmGet$PersonIdentifier()).findFirst();
                                // A row that is already gone is not an error; the Completable
                                // still completes.
                                if (contract1 != null)
                                    contract1.deleteFromRealm();
                            });
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(e);
                        } finally {
                            realm1.close();
                        }
                    });
                });
        } catch (Exception ex) {
            Log.d("RegularRepository", "Exception: " + ex.toString());
        } finally {
            realm.close();
        }
        return Completable.error(new NullRegularVisitorException());
    }
    /**
     * The Context is needed because the parameter keys for the day flags, AfterHours and the dates
     * come from string resources. When the AppData flag is set, it emits a notification built from
     * the detached copy without calling the server. Otherwise it sends the schedule, refreshes the
     * regulars and then emits the notification.
     */
    public Single<VisitorNotification> addOrModifySchedule(Context context, RegularVisitorContract contract){
        if (contract == null)
            return Single.error(new NullRegularVisitorException());

        Realm realm = Realm.getDefaultInstance();
        try {
            // copyFromRealm accepts only a valid managed object. Anything else throws, and the
            // catch below returns that exception as Single.error.
            RegularVisitorContract contractCopy = realm.copyFromRealm(contract);

            // Comments and contact number fall back to "" when the schedule or the value is null.
            // They are read now, while realm is open, and captured by the lambda for later.
            final String
                schedi = contract.realmGet$VisitorSchedule() != null && contract.realmGet$VisitorSchedule().realmGet$Comments() != null
                    ? contract.realmGet$VisitorSchedule().realmGet$Comments() : "",
                contNum = contract.realmGet$ContactNumber() != null ? contract.realmGet$ContactNumber() : "";

            if(AppData.getInstance().getMobileAppRegularDetailSegue())
                return Single.just(new VisitorNotification(contractCopy, schedi, contNum));
            else {
                HashMap<String, Object> parameter = new HashMap<>();
                // Without a schedule the map stays empty, but ModifyVisitorSchedule is still
                // called for the person identifier.
                if (contract.realmGet$VisitorSchedule() != null) {
                    parameter.put("VisitorScheduleGuid", contract.realmGet$VisitorSchedule().realmGet$VisitorScheduleGuid());
                    // Repeat is the non-short-circuit OR of the seven day flags. For example,
                    // Monday true with every other day false gives true, and all seven false gives
                    // false.
                    parameter.put("Repeat", (contract.realmGet$VisitorSchedule().realmGet$Monday()
                        | contract.realmGet$VisitorSchedule().realmGet$Tuesday()
                        | contract.realmGet$VisitorSchedule().realmGet$Wednesday()
                        | contract.realmGet$VisitorSchedule().realmGet$Thursday()
                        | contract.realmGet$VisitorSchedule().realmGet$Friday()
                        | contract.realmGet$VisitorSchedule().realmGet$Saturday()
                        | contract.realmGet$VisitorSchedule().realmGet$Sunday()));

                    // These keys are the text of the string resources rather than literals, so
                    // editing those resources changes the field names sent to the server.
                    parameter.put(context.getString(R.string.after_hours), contract.realmGet$VisitorSchedule().realmGet$AfterHours());
                    parameter.put(context.getString(R.string.monday), contract.realmGet$VisitorSchedule().realmGet$Monday());
                    parameter.put(context.getString(R.string.tuesday), contract.realmGet$VisitorSchedule().realmGet$Tuesday());
                    parameter.put(context.getString(R.string.wednesday), contract.realmGet$VisitorSchedule().realmGet$Wednesday());
                    parameter.put(context.getString(R.string.thursday), contract.realmGet$VisitorSchedule().realmGet$Thursday());
                    parameter.put(context.getString(R.string.friday), contract.realmGet$VisitorSchedule().realmGet$Friday());
                    parameter.put(context.getString(R.string.saturday), contract.realmGet$VisitorSchedule().realmGet$Saturday());
                    parameter.put(context.getString(R.string.sunday), contract.realmGet$VisitorSchedule().realmGet$Sunday());

                    parameter.put(context.getString(R.string.startdate), contract.realmGet$VisitorSchedule().realmGet$StartDate());
                    parameter.put(context.getString(R.string.enddate), contract.realmGet$VisitorSchedule().realmGet$EndDate());
                }

                // The request is keyed by the PersonIdentifier of the detached copy, because the
                // managed contract cannot be read once realm closes.
                return VisitorsRepository.ModifyVisitorSchedule(contractCopy.realmGet$PersonIdentifier(), parameter)
                    .flatMap(result -> {
                        if (result == null)
                            return Single.error(new InternalServerException("NullResultException"));
                        if (result.Error != null)
                            return Single.error(result.Error);

                        final JSONObject jsonObject = result.JSONObjectResult;
                        Single<VisitorNotification> source;

                        int returnCode = result.getReturnCode();
                        final String content = result.getContent();
                        final String message = result.getMessage();

                        // The flag is read again when the response arrives. If it is set by then,
                        // the notification is built without looking at the return code or the
                        // content.
                        if(AppData.getInstance().getMobileAppRegularDetailSegue())
                            source = Single.just(new VisitorNotification(contractCopy, schedi, contNum, true));
                        else {
                            // Non-empty comments win whatever the return code is. Without comments
                            // the call needs HTTP 200 and non-empty content, and the content
                            // becomes the notification text. For example, comments "" with code
                            // 200 and content "Saved" gives the text "Saved", while code 500 gives
                            // an InternalServerException carrying the server message.
                            if (!TextUtils.isEmpty(schedi))
                                source = Single.just(new VisitorNotification(contractCopy, schedi, contNum, true));
                            else if (returnCode != HttpURLConnection.HTTP_OK || StringHelper.isNullOrEmpty(content)) {
                                return Single.error(new InternalServerException(message));
                            } else {
                                source = Single.just(new VisitorNotification(contractCopy, content, contNum, true));
                            }
                        }

                        // The notification is emitted only after fetchRegulars completes. If the
                        // refresh fails or takes longer than 30 seconds, the whole Single fails
                        // even though the schedule edit itself succeeded.
                        return fetchRegulars().timeout(30 , TimeUnit.SECONDS).andThen(source);

                    });
            }
        }
        catch (Exception exc)
        { return Single.error(exc); }
        finally { realm.close(); }
    }
    /**
     * Sends one schedule edit using literal field names. On HTTP 200 it stores the contact number
     * on the local regular, then writes the schedule copy back to Realm before emitting. The
     * person identifier must be non-empty and the schedule non-null; both are checked before any
     * Realm work.
     */
    public Single<VisitorScheduleNotification> modifyVisitorSchedule(String personIdentifier, String contactNumber, String faceBlobLocalPath, RegularVisitorScheduleContract visitorSchedule){
        if (StringHelper.isNullOrEmpty(personIdentifier))
            return Single.error(new InvalidVisitorIdentifierException());
        if (visitorSchedule == null)
            return Single.error(new NullVisitorScheduleException());

        Realm realm = Realm.getDefaultInstance();
        try {
            // Detached copy, so the map values and the lambdas below can still read the schedule
            // after the finally block closes realm.
            RegularVisitorScheduleContract contractCopy = realm.copyFromRealm(visitorSchedule);
            HashMap<String, Object> parameter = new HashMap<>();
            parameter.put("VisitorScheduleGuid", contractCopy.realmGet$VisitorScheduleGuid());
            parameter.put("Repeat", contractCopy.realmGet$Monday() | contractCopy.realmGet$Tuesday() | contractCopy.realmGet$Wednesday()
                | contractCopy.realmGet$Thursday() | contractCopy.realmGet$Friday() | contractCopy.realmGet$Saturday() | contractCopy.realmGet$Sunday());
            // Only one representation is sent per request. An advanced schedule sends Biometric
            // and the per-day time-code names, while a simple schedule sends AfterHours and the
            // seven day flags. Repeat, the dates, purposes, amenities and vehicle fields go out in
            // both cases.
            if(contractCopy.realmGet$isAdvancedSchedule()) {
                parameter.put("Biometric", contractCopy.realmGet$Biometric());
                parameter.put("Monday_TimeCode", contractCopy.realmGet$MondayTimeCode());
                parameter.put("Tuesday_TimeCode", contractCopy.realmGet$TuesdayTimeCode());
                parameter.put("Wednesday_TimeCode", contractCopy.realmGet$WednesdayTimeCode());
                parameter.put("Thursday_TimeCode", contractCopy.realmGet$ThursdayTimeCode());
                parameter.put("Friday_TimeCode", contractCopy.realmGet$FridayTimeCode());
                parameter.put("Saturday_TimeCode", contractCopy.realmGet$SaturdayTimeCode());
                parameter.put("Sunday_TimeCode", contractCopy.realmGet$SundayTimeCode());
            }
            else{
                parameter.put("AfterHours", contractCopy.realmGet$AfterHours());
                parameter.put("Monday", contractCopy.realmGet$Monday());
                parameter.put("Tuesday", contractCopy.realmGet$Tuesday());
                parameter.put("Wednesday", contractCopy.realmGet$Wednesday());
                parameter.put("Thursday", contractCopy.realmGet$Thursday());
                parameter.put("Friday", contractCopy.realmGet$Friday());
                parameter.put("Saturday", contractCopy.realmGet$Saturday());
                parameter.put("Sunday", contractCopy.realmGet$Sunday());
            }
            parameter.put("StartDate", contractCopy.realmGet$StartDate());
            parameter.put("EndDate", contractCopy.realmGet$EndDate());

            // The lists are joined with commas, and fetchRegulars splits them on commas again. An
            // entry that itself contains a comma therefore comes back as two entries.
            parameter.put("PurposeOfVisit", TextUtils.join(",", contractCopy.realmGet$Purposes()));
            parameter.put("Amenities", TextUtils.join(",", contractCopy.realmGet$Amenities()));

            parameter.put("VehicleMake", contractCopy.realmGet$VehicleMake());
            parameter.put("VehicleRegNo", contractCopy.realmGet$VehicleRegNo());

            // Replace the time-code names with their lookup codes
            if(visitorSchedule.realmGet$isAdvancedSchedule()) {
                parameter.put("Monday_TimeCode", LookupItemRepository.FindLookupItemCodeByGroupNameAndName(realm, c_15MinuteDailyIntervals, (String) parameter.get("Monday_TimeCode")));
                parameter.put("Tuesday_TimeCode", LookupItemRepository.FindLookupItemCodeByGroupNameAndName(realm, c_15MinuteDailyIntervals, (String) parameter.get("Tuesday_TimeCode")));
                parameter.put("Wednesday_TimeCode", LookupItemRepository.FindLookupItemCodeByGroupNameAndName(realm, c_15MinuteDailyIntervals, (String) parameter.get("Wednesday_TimeCode")));
                parameter.put("Thursday_TimeCode", LookupItemRepository.FindLookupItemCodeByGroupNameAndName(realm, c_15MinuteDailyIntervals, (String) parameter.get("Thursday_TimeCode")));
                parameter.put("Friday_TimeCode", LookupItemRepository.FindLookupItemCodeByGroupNameAndName(realm, c_15MinuteDailyIntervals, (String) parameter.get("Friday_TimeCode")));
                parameter.put("Saturday_TimeCode", LookupItemRepository.FindLookupItemCodeByGroupNameAndName(realm, c_15MinuteDailyIntervals, (String) parameter.get("Saturday_TimeCode")));
                parameter.put("Sunday_TimeCode", LookupItemRepository.FindLookupItemCodeByGroupNameAndName(realm, c_15MinuteDailyIntervals, (String) parameter.get("Sunday_TimeCode")));
            }

            // The photo is optional. A new random UUID, URL-encoded, names the photo on every
            // call, so sending the same file twice produces two different guids.
            if(!StringHelper.isNullOrEmpty(faceBlobLocalPath)) {
                String base64String = ImageHelper.convertToBase64(faceBlobLocalPath);
                String facialTemplatePhotoGuid = StringHelper.UTF8URLEncode(UUID.randomUUID().toString());
                parameter.put("FacialTemplatePhotoData", base64String);
                parameter.put("FacialTemplatePhotoGuid", facialTemplatePhotoGuid);
            }

            // contactNumber must not be null, since a null throws here and the catch below turns
            // that into Single.error. Spaces are removed before validation, so "082 555 1234"
            // becomes "0825551234".
            contactNumber = contactNumber.replaceAll(" ", "");
            if(!StringHelper.isNullOrEmpty(contactNumber)) {
                if (PhoneNumberUtil.validatePhoneNumber(contactNumber))
                    parameter.put("VisitorNumber", contactNumber);
            }

            // Comments fall back to "" when null or empty. This text is the notification's
            // default.
            String schedi = StringHelper.isNullOrEmpty(contractCopy.realmGet$Comments()) ? "" : contractCopy.realmGet$Comments(),
                    contNum = "";
            if (!StringHelper.isNullOrEmpty(contactNumber)) {
                contNum = contactNumber;
            }
            // Effectively final copies for capture by the lambdas.
            String finalContNum = contNum;
            String finalSchedi = schedi;
            return VisitorsRepository.ModifyVisitorSchedule(personIdentifier, parameter)
                .flatMap(result -> {
                    // Starts as the comments and is replaced by the server content only on HTTP
                    // 200 with non-empty content.
                    String ret = finalSchedi;

                    if (result == null)
                        return Single.error(new NullResultException());

                    if (result.Error != null)
                        return Single.error(result.Error);

                    int retCode = result.getReturnCode();
                    String msg = result.getMessage();

                    // A response without a JSON object fails with the return code and message,
                    // even when the code is 200.
                    if(result.JSONObjectResult == null)
                        return Single.error(new ServerMessageException(retCode, msg));

                    if (retCode == HttpURLConnection.HTTP_OK) {
                        if (!StringHelper.isNullOrEmpty(result.getContent()))
                            ret = result.getContent();

                        // The response is handled after the outer realm has closed, so a fresh
                        // instance is opened and closed here. The contact number is written only
                        // when the regular exists locally and the number is non-empty.
                        final Realm realm1 = Realm.getDefaultInstance();
                        try {
                            final RegularVisitorContract contract = realm1.where(RegularVisitorContract.class)
                                    .equalTo("PersonIdentifier", personIdentifier).findFirst();

                            if (contract != null && !StringHelper.isNullOrEmpty(finalContNum))
                                realm1.executeTransaction(r -> contract.realmSet$ContactNumber(finalContNum));

                        } finally {
                            realm1.close();
                        }

                        // The notification carries the detached schedule copy, which the next
                        // stage persists.
                        return Single.just(new VisitorScheduleNotification(contractCopy, ret, finalContNum, false));
                    } else if (retCode == 707)
                        return Single.error(new VisitorFacialBiometricException(msg));
                    return Single.error(new Exception(msg));
                })
                .flatMap(notification1 -> {
                    Realm realm1 = Realm.getDefaultInstance();
                    try {
                        // The copy that was sent to the server is written back with
                        // copyToRealmOrUpdate, so the stored schedule matches the request. A
                        // failure in this write fails the Single.
                        realm1.executeTransaction(realm2 -> {
                            if (visitorSchedule != null)
                                realm2.copyToRealmOrUpdate(notification1.schedule);
                        });

                        return Single.just(notification1);
                    } catch (Exception ex) {
                        return Single.error(ex);
                    } finally {
                        realm1.close();
                    }
                });
        }
        catch (Exception exc)
        { return Single.error(exc); }
        finally { realm.close(); }
    }
    /**
     * Matches the VisitorGuid field, not PersonIdentifier. It returns a detached copy that stays
     * usable after the instance closes, completes empty when there is no match, and emits an error
     * if the query throws.
     */
    public Maybe<RegularVisitorContract> getRegularVisitor(String personCode) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RegularVisitorContract contract = realm.where(RegularVisitorContract.class).equalTo("VisitorGuid", personCode)
                    .findFirst();

            if (contract != null)
                return Maybe.just(realm.copyFromRealm(contract));

            return Maybe.empty();
        } catch (Exception ex) {
            return Maybe.error(ex);
        } finally {
            realm.close();
        }
    }
    /**
     * Three chained stages. The first turns the JSON array into VisitorArrayItem objects, the
     * second converts those to RegularVisitorContract objects, and the third writes them all in
     * one Realm transaction. Only the first stage fails for server or network problems.
     */
    public Completable fetchRegulars() {
        return VisitorsRepository.RequestRegulars()
            .flatMap(result -> {
                if (result == null)
                    return Single.error(new InternalServerException("NullResultException"));

                if (result.Error != null)
                    return Single.error(result.Error);

                final List<VisitorArrayItem> visitorArrayItemList = new ArrayList<>();

                // A JSON array means success, even if it is empty. Without an array, the error is
                // derived from the JSONObjectResult in the else branch.
                if(result.JSONArrayResult != null){
                    for (int k = 0; k < result.JSONArrayResult.length(); k++) {
                        // Each element has its own try, so an element that is not a JSONObject, or
                        // that fails to parse, is logged and skipped while the rest are still
                        // read.
                        try {
                            JSONObject item = (JSONObject) result.JSONArrayResult.get(k);

                            final VisitorArrayItem visitorArrayItem = new VisitorArrayItem();
                            visitorArrayItem.VisitorGuid = JSONHelper.getString(item, "VisitorGuid");
                            visitorArrayItem.VisitorName = JSONHelper.getString(item, "VisitorName");
                            visitorArrayItem.PersonIdentifier = JSONHelper.getString(item, "PersonIdentifier");
                            visitorArrayItem.ContactNumber = JSONHelper.getString(item, "ContactNumber");
                            visitorArrayItem.Status = JSONHelper.getString(item, "StatusMessage");


                            // The three photo guids are optional keys and are assigned only when
                            // present; otherwise the item keeps its default values.
                            if(item.has("FacialTemplatePhotoGuid"))
                                visitorArrayItem.FacialTemplatePhotoGuid = JSONHelper.getString(item, "FacialTemplatePhotoGuid");

                            if(item.has("NPRFacialTemplatePhotoGuid"))
                                visitorArrayItem.NPRFacialTemplatePhotoGuid = JSONHelper.getString(item, "NPRFacialTemplatePhotoGuid");

                            if(item.has("NPRPhotoGuid"))
                                visitorArrayItem.NPRPhotoGuid = JSONHelper.getString(item, "NPRPhotoGuid");

                            try {
                                // isNull is true both for a missing key and for a JSON null, and
                                // either case leaves the visitor without a schedule.
                                if (!item.isNull("Schedule")) {
                                    final JSONObject singleSchedule = item.getJSONObject("Schedule");
                                    final VisitorSchedule visitorSchedule = new VisitorSchedule();

                                    visitorSchedule.VisitorScheduleGuid = JSONHelper.getString(singleSchedule, "VisitorScheduleGuid");
                                    visitorSchedule.VisitorName = JSONHelper.getString(singleSchedule, "VisitorName");
                                    visitorSchedule.StartDate = JSONHelper.getDate(singleSchedule, "StartDate");
                                    visitorSchedule.EndDate = JSONHelper.getDate(singleSchedule, "EndDate");
                                    visitorSchedule.Repeat = singleSchedule.getBoolean("Repeat");

                                    visitorSchedule.AfterHours = singleSchedule.getBoolean("AfterHours");
                                    visitorSchedule.Monday = singleSchedule.getBoolean("Monday");
                                    visitorSchedule.Tuesday = singleSchedule.getBoolean("Tuesday");
                                    visitorSchedule.Wednesday = singleSchedule.getBoolean("Wednesday");
                                    visitorSchedule.Thursday = singleSchedule.getBoolean("Thursday");
                                    visitorSchedule.Friday = singleSchedule.getBoolean("Friday");
                                    visitorSchedule.Saturday = singleSchedule.getBoolean("Saturday");
                                    visitorSchedule.Sunday = singleSchedule.getBoolean("Sunday");


                                    visitorSchedule.Comments = JSONHelper.getString(singleSchedule, "Comments");
                                    // Missing keys default to "". Splitting "" yields an empty
                                    // list, and "Delivery,Meeting" yields ["Delivery", "Meeting"].
                                    final String purposeOfVisit = singleSchedule.optString("PurposeOfVisit", "");
                                    final String amenities = singleSchedule.optString("Amenities", "");

                                    visitorSchedule.Purposes = new ArrayList<String>(Arrays.asList(TextUtils.split(purposeOfVisit, ",")));
                                    visitorSchedule.Amenities = new ArrayList<String>(Arrays.asList(TextUtils.split(amenities, ",")));

                                    visitorSchedule.PIN = JSONHelper.getString(singleSchedule, "PIN");
                                    visitorSchedule.VehicleRegNo = JSONHelper.getString(singleSchedule, "VehicleRegNo");
                                    visitorSchedule.VehicleMake = JSONHelper.getString(singleSchedule, "VehicleMake");

                                    // Approved stays nullable, so an absent value remains distinct
                                    // from false.
                                    visitorSchedule.Approved = JSONHelper.getNullableBoolean(singleSchedule, "Approved");

                                    if (JSONHelper.hasStringNotNull(singleSchedule, "Monday_TimeCode"))
                                        visitorSchedule.MondayTimeCode = JSONHelper.getString(singleSchedule, "Monday_TimeCode");
                                    else
                                        visitorSchedule.MondayTimeCode = "Disabled";
                                    if (JSONHelper.hasStringNotNull(singleSchedule, "Tuesday_TimeCode"))
                                        visitorSchedule.TuesdayTimeCode = JSONHelper.getString(singleSchedule, "Tuesday_TimeCode");
                                    else
                                        visitorSchedule.TuesdayTimeCode = "Disabled";
                                    if (JSONHelper.hasStringNotNull(singleSchedule, "Wednesday_TimeCode"))
                                        visitorSchedule.WednesdayTimeCode = JSONHelper.getString(singleSchedule, "Wednesday_TimeCode");
                                    else
                                        visitorSchedule.WednesdayTimeCode = "Disabled";
                                    if (JSONHelper.hasStringNotNull(singleSchedule, "Thursday_TimeCode"))
                                        visitorSchedule.ThursdayTimeCode = JSONHelper.getString(singleSchedule, "Thursday_TimeCode");
                                    else
                                        visitorSchedule.ThursdayTimeCode = "Disabled";
                                    if (JSONHelper.hasStringNotNull(singleSchedule, "Friday_TimeCode"))
                                        visitorSchedule.FridayTimeCode = JSONHelper.getString(singleSchedule, "Friday_TimeCode");
                                    else
                                        visitorSchedule.FridayTimeCode = "Disabled";
                                    if (JSONHelper.hasStringNotNull(singleSchedule, "Saturday_TimeCode"))
                                        visitorSchedule.SaturdayTimeCode = JSONHelper.getString(singleSchedule, "Saturday_TimeCode");
                                    else
                                        visitorSchedule.SaturdayTimeCode = "Disabled";
                                    if (JSONHelper.hasStringNotNull(singleSchedule, "Sunday_TimeCode"))
                                        visitorSchedule.SundayTimeCode = JSONHelper.getString(singleSchedule, "Sunday_TimeCode");
                                    else
                                        visitorSchedule.SundayTimeCode = "Disabled";
                                    // Biometric is false when the key is absent.
                                    visitorSchedule.biometric = JSONHelper.getBoolean(singleSchedule, "Biometric", false);
                                    visitorArrayItem.VisitorSchedule = visitorSchedule;
                                }
                            } catch (Exception ex) {
                                Log.e("fetchRegulars", ex.toString());
                                Crashlytics.getInstance().recordException(ex);
                            }

                            visitorArrayItemList.add(visitorArrayItem);
                        }catch (Exception ex){
                            Log.e("fetchRegulars", ex.toString());
                            Crashlytics.getInstance().recordException(ex);
                        }
                    }
                    return Single.just(visitorArrayItemList);
                }
                else{
                    JSONObject jsonObject = result.JSONObjectResult;
                    // Non-array responses are read for ReturnCode and Message. The code is logged
                    // and recorded with a "702 > : " prefix whatever its value.
                    if(jsonObject != null && jsonObject.has("ReturnCode")) {
                        int retCode = jsonObject.getInt("ReturnCode");
                        String retErrMessage = JSONHelper.getString(jsonObject, "Message");

                        Crashlytics.getInstance().log(Log.DEBUG, "RegularVisitorRepository", "702 > : " + retErrMessage);
                        Crashlytics.getInstance().recordException(new Exception("702 > : " + retErrMessage));

                        // Only 702 keeps its code, as a ServerMessageException; any other code
                        // becomes a plain Exception with the server message.
                        if(retCode == 702)
                            return Single.error(new ServerMessageException(retCode, retErrMessage));
                        else
                            return Single.error(new Exception(retErrMessage));
                    } else {
                        // No object, or an object without ReturnCode, is reported as a network
                        // failure.
                        return Single.error(new Exception("Network Failure: Please check internet connection"));
                    }
                }
            })
            .flatMap(visitorArrayItemList -> {
                // CreationDate, Gender, VehicleMake and VehicleRegNo are not filled by the parsing
                // stage, so they hold whatever a new VisitorArrayItem holds.
                List<RegularVisitorContract> regularVisitorContractList = new ArrayList<>();

                if(visitorArrayItemList != null) {
                    for (VisitorArrayItem vItem : visitorArrayItemList) {
                        try {
                            final RegularVisitorContract regularVisitor = new RegularVisitorContract(vItem.VisitorGuid);
                            regularVisitor.setContactNumber(vItem.ContactNumber);
                            regularVisitor.setCreationDate(vItem.CreationDate);
                            regularVisitor.setGender(vItem.Gender);
                            regularVisitor.setPersonIdentifier(vItem.PersonIdentifier);
                            regularVisitor.setVehicleMake(vItem.VehicleMake);
                            regularVisitor.setVehicleRegNo(vItem.VehicleRegNo);
                            regularVisitor.setVisitorName(vItem.VisitorName);
                            regularVisitor.setStatus(vItem.Status);
                            regularVisitor.setFacialTemplatePhotoGuid(vItem.FacialTemplatePhotoGuid);
                            regularVisitor.setNPRFacialTemplatePhotoGuid(vItem.NPRFacialTemplatePhotoGuid);
                            regularVisitor.setNPRPhotoGuid(vItem.NPRPhotoGuid);

                            if (vItem.VisitorSchedule != null) {
                                RegularVisitorScheduleContract regularVisitorSchedule = new RegularVisitorScheduleContract(vItem.VisitorSchedule.VisitorScheduleGuid);

                                regularVisitorSchedule.setAfterHours(vItem.VisitorSchedule.AfterHours);
                                regularVisitorSchedule.setAmenities(vItem.VisitorSchedule.Amenities);
                                regularVisitorSchedule.setApproved(vItem.VisitorSchedule.Approved);
                                regularVisitorSchedule.setComments(vItem.VisitorSchedule.Comments);
                                regularVisitorSchedule.setPIN(vItem.VisitorSchedule.PIN);
                                regularVisitorSchedule.setEndDate(vItem.VisitorSchedule.EndDate);
                                regularVisitorSchedule.setStartDate(vItem.VisitorSchedule.StartDate);
                                regularVisitorSchedule.setMonday(vItem.VisitorSchedule.Monday);
                                regularVisitorSchedule.setTuesday(vItem.VisitorSchedule.Tuesday);
                                regularVisitorSchedule.setWednesday(vItem.VisitorSchedule.Wednesday);
                                regularVisitorSchedule.setThursday(vItem.VisitorSchedule.Thursday);
                                regularVisitorSchedule.setFriday(vItem.VisitorSchedule.Friday);
                                regularVisitorSchedule.setSaturday(vItem.VisitorSchedule.Saturday);
                                regularVisitorSchedule.setSunday(vItem.VisitorSchedule.Sunday);
                                regularVisitorSchedule.setPurposes(vItem.VisitorSchedule.Purposes);
                                regularVisitorSchedule.setRepeat(vItem.VisitorSchedule.Repeat);
                                regularVisitorSchedule.setVehicleMake(vItem.VisitorSchedule.VehicleMake);
                                regularVisitorSchedule.setVehicleRegNo(vItem.VisitorSchedule.VehicleRegNo);
                                regularVisitorSchedule.setVisitorName(vItem.VisitorSchedule.VisitorName);
                                regularVisitorSchedule.setMondayTimeCode(vItem.VisitorSchedule.MondayTimeCode);
                                regularVisitorSchedule.setTuesdayTimeCode(vItem.VisitorSchedule.TuesdayTimeCode);
                                regularVisitorSchedule.setWednesdayTimeCode(vItem.VisitorSchedule.WednesdayTimeCode);
                                regularVisitorSchedule.setThursdayTimeCode(vItem.VisitorSchedule.ThursdayTimeCode);
                                regularVisitorSchedule.setFridayTimeCode(vItem.VisitorSchedule.FridayTimeCode);
                                regularVisitorSchedule.setSaturdayTimeCode(vItem.VisitorSchedule.SaturdayTimeCode);
                                regularVisitorSchedule.setSundayTimeCode(vItem.VisitorSchedule.SundayTimeCode);
                                // A schedule is simple only when all seven time codes are
                                // "Disabled". For example, Monday holding any other name with the
                                // other six "Disabled" makes it advanced.
                                if(vItem.VisitorSchedule.MondayTimeCode.equals("Disabled") &&
                                    vItem.VisitorSchedule.TuesdayTimeCode.equals("Disabled") &&
                                    vItem.VisitorSchedule.WednesdayTimeCode.equals("Disabled") &&
                                    vItem.VisitorSchedule.ThursdayTimeCode.equals("Disabled") &&
                                    vItem.VisitorSchedule.FridayTimeCode.equals("Disabled") &&
                                    vItem.VisitorSchedule.SaturdayTimeCode.equals("Disabled") &&
                                    vItem.VisitorSchedule.SundayTimeCode.equals("Disabled"))
                                    vItem.VisitorSchedule.isAdvancedSchedule = false;
                                else
                                    vItem.VisitorSchedule.isAdvancedSchedule = true;
                                regularVisitorSchedule.setBiometric(vItem.VisitorSchedule.biometric);
                                regularVisitorSchedule.setIsAdvancedSchedule(vItem.VisitorSchedule.isAdvancedSchedule);


                                regularVisitor.setSchedule(regularVisitorSchedule);
                            }

                            regularVisitorContractList.add(regularVisitor);
                        } catch (Exception ex) {
                            // A conversion failure drops only that visitor from the list that is
                            // written.
                            Crashlytics.getInstance().recordException(ex);
                        }
                    }
                }
                return Single.just(regularVisitorContractList);
            })
            .flatMapCompletable(regularList -> {
                // All visitors are written in one transaction. An exception for a single item is
                // swallowed so the others are still stored. copyToRealmOrUpdate also stores each
                // linked schedule, while regulars missing from the response are left in the store
                // untouched.
                Realm realm = Realm.getDefaultInstance();
                try {
                    realm.executeTransaction(r -> {
                        for(RegularVisitorContract item:regularList)
                            try {
                                r.copyToRealmOrUpdate(item);
                            } catch (Exception ex) { }
                    });
                    return Completable.complete();
                } catch (Exception ex) {
                    // Only a failure of the transaction as a whole reaches the subscriber as an
                    // error.
                    return Completable.error(ex);
                }
                finally {
                    realm.close();
                }
            });
    }
}
