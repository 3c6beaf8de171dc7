/*
 * Keeps Regular Visitor records in step between the remote Contacts API and the local Realm store,
 * and exposes each operation as an RxJava Single or Completable. Reads start in R_FetchRegulars,
 * which parses the server's JSON array into VisitorArrayItem rows. get maps those rows to
 * RegularVisitorContract objects, cache upserts them, and refresh chains the two and records when
 * it last succeeded. Lookups read Realm mostly through the mRealm instance opened in the
 * constructor, while the write paths and count open and close their own default Realm instances.
 * Removals and updates POST to the server first and change local records only after a 200 return
 * code; dispose closes mRealm.
 */
package com.galvanix.accesscontrol.modules.regulars.data.tests;

import android.text.TextUtils;
import android.util.Log;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters.VisitorArrayItem;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.lib.VisitorSchedule;
import com.galvanix.accesscontrol.modules.regulars.data.interfaces.IRegularVisitorRepository;
import com.galvanix.accesscontrol.modules.regulars.data.model.AddScheduleResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RegularVisitorSearchResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveRegularResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveScheduleException;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveScheduleResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.SearchResult;
import com.galvanix.openitemsdk.exceptions.InvalidFacialImageException;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.coms.network.exceptions.InternalServerException;
import com.garbezo.openitemcore.lib.utils.RealmHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.exceptions.RealmException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Repository Class for Regular Visitors.
 * Keeps the Regular Visitors fetched from the cloud in the local Realm store
 * and exposes the operations as RxJava streams.
 */
public class MockRegularVisitorsRepository implements IRegularVisitorRepository {
    /**
     * Log tag shared by every Log call in this class, so all of its debug and error output can be
     * filtered together.
     */
    private static final String TAG = "MockRegularVisitors";

    /**
     * Time of the last refresh whose cache write completed; it stays null until then, so the first
     * refresh call always goes to the server.
     */
    private Date timestampRefresh;

    /**
     * Hour offset that refresh hands to DateHelper.addHour together with the current time to get
     * the cutoff a stored timestamp is compared against.
     */
    private int invalidateCacheTimeInHours = -1;

    /** Access to Realm database */
    Realm mRealm;
    /**
     * Opens the default Realm on the constructing thread and keeps it for the object's lifetime;
     * Realm instances are thread-confined, so every method reading mRealm must run on that same
     * thread, and dispose must be called to release it.
     */
    public MockRegularVisitorsRepository() {
        this.mRealm = Realm.getDefaultInstance();
    }


    /**
     * Looks up one stored visitor by GUID and emits it wrapped in a RegularVisitorSearchResult;
     * the wrapped contract is null when nothing matches, and an error is emitted instead when
     * mRealm is unusable or the GUID is null or empty.
     */
    @Override
    public Single<RegularVisitorSearchResult> searchByGUID(String visitorGUID) {
        return Single.create(new SingleOnSubscribe<RegularVisitorSearchResult>() {
            @Override
            public void subscribe(SingleEmitter<RegularVisitorSearchResult> emitter) throws Exception {
                // Guard runs at subscription time, so a repository already disposed reports a
                // RealmException through the stream rather than throwing to the caller.
                if (mRealm == null || mRealm.isClosed()) {
                    emitter.onError(new RealmException("Realm == null or Realm.isClosed"));
                    return;
                }

                try {
                    // A null or empty GUID becomes a stream error instead of a null result, which
                    // lets callers tell "bad input" apart from "not found".
                    if (StringHelper.isNullOrEmpty(visitorGUID))
                        throw new Exception("NullVisitorGUIDException");

                    // Search Realm for records
                    RegularVisitorContract result = _searchByGUID(visitorGUID);

                    // Detach data to cache it
                    // so it does not get cleared after the thread is closed
                    if (result != null)
                        result = RealmHelper.copyFromRealm(result);

                    // Reached with result == null when _searchByGUID finds no match or fails, so
                    // subscribers must check the wrapped contract rather than rely on onError.
                    RegularVisitorSearchResult searchResult = new RegularVisitorSearchResult(result);
                    emitter.onSuccess(searchResult);
                } catch (Exception ex) {
                    emitter.onError(ex);
                }
            }
        });
    }

    /** Fetches the Regular Visitors from the cloud and maps them to contracts */
    public Single<List<RegularVisitorContract>> get() {
        // Turns the raw server rows from R_FetchRegulars into RegularVisitorContract objects ready
        // for cache; any network or parsing error from upstream passes through unchanged and is
        // only logged by doOnError.
        return R_FetchRegulars()
                .flatMap(new Function<List<VisitorArrayItem>, Single<List<RegularVisitorContract>>>() {
                    @Override
                    public Single<List<RegularVisitorContract>> apply(List<VisitorArrayItem> arrayItems) throws Exception {
                        // Built fresh for each emission, so an empty or null upstream list yields
                        // an empty list rather than an error.
                        List<RegularVisitorContract> regulars = new ArrayList<>();
                        // The null check keeps a null upstream list from failing the stream;
                        // R_FetchRegulars itself emits an empty list rather than null.
                        if (arrayItems != null) {
                            for (VisitorArrayItem arrayItem : arrayItems) {
                                // Each item is mapped inside its own try, so one bad row is
                                // recorded and skipped while the remaining rows are still
                                // returned.
                                try {
                                    // The visitor GUID is passed to the constructor rather than
                                    // set afterwards; the other visitor fields are copied over one
                                    // to one.
                                    RegularVisitorContract regular = new RegularVisitorContract(arrayItem.VisitorGuid);
                                    regular.setContactNumber(arrayItem.ContactNumber);
                                    regular.setCreationDate(arrayItem.CreationDate);
                                    regular.setGender(arrayItem.Gender);
                                    regular.setPersonIdentifier(arrayItem.PersonIdentifier);
                                    regular.setVehicleMake(arrayItem.VehicleMake);
                                    regular.setVehicleRegNo(arrayItem.VehicleRegNo);
                                    regular.setVisitorName(arrayItem.VisitorName);
                                    regular.setStatus(arrayItem.Status);
                                    regular.setFacialTemplatePhotoGuid(arrayItem.FacialTemplatePhotoGuid);
                                    regular.setNPRFacialTemplatePhotoGuid(arrayItem.NPRFacialTemplatePhotoGuid);
                                    regular.setNPRPhotoGuid(arrayItem.NPRPhotoGuid);
                                    // Rows parsed without a Schedule object, or whose schedule
                                    // parsing failed, leave the contract with no schedule set.
                                    if (arrayItem.VisitorSchedule != null) {
                                        RegularVisitorScheduleContract schedule = new RegularVisitorScheduleContract(arrayItem.VisitorSchedule.VisitorScheduleGuid);
                                        schedule.setAfterHours(arrayItem.VisitorSchedule.AfterHours);
                                        schedule.setAmenities(arrayItem.VisitorSchedule.Amenities);
                                        schedule.setApproved(arrayItem.VisitorSchedule.Approved);
                                        schedule.setComments(arrayItem.VisitorSchedule.Comments);
                                        schedule.setPIN(arrayItem.VisitorSchedule.PIN);
                                        schedule.setEndDate(arrayItem.VisitorSchedule.EndDate);
                                        schedule.setStartDate(arrayItem.VisitorSchedule.StartDate);
                                        schedule.setMonday(arrayItem.VisitorSchedule.Monday);
                                        schedule.setTuesday(arrayItem.VisitorSchedule.Tuesday);
                                        schedule.setWednesday(arrayItem.VisitorSchedule.Wednesday);
                                        schedule.setThursday(arrayItem.VisitorSchedule.Thursday);
                                        schedule.setFriday(arrayItem.VisitorSchedule.Friday);
                                        schedule.setSaturday(arrayItem.VisitorSchedule.Saturday);
                                        schedule.setSunday(arrayItem.VisitorSchedule.Sunday);
                                        schedule.setPurposes(arrayItem.VisitorSchedule.Purposes);
                                        schedule.setRepeat(arrayItem.VisitorSchedule.Repeat);
                                        schedule.setVehicleMake(arrayItem.VisitorSchedule.VehicleMake);
                                        schedule.setVehicleRegNo(arrayItem.VisitorSchedule.VehicleRegNo);
                                        schedule.setVisitorName(arrayItem.VisitorSchedule.VisitorName);

                                        // Day time codes are copied as parsed; R_FetchRegulars
                                        // fills any missing or null one with the literal
                                        // "Disabled".
                                        schedule.setMondayTimeCode(arrayItem.VisitorSchedule.MondayTimeCode);
                                        schedule.setTuesdayTimeCode(arrayItem.VisitorSchedule.TuesdayTimeCode);
                                        schedule.setWednesdayTimeCode(arrayItem.VisitorSchedule.WednesdayTimeCode);
                                        schedule.setThursdayTimeCode(arrayItem.VisitorSchedule.ThursdayTimeCode);
                                        schedule.setFridayTimeCode(arrayItem.VisitorSchedule.FridayTimeCode);
                                        schedule.setSaturdayTimeCode(arrayItem.VisitorSchedule.SaturdayTimeCode);
                                        schedule.setSundayTimeCode(arrayItem.VisitorSchedule.SundayTimeCode);

                                        // A schedule counts as advanced when at least one day has
                                        // a real time code: all seven "Disabled" gives false,
                                        // while Monday "X" with the other six "Disabled" gives
                                        // true. A null time code would throw here, and the outer
                                        // catch then drops the whole visitor.
                                        if (arrayItem.VisitorSchedule.MondayTimeCode.equals("Disabled") &&
                                                arrayItem.VisitorSchedule.TuesdayTimeCode.equals("Disabled") &&
                                                arrayItem.VisitorSchedule.WednesdayTimeCode.equals("Disabled") &&
                                                arrayItem.VisitorSchedule.ThursdayTimeCode.equals("Disabled") &&
                                                arrayItem.VisitorSchedule.FridayTimeCode.equals("Disabled") &&
                                                arrayItem.VisitorSchedule.SaturdayTimeCode.equals("Disabled") &&
                                                arrayItem.VisitorSchedule.SundayTimeCode.equals("Disabled"))
                                            arrayItem.VisitorSchedule.isAdvancedSchedule = false;
                                        else
                                            arrayItem.VisitorSchedule.isAdvancedSchedule = true;

                                        // The flag is computed on the source VisitorSchedule first
                                        // and then copied, so the array item and the contract
                                        // agree.
                                        schedule.setBiometric(arrayItem.VisitorSchedule.biometric);
                                        schedule.setIsAdvancedSchedule(arrayItem.VisitorSchedule.isAdvancedSchedule);
                                        regular.setSchedule(schedule);
                                    }

                                    // Added only after every setter succeeded; a failure anywhere
                                    // above leaves this visitor out of the emitted list.
                                    regulars.add(regular);
                                } catch (Exception ex) {
                                    // Mapping failures go to crash reporting instead of the
                                    // stream, so a partly bad response still completes
                                    // successfully.
                                    Crashlytics.getInstance().recordException(ex);
                                }
                            }
                        }

                        // Wrapped in Single.just only to fit flatMap; the list is fully built
                        // before any subscriber sees it.
                        return Single.just(regulars);
                    }
                })
                .doOnSuccess(regulars -> {
                    // Logs the count after mapping, which can be smaller than the number of server
                    // rows when items were skipped.
                    Log.d(TAG, "[fetchRegularVisitors] FetchedRegulars: " + regulars.size());
                })
                .doOnError(error -> {
                    Log.d(TAG, "[fetchRegularVisitors] Exception: " + error.toString());
                });
    }

    /**
     * Asks the server to pre-book the visitor identified by its PersonIdentifier for the current
     * member, and emits an AddScheduleResult with the visitor GUID, server message and raw JSON
     * body; nothing is written to Realm here.
     */
    @Override
    public Single<AddScheduleResult> addSchedule(String phoneNumber, RegularVisitorContract visitor) {
        RegularVisitorContract visitorCopy = RealmHelper.copyFromRealm(visitor);
        // Both values are read from the passed object before the request is built, so a managed
        // contract must be read on the thread owning its Realm.
        String visitorGuid = visitor.realmGet$VisitorGuid();
        String personIdentifier = visitor.realmGet$PersonIdentifier();

        //  =========================================================================================
        //  POST Contacts/PreBookFavorite
        //  -----------------------------------------------------------------------------------------

        // Prepare request
        String baseUrl = AppData.getInstance().getBaseUrl();
        // The signed-in member number is sent as the ContactNumber query value, while the visitor
        // is identified only by PersonIdentifier.
        String memberNumber = AppData.getInstance().getMemberNumber();

        // The base URL is joined directly with the path, so it must already end with a separator;
        // with base "B/", member "M" and identifier "P" the result is
        // "B/Contacts/PreBookFavorite?ContactNumber=M&PersonIdentifier=P".
        String url = MessageFormat.format("{0}Contacts/PreBookFavorite?ContactNumber={1}&PersonIdentifier={2}",
                baseUrl, memberNumber, personIdentifier);

        // Posts with a null body, so every parameter travels in the query string.
        return HttpClientHelper.volleyPOSTWithObservable(url, null)
                .flatMap(new Function<HttpResponseResult, Single<AddScheduleResult>>() {
                    @Override
                    public Single<AddScheduleResult> apply(HttpResponseResult httpResponseResult) throws Exception {
                        //  -------------------------------------------------------------------------
                        //  VALIDATE: Result not NULL
                        //  -------------------------------------------------------------------------
                        if (httpResponseResult != null) {
                            //  ---------------------------------------------------------------------
                            //  VALIDATE: Response has NO exception.
                            //  ---------------------------------------------------------------------
                            if (httpResponseResult.Error == null) {
                                //  -------------------------------------------------------------
                                //  Extract Response Data.
                                //  -------------------------------------------------------------
                                int returnCode = httpResponseResult.getReturnCode();
                                // The raw response body; an empty body counts as failure below
                                // even with a 200 code.
                                String json = httpResponseResult.getContent();
                                // The server message is carried on success and becomes the
                                // exception text on failure.
                                String message = httpResponseResult.getMessage();

                                //  -------------------------------------------------------------
                                //  VALIDATE: Result from Server is OK and Json is NOT empty.
                                //  -------------------------------------------------------------
                                if (returnCode == 200 && !StringHelper.isNullOrEmpty(json)) {
                                    // Success needs both a 200 return code and a non-empty body;
                                    // the GUID captured before the request identifies which
                                    // visitor this result belongs to.
                                    return Single.just(new AddScheduleResult(visitorGuid, message, json));
                                }
                                //  -------------------------------------------------------------
                                //  FAIL: Result from Server is NOT OK.
                                //  -------------------------------------------------------------
                                else {
                                    // A non-200 code and an empty body on a 200 code both end here
                                    // as an InternalServerException carrying the server message.
                                    return Single.error(new InternalServerException(message));
                                }
                            }
                            //  ---------------------------------------------------------------------
                            //  FAIL: Response has exception.
                            //  ---------------------------------------------------------------------
                            else {
                                // Transport-level errors reported by the HTTP helper are forwarded
                                // unchanged.
                                return Single.error(httpResponseResult.Error);
                            }
                        }
                        //  -------------------------------------------------------------------------
                        //  FAIL: Result is NULL.
                        //  -------------------------------------------------------------------------
                        else {
                            // A null response object is turned into an error so subscribers never
                            // receive a null value.
                            return Single.error(new InternalServerException("NoResultException"));
                        }
                    }
                });
    }

    /** Fetches the list of Regular Visitors from the cloud */
    private Single<List<VisitorArrayItem>> R_FetchRegulars() {
        // Fetches the member's regular visitors from the Contacts/FavoriteVisitors endpoint and
        // parses each JSON object into a VisitorArrayItem; per-row failures are logged and skipped
        // rather than failing the stream.
        String url = APIHelper.getBaseUrlWithPathString("Contacts/FavoriteVisitors");
        // The form body is empty: the request carries no filter parameters.
        Map<String, String> formData = new HashMap<>();
        // The HTTP call starts on subscription, and parsing runs inside the nested Single.create
        // once the response arrives.
        return HttpClientHelper.volleyPOSTFormDataWithObservable(url, formData)
                .flatMap(new Function<HttpResponseResult, Single<List<VisitorArrayItem>>>() {
                    @Override
                    public Single<List<VisitorArrayItem>> apply(HttpResponseResult result) throws Exception {
                        // Parsing happens inside Single.create so the emitter can report either
                        // the item list or the upstream error with one code path.
                        return Single.create(new SingleOnSubscribe<List<VisitorArrayItem>>() {
                            @Override
                            public void subscribe(SingleEmitter<List<VisitorArrayItem>> emitter) throws Exception {
                                if (result != null) {
                                    if (result.Error == null) {
                                        //  -------------------------------------------------
                                        //  Extract Response Data.
                                        //  -------------------------------------------------
                                        if (result.JSONArrayResult != null) {
                                            // Collects only rows whose top-level fields parsed;
                                            // rows with a broken schedule are still kept.
                                            List<VisitorArrayItem> items = new ArrayList<>();

                                            // Walks the array by index because the response is a
                                            // JSON array; each element is expected to be a JSON
                                            // object.
                                            for (int i = 0; i < result.JSONArrayResult.length(); i++) {
                                                // The per-row try means a non-object element or a
                                                // bad top-level field skips only that row.
                                                try {
                                                    //  -------------------------------------
                                                    //  Extract Object from Array
                                                    //  -------------------------------------
                                                    JSONObject item = (JSONObject)result.JSONArrayResult.get(i);
                                                    // A fresh row per element; fields absent from the
                                                    // JSON stay at VisitorArrayItem's defaults.
                                                    VisitorArrayItem row = new VisitorArrayItem();

                                                    //  -------------------------------------
                                                    //  Extract Data
                                                    //  -------------------------------------
                                                    row.VisitorGuid = JSONHelper.getString(item, "VisitorGuid");
                                                    row.VisitorName = JSONHelper.getString(item, "VisitorName");
                                                    row.PersonIdentifier = JSONHelper.getString(item, "PersonIdentifier");
                                                    row.ContactNumber = JSONHelper.getString(item, "ContactNumber");
                                                    // The JSON key StatusMessage feeds the Status field,
                                                    // so the field and key names differ here.
                                                    row.Status = JSONHelper.getString(item, "StatusMessage");
                                                    // The three photo GUID keys are optional; the has
                                                    // checks leave the row's fields untouched when the
                                                    // server omits them.
                                                    if (item.has("FacialTemplatePhotoGuid"))
                                                        row.FacialTemplatePhotoGuid = JSONHelper.getString(item, "FacialTemplatePhotoGuid");
                                                    if (item.has("NPRFacialTemplatePhotoGuid"))
                                                        row.NPRFacialTemplatePhotoGuid = JSONHelper.getString(item, "NPRFacialTemplatePhotoGuid");
                                                    if (item.has("NPRPhotoGuid"))
                                                        row.NPRPhotoGuid = JSONHelper.getString(item, "NPRPhotoGuid");

                                                    //  -------------------------------------
                                                    //  Extract Schedule Object
                                                    //  -------------------------------------
                                                    try {
                                                        // isNull is true both for a missing key and for an
                                                        // explicit JSON null, so either case leaves the row
                                                        // without a schedule.
                                                        if (!item.isNull("Schedule")) {
                                                            // Despite the local name, Schedule is read as a
                                                            // single JSON object, not an array.
                                                            JSONObject jsonScheduleArray = item.getJSONObject("Schedule");
                                                            // A fresh schedule object; it is attached to the row
                                                            // only after every field below has parsed.
                                                            VisitorSchedule schedule = new VisitorSchedule();

                                                            schedule.VisitorScheduleGuid = JSONHelper.getString(jsonScheduleArray, "VisitorScheduleGuid");
                                                            schedule.VisitorName = JSONHelper.getString(jsonScheduleArray, "VisitorName");
                                                            schedule.StartDate = JSONHelper.getDate(jsonScheduleArray, "StartDate");
                                                            schedule.EndDate = JSONHelper.getDate(jsonScheduleArray, "EndDate");
                                                            // JSONObject.getBoolean throws when the key is
                                                            // missing or not a boolean, which aborts the whole
                                                            // schedule but not the row, through the inner catch.
                                                            schedule.Repeat = jsonScheduleArray.getBoolean("Repeat");
                                                            schedule.AfterHours = jsonScheduleArray.getBoolean("AfterHours");
                                                            schedule.Monday = jsonScheduleArray.getBoolean("Monday");
                                                            schedule.Tuesday = jsonScheduleArray.getBoolean("Tuesday");
                                                            schedule.Wednesday = jsonScheduleArray.getBoolean("Wednesday");
                                                            schedule.Thursday = jsonScheduleArray.getBoolean("Thursday");
                                                            schedule.Friday = jsonScheduleArray.getBoolean("Friday");
                                                            schedule.Saturday = jsonScheduleArray.getBoolean("Saturday");
                                                            schedule.Sunday = jsonScheduleArray.getBoolean("Sunday");
                                                            schedule.Comments = JSONHelper.getString(jsonScheduleArray, "Comments");
                                                            // Comma-separated text becomes a list: "A,B" gives
                                                            // [A, B]; a missing key falls back to "", for which
                                                            // TextUtils.split returns an empty array, so the
                                                            // list is empty rather than null.
                                                            schedule.Purposes = new ArrayList<String>(Arrays.asList(TextUtils.split(jsonScheduleArray.optString("PurposeOfVisit", ""), ",")));
                                                            // Amenities follow the same comma-split rule as
                                                            // purposes, with an empty list when the key is
                                                            // absent.
                                                            schedule.Amenities = new ArrayList<String>(Arrays.asList(TextUtils.split(jsonScheduleArray.optString("Amenities", ""), ",")));
                                                            schedule.PIN = JSONHelper.getString(jsonScheduleArray, "PIN");
                                                            schedule.VehicleRegNo = JSONHelper.getString(jsonScheduleArray, "VehicleRegNo");
                                                            schedule.VehicleMake = JSONHelper.getString(jsonScheduleArray, "VehicleMake");
                                                            // Approved may stay unset, so a null here means the
                                                            // server sent no decision either way.
                                                            schedule.Approved = JSONHelper.getNullableBoolean(jsonScheduleArray, "Approved");

                                                            // Each day's time code falls back to the literal
                                                            // "Disabled" when the key is missing or null; get
                                                            // relies on this value to decide isAdvancedSchedule.
                                                            if (JSONHelper.hasStringNotNull(jsonScheduleArray, "Monday_TimeCode"))
                                                                schedule.MondayTimeCode = JSONHelper.getString(jsonScheduleArray, "Monday_TimeCode");
                                                            else
                                                                schedule.MondayTimeCode = "Disabled";
                                                            if (JSONHelper.hasStringNotNull(jsonScheduleArray, "Tuesday_TimeCode"))
                                                                schedule.TuesdayTimeCode = JSONHelper.getString(jsonScheduleArray, "Tuesday_TimeCode");
                                                            else
                                                                schedule.TuesdayTimeCode = "Disabled";
                                                            if (JSONHelper.hasStringNotNull(jsonScheduleArray, "Wednesday_TimeCode"))
                                                                schedule.WednesdayTimeCode = JSONHelper.getString(jsonScheduleArray, "Wednesday_TimeCode");
                                                            else
                                                                schedule.WednesdayTimeCode = "Disabled";
                                                            if (JSONHelper.hasStringNotNull(jsonScheduleArray, "Thursday_TimeCode"))
                                                                schedule.ThursdayTimeCode = JSONHelper.getString(jsonScheduleArray, "Thursday_TimeCode");
                                                            else
                                                                schedule.ThursdayTimeCode = "Disabled";
                                                            if (JSONHelper.hasStringNotNull(jsonScheduleArray, "Friday_TimeCode"))
                                                                schedule.FridayTimeCode = JSONHelper.getString(jsonScheduleArray, "Friday_TimeCode");
                                                            else
                                                                schedule.FridayTimeCode = "Disabled";
                                                            if (JSONHelper.hasStringNotNull(jsonScheduleArray, "Saturday_TimeCode"))
                                                                schedule.SaturdayTimeCode = JSONHelper.getString(jsonScheduleArray, "Saturday_TimeCode");
                                                            else
                                                                schedule.SaturdayTimeCode = "Disabled";
                                                            if (JSONHelper.hasStringNotNull(jsonScheduleArray, "Sunday_TimeCode"))
                                                                schedule.SundayTimeCode = JSONHelper.getString(jsonScheduleArray, "Sunday_TimeCode");
                                                            else
                                                                schedule.SundayTimeCode = "Disabled";

                                                            // A missing Biometric key reads as false through the
                                                            // default argument instead of throwing.
                                                            schedule.biometric = JSONHelper.getBoolean(jsonScheduleArray, "Biometric", false);

                                                            // Set last, so a row carries either a fully parsed
                                                            // schedule or none at all.
                                                            row.VisitorSchedule = schedule;
                                                        }
                                                    } catch (Exception ex) {
                                                        // Schedule failures are logged and reported but
                                                        // swallowed, so the visitor is still listed without
                                                        // a schedule.
                                                        Log.e(TAG, ex.toString());
                                                        Crashlytics.getInstance().recordException(ex);
                                                    }

                                                    // Runs even when the schedule block failed, because
                                                    // that failure was caught just above.
                                                    items.add(row);
                                                } catch (Exception ex) {
                                                    // Row-level failures drop only this element; the
                                                    // loop carries on with the next index.
                                                    Log.e(TAG, ex.toString());
                                                    Crashlytics.getInstance().recordException(ex);
                                                }
                                            }

                                            // Emits whatever rows survived, which may be an empty
                                            // list when every element failed.
                                            emitter.onSuccess(items);
                                        }
                                        //  -------------------------------------------------
                                        //  FAIL: JSONArrayResult IS NULL
                                        //  -------------------------------------------------
                                        else {
                                            // A response with no JSON array is treated as "no
                                            // visitors" and succeeds with an empty list instead of
                                            // failing.
                                            emitter.onSuccess(new ArrayList<VisitorArrayItem>());
                                        }
                                    }
                                    //  -------------------------------------------------------------
                                    //  FAIL: Response has exception.
                                    //  -------------------------------------------------------------
                                    else {
                                        // The HTTP helper's error object is passed on as it is.
                                        emitter.onError(result.Error);
                                    }
                                }
                                //  -------------------------------------------------------------
                                //  FAIL: Result is NULL.
                                //  -------------------------------------------------------------
                                else {
                                    // A null response becomes an InternalServerException so
                                    // downstream sees an error rather than a null list.
                                    emitter.onError(new InternalServerException("NullResultException"));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Searches the local stored Regular Visitors by the search query.
     */
    @Override
    public Single<SearchResult<RegularVisitorContract>> search(String searchQuery) {
        // Runs count on an io thread first, then builds the live query; with no matches it skips
        // the query, otherwise the match count and the async RealmResults are emitted together.
        return count(searchQuery).subscribeOn(Schedulers.io())
                .flatMap(new Function<Integer, Single<SearchResult<RegularVisitorContract>>>() {
                    @Override
                    public Single<SearchResult<RegularVisitorContract>> apply(Integer count) throws Exception {
                        // Zero matches short-circuits with null results, so consumers must handle
                        // a null collection when the count is 0.
                        if (count == 0) {
                            return Single.just(new SearchResult<>(searchQuery, count, null));
                        }

                        // The query step is forced onto the Android main thread because it uses
                        // mRealm and findAllAsync, which need the thread that owns mRealm and a
                        // Looper to deliver async results.
                        return Single.create(new SingleOnSubscribe<SearchResult<RegularVisitorContract>>() {
                            @Override
                            public void subscribe(SingleEmitter<SearchResult<RegularVisitorContract>> emitter) throws Exception {
                                // mRealm is checked at subscription time because dispose may
                                // already have closed it.
                                if (mRealm == null || mRealm.isClosed()) {
                                    emitter.onError(new RealmException("Realm == null or Realm.isClosed"));
                                    return;
                                }

                                try {
                                    RealmResults<RegularVisitorContract> results = null;
                                    // A null or empty query lists every stored visitor; otherwise
                                    // the three text fields are matched.
                                    if (!StringHelper.isNullOrEmpty(searchQuery)) {
                                        // Case-insensitive substring match on any of the three
                                        // fields: query "ann" matches a VisitorName of "Joanne" or
                                        // a PersonIdentifier containing "ANN".
                                        results = mRealm.where(RegularVisitorContract.class)
                                                .contains("PersonIdentifier", searchQuery, Case.INSENSITIVE)
                                                .or()
                                                .contains("VisitorName", searchQuery, Case.INSENSITIVE)
                                                .or()
                                                .contains("ContactNumber", searchQuery, Case.INSENSITIVE)
                                                .findAllAsync();
                                    } else {
                                        // No filter: every stored visitor, loaded asynchronously
                                        // like the filtered branch.
                                        results = mRealm.where(RegularVisitorContract.class)
                                                .findAllAsync();
                                    }

                                    // The results are managed and load asynchronously on mRealm,
                                    // so they stay valid only while mRealm is open and are read on
                                    // its thread; count comes from a separate synchronous query.
                                    SearchResult<RegularVisitorContract> result = new SearchResult(searchQuery, count, results);
                                    emitter.onSuccess(result);
                                } catch (Exception ex) {
                                    emitter.onError(ex);
                                }
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /**
     * Gets the total count of the results
     * of the current search query applied.
     */
    private Single<Integer> count(String searchQuery) {
        // Counts stored visitors synchronously on the subscribing thread using the same
        // three-field filter as search, so the count and the later query agree.
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                // A private default instance opened and closed by try-with-resources lets this run
                // on the io thread that search subscribes it on, without touching mRealm.
                try (Realm realm = Realm.getDefaultInstance()) {
                    // With a non-empty query the filtered count is emitted first, and that is the
                    // value the subscriber receives.
                    if (!StringHelper.isNullOrEmpty(searchQuery)) {
                        int totalCount = realm.where(RegularVisitorContract.class)
                                .contains("PersonIdentifier", searchQuery, Case.INSENSITIVE)
                                .or()
                                .contains("VisitorName", searchQuery, Case.INSENSITIVE)
                                .or()
                                .contains("ContactNumber", searchQuery, Case.INSENSITIVE)
                                .findAll().size();
                        emitter.onSuccess(totalCount);
                    }

                    // Counts every stored visitor; for a null or empty query this is the value
                    // delivered.
                    int totalCount = realm.where(RegularVisitorContract.class)
                            .findAll().size();
                    emitter.onSuccess(totalCount);
                } catch (Exception ex) {
                    // Any Realm failure, such as opening the instance or running the query, is
                    // reported as a stream error.
                    emitter.onError(ex);
                }
            }
        });
    }

    /**
     * Asks the server to drop the regular visitor, then deletes the matching local record; emits a
     * RemoveRegularResult with a null error on success.
     */
    @Override
    public Single<RemoveRegularResult> remove(String visitorGuid, String personIdentifier) {
        String formURL = APIHelper.getBaseUrlWithPathString("Contacts/RemoveFavorite");
        Map<String, String> formData = new HashMap<>();
        // Only PersonIdentifier goes to the server, while the local delete below matches both
        // visitorGuid and personIdentifier.
        formData.put("PersonIdentifier", personIdentifier);

        return HttpClientHelper.volleyPOSTFormDataWithObservable(formURL, formData)
                .flatMap(new Function<HttpResponseResult, Single<RemoveRegularResult>>() {
                    @Override
                    public Single<RemoveRegularResult> apply(HttpResponseResult result) throws Exception {
                        //  -------------------------------------------------------------------------
                        //  VALIDATE: Result not NULL
                        //  -------------------------------------------------------------------------
                        if (result != null) {
                            //  ---------------------------------------------------------------------
                            //  VALIDATE: Response has NO exception.
                            //  ---------------------------------------------------------------------
                            if (result.Error == null) {
                                int returnCode = result.getReturnCode();
                                String message = result.getMessage();

                                //  -------------------------------------------------------------
                                //  VALIDATE: Result from Server is OK
                                //  -------------------------------------------------------------
                                if (returnCode == 200) {
                                    // A separate instance is opened here because the callback runs
                                    // on whatever thread the HTTP result arrives on, not
                                    // necessarily mRealm's thread.
                                    Realm ri = null;
                                    try {
                                        ri = Realm.getDefaultInstance();

                                        // executeTransaction runs synchronously and commits before
                                        // returning, so the local delete is done by the time the
                                        // result is emitted.
                                        ri.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                // Both identifiers must match; a record whose GUID
                                                // matches but whose PersonIdentifier differs is left
                                                // in place.
                                                RegularVisitorContract item = realm.where(RegularVisitorContract.class)
                                                        .equalTo("VisitorGuid", visitorGuid)
                                                        .and()
                                                        .equalTo("PersonIdentifier", personIdentifier)
                                                        .findFirst();
                                                // A record already missing locally is not an error:
                                                // the server removal still counts as success.
                                                if (item != null) {
                                                    item.deleteFromRealm();
                                                }
                                            }
                                        });

                                        // The null error marks success; failures in this method
                                        // travel through Single.error instead.
                                        return Single.just(new RemoveRegularResult(visitorGuid, null));
                                    } catch (Exception ex) {
                                        // Local Realm failures surface as stream errors even
                                        // though the server already removed the visitor.
                                        return Single.error(ex);
                                    } finally {
                                        // Closed on every path, including the return statements
                                        // above, because finally runs after the return value is
                                        // computed.
                                        if (ri != null)
                                            ri.close();
                                    }
                                }
                                //  -------------------------------------------------------------
                                //  FAIL: Result from Server is NOT OK.
                                //  -------------------------------------------------------------
                                else {
                                    // A non-200 code becomes a plain Exception holding the server
                                    // message, and no local change is made.
                                    return Single.error(new Exception(message));
                                }
                            }
                            //  ---------------------------------------------------------------------
                            //  FAIL: Response has exception.
                            //  ---------------------------------------------------------------------
                            else {
                                // Transport errors from the HTTP helper pass through unchanged.
                                return Single.error(result.Error);
                            }
                        }
                        //  -------------------------------------------------------------------------
                        //  FAIL: Result is NULL.
                        //  -------------------------------------------------------------------------
                        else {
                            // A null response becomes an InternalServerException rather than a
                            // null result.
                            return Single.error(new InternalServerException("NullResultException"));
                        }
                    }
                });
    }

    /**
     * Asks the server to remove one schedule and, only if it agrees, deletes the local schedule
     * record; a server refusal arrives as a successful result carrying an error, not as onError.
     */
    @Override
    public Single<RemoveScheduleResult> removeSchedule(String visitorGuid, String visitorScheduleGuid) {
        String url = APIHelper.getBaseUrlWithPathString("Contacts/RemoveSchedule");
        HashMap<String, String> formData = new HashMap<>();
        // The request identifies the schedule alone; visitorGuid is used only to label the result.
        formData.put("VisitorScheduleGuid", visitorScheduleGuid);

        return HttpClientHelper.volleyPOSTFormDataWithObservable(url, formData)
                .flatMap(new Function<HttpResponseResult, Single<RemoveScheduleResult>>() {
                    @Override
                    public Single<RemoveScheduleResult> apply(HttpResponseResult result) throws Exception {
                        //  -------------------------------------------------------------------------
                        //  VALIDATE: Result not NULL
                        //  -------------------------------------------------------------------------
                        if (result != null) {
                            //  ---------------------------------------------------------------------
                            //  VALIDATE: Response has NO exception.
                            //  ---------------------------------------------------------------------
                            if (result.Error == null) {
                                int returnCode = result.getReturnCode();
                                String message = result.getMessage();

                                //  -------------------------------------------------------------
                                //  VALIDATE: Result from Server is OK
                                //  -------------------------------------------------------------
                                if (returnCode == 200) {
                                    // A 200 code yields a result with no error, which the next
                                    // flatMap takes as permission to delete locally.
                                    return Single.just(new RemoveScheduleResult(visitorGuid));
                                }
                                //  -------------------------------------------------------------
                                //  FAIL: Result from Server is NOT OK.
                                //  -------------------------------------------------------------
                                else {
                                    // Non-200 answers are wrapped in RemoveScheduleException
                                    // inside a successful emission, so subscribers must inspect
                                    // getError to see the refusal.
                                    return Single.just(new RemoveScheduleResult(visitorGuid, new RemoveScheduleException(message)));
                                }
                            }
                            //  ---------------------------------------------------------------------
                            //  FAIL: Response has exception.
                            //  ---------------------------------------------------------------------
                            else {
                                // Transport errors are the only server-side failures sent through
                                // onError.
                                return Single.error(result.Error);
                            }
                        }
                        //  -------------------------------------------------------------------------
                        //  FAIL: Result is NULL.
                        //  -------------------------------------------------------------------------
                        else {
                            // A null response is turned into an InternalServerException.
                            return Single.error(new InternalServerException("NullResultException"));
                        }
                    }
                })
                .flatMap(result -> {
                    // The local delete runs only when the server reported no error, and the same
                    // result object is then re-emitted once it completes.
                    if (result.getError() == null) {
                        return _removeSchedule(visitorScheduleGuid)
                                .andThen(Single.just(result));
                    } else {
                        // A refused removal is passed on untouched and local data stays as it was.
                        return Single.just(result);
                    }
                });
    }

    /**
     * Removes the locally stored Schedule.
     */
    private Completable _removeSchedule(String visitorScheduleGuid) {
        // Deletes the first stored schedule whose VisitorScheduleGuid matches, in its own Realm
        // instance; completes normally when no schedule matches.
        return Completable.create(e -> {
            Realm ri = null;
            try {
                // A private default instance keeps this independent of mRealm and of the thread
                // the stream runs on.
                ri = Realm.getDefaultInstance();
                // The transaction is synchronous, so the delete has run and committed by the time
                // this call returns.
                ri.executeTransaction(realm -> {
                    try {
                        RegularVisitorScheduleContract item = realm.where(RegularVisitorScheduleContract.class)
                                .equalTo("VisitorScheduleGuid", visitorScheduleGuid)
                                .findFirst();
                        // A schedule already absent locally still completes normally.
                        if (item != null) {
                            item.deleteFromRealm();
                        }
                        // Completion is signalled from inside the transaction block, right after
                        // the delete.
                        e.onComplete();
                    } catch (Exception ex) {
                        // Lookup or delete exceptions are sent to the emitter here, so
                        // executeTransaction sees no exception from this block.
                        e.onError(ex);
                    }
                });
            } catch (Exception ex) {
                // Catches failures in opening the instance or running the transaction itself.
                e.onError(ex);
            } finally {
                // Closed in finally so the private instance is released whether the transaction
                // succeeded or not.
                if (ri != null)
                    ri.close();
            }
        });
    }

    /**
     * Reloads visitors from the server into Realm when forced, when no refresh has succeeded yet,
     * or when the last one is older than the configured cutoff; otherwise completes at once
     * without any network call.
     */
    @Override
    public Completable refresh(boolean forceRefresh) {
        // A null timestamp or forceRefresh alone is enough to refetch; otherwise the stored time
        // must be before the cutoff DateHelper.addHour derives from now and
        // invalidateCacheTimeInHours.
        if ((timestampRefresh == null || timestampRefresh.before(DateHelper.addHour(new Date(), this.invalidateCacheTimeInHours))) || forceRefresh) {
            // The whole fetch and cache chain is subscribed on an io thread, so the network call
            // and the Realm write both run off the caller's thread.
            return get()
                    .flatMapCompletable(new Function<List<RegularVisitorContract>, CompletableSource>() {
                        @Override
                        public CompletableSource apply(List<RegularVisitorContract> data) throws Exception {
                            // The timestamp is set only after the cache write completes, so a
                            // failed fetch or write leaves the next call free to retry.
                            return cache(data)
                                    .doOnComplete(new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            // Written from the io thread that ran the chain; later
                                            // refresh calls read it to decide whether to skip.
                                            timestampRefresh = new Date();
                                        }
                                    });
                        }
                    })
                    .subscribeOn(Schedulers.io());
        }
        else {
            // Fresh data: nothing is fetched and the returned Completable completes immediately.
            return Completable.complete();
        }
    }

    /**
     * Writes the given visitors into Realm in one transaction using their primary keys, so
     * existing rows are replaced and new ones inserted.
     */
    @Override
    public Completable cache(List<RegularVisitorContract> data) {
        return Completable.create(emitter -> {
            // try-with-resources guarantees the private instance is closed even when the
            // transaction throws.
            try (Realm ri = Realm.getDefaultInstance()) {
                ri.executeTransaction(realm -> {
                    // Upsert only: stored visitors missing from data are left in place, so a
                    // refresh never removes records the server no longer returns.
                    realm.copyToRealmOrUpdate(data);
                });
                emitter.onComplete();
            } catch (Exception ex) {
                // The failure is logged and also sent to the subscriber, so refresh does not
                // update its timestamp.
                Log.d(TAG, "[store] Exception: " + ex.toString());
                emitter.onError(ex);
            }
        });
    }

    /**
     * Posts changed visitor data to the pre-book endpoint and, on success, copies the response
     * body into the stored visitor's schedule comments; emits that body, or an error for non-200
     * codes.
     */
    @Override
    public Single<String> update(String personIdentifier, String visitorGuid, Map<String, Object> data) {
        //  =========================================================================================
        //  POST Contacts/PreBookFavorite
        //  -----------------------------------------------------------------------------------------

        // Prepare request
        String baseUrl = AppData.getInstance().getBaseUrl();
        // The member number becomes the ContactNumber query value, as in addSchedule.
        String memberNumber = AppData.getInstance().getMemberNumber();

        // Same URL shape as addSchedule, built by direct concatenation onto the base URL.
        String url = MessageFormat.format("{0}Contacts/PreBookFavorite?ContactNumber={1}&PersonIdentifier={2}",
                baseUrl, memberNumber, personIdentifier);
        // Unlike addSchedule, the caller's data map is sent as the request body.
        return HttpClientHelper.volleyPOSTWithObservable(url, data)
                .flatMap(new Function<HttpResponseResult, Single<String>>() {
                    @Override
                    public Single<String> apply(HttpResponseResult result) throws Exception {
                        //  -------------------------------------------------------------------------
                        //  VALIDATE: Result not NULL
                        //  -------------------------------------------------------------------------
                        if (result != null) {
                            //  ---------------------------------------------------------------------
                            //  VALIDATE: Response has NO exception.
                            //  ---------------------------------------------------------------------
                            if (result.Error == null) {
                                int returnCode = result.getReturnCode();
                                // Holds the response body, not getMessage, and that body is what
                                // gets stored as the comment and emitted.
                                String message = result.getContent();

                                //  -------------------------------------------------------------
                                //  VALIDATE: Result from Server is OK
                                //  -------------------------------------------------------------
                                if (returnCode == 200) {
                                    // Local update failures are swallowed by both empty catches,
                                    // so a 200 code still emits the message even if Realm was not
                                    // updated.
                                    try (Realm r = Realm.getDefaultInstance()) {
                                        r.executeTransaction(realm -> {
                                            // Update locally stored VisitorSchedule Comment
                                            try {
                                                // The lookup uses mRealm, then the copy detaches it,
                                                // so the edit below happens on a plain object
                                                // outside any transaction.
                                                RegularVisitorContract regular = _searchByGUID(visitorGuid);
                                                regular = RealmHelper.copyFromRealm(regular);
                                                if (regular != null &&
                                                        regular.realmGet$VisitorSchedule() != null) {
                                                    // Only the comment changes; every other field of the
                                                    // detached copy keeps its stored value.
                                                    regular.realmGet$VisitorSchedule().realmSet$Comments(message);
                                                }
                                                // Writing the detached copy back through this
                                                // transaction's realm replaces the stored record by
                                                // primary key.
                                                realm.copyToRealmOrUpdate(regular);
                                            } catch (Exception ex) {
                                            }
                                        });
                                    } catch (Exception ex) {
                                    }

                                    // Emits the response body, the same text just stored as the
                                    // comment.
                                    return Single.just(message);
                                }
                                //  -------------------------------------------------------------
                                //  FAIL: Invalid facial image.
                                //  -------------------------------------------------------------
                                else if (returnCode == 707) {
                                    // Return code 707 gets its own InvalidFacialImageException so
                                    // callers can tell it apart from other server failures.
                                    return Single.error(new InvalidFacialImageException(message));
                                }
                                //  -------------------------------------------------------------
                                //  FAIL: Result from Server is NOT OK.
                                //  -------------------------------------------------------------
                                else {
                                    // Any other non-200 code becomes a plain Exception holding the
                                    // response body.
                                    return Single.error(new Exception(message));
                                }
                            }
                            //  ---------------------------------------------------------------------
                            //  FAIL: Response has exception.
                            //  ---------------------------------------------------------------------
                            else {
                                // Transport errors pass through unchanged.
                                return Single.error(result.Error);
                            }
                        }
                        //  -------------------------------------------------------------------------
                        //  FAIL: Result is NULL.
                        //  -------------------------------------------------------------------------
                        else {
                            // A null response becomes an InternalServerException.
                            return Single.error(new InternalServerException("NullResultException"));
                        }
                    }
                });
    }

    /**
     * Searches the locally stored Regular Visitor by VisitorGuid.
     */
    private RegularVisitorContract _searchByGUID(String guid) {
        // Returns the first stored visitor whose VisitorGuid contains the given text,
        // case-insensitively, as a managed object of mRealm; returns null for an unusable Realm,
        // an empty GUID, no match or a query failure.
        if (this.mRealm == null || this.mRealm.isClosed()) {
            return null;
        }

        try {
            // Null or empty input returns null before querying, since an empty substring would
            // match every record.
            if (StringHelper.isNullOrEmpty(guid))
                return null;

            // Search Realm for records
            return this.mRealm.where(RegularVisitorContract.class).contains("VisitorGuid", guid, Case.INSENSITIVE).findFirst();
        } catch (Exception ex) {
            // Query failures are folded into null, so callers cannot tell an error from "not
            // found".
            return null;
        }
    }

    /**
     * Releases the instance opened in the constructor; after this, searchByGUID and search emit
     * RealmException and _searchByGUID returns null.
     */
    @Override
    public void dispose() {
        // The guard makes repeated dispose calls harmless, because a closed instance is skipped.
        if (this.mRealm != null && !this.mRealm.isClosed()) {
            this.mRealm.close();
        }
    }
}
