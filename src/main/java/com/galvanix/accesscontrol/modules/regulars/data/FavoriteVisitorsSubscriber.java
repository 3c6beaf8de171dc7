/*
 * Turns the HTTP response from the favourite-visitors request into a list of VisitorArrayItem
 * objects, as the body of an RxJava Single. On subscribe it checks the response in order: a null
 * response fails with InternalServerException, a response carrying an Error fails with that error,
 * a missing JSON array succeeds with an empty list, and otherwise each array entry is mapped field
 * by field, including an optional nested Schedule object. Parse failures are logged and sent to
 * Crashlytics instead of failing the Single, so one bad entry does not lose the rest.
 * RegularVisitorsRepository.get creates one instance per response and converts the emitted items
 * into Realm contracts.
 */
package com.galvanix.accesscontrol.modules.regulars.data;

import android.text.TextUtils;
import android.util.Log;

import com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters.VisitorArrayItem;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.lib.VisitorSchedule;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.coms.network.exceptions.InternalServerException;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Nothing runs until the Single built from this is subscribed, and every subscription parses the
 * same stored response again from the start.
 */
class FavoriteVisitorsSubscriber implements SingleOnSubscribe<List<VisitorArrayItem>> {
    final RegularVisitorsRepository repository;
    /**
     * The response to parse; it may be null, which subscribe reports through the emitter instead
     * of throwing.
     */
    final HttpResponseResult result;

    FavoriteVisitorsSubscriber(RegularVisitorsRepository repository, HttpResponseResult result) {
        this.repository = repository;
        this.result = result;
    }

    /**
     * Emits exactly one signal: an error for a null response or one with Error set, otherwise a
     * list, which is empty when there is no JSON array.
     */
    @Override
    public void subscribe(SingleEmitter<List<VisitorArrayItem>> emitter) throws Exception {
        if(result != null){
            if(result.Error == null){
                if(result.JSONArrayResult != null){
                    // An entry is added only after its own fields were read, so a failure inside
                    // the outer try leaves it out; for example, three entries where the second is
                    // not a JSONObject give a list of two.
                    List<VisitorArrayItem> _results = new ArrayList<>();

                    for (int i = 0;i < result.JSONArrayResult.length(); i++) {
                        // A broken entry is reported and skipped; the rest are still parsed.
                        try{
                            // The cast throws ClassCastException when an entry is not an object;
                            // the catch at the end of the loop records it and moves on to the next
                            // index.
                            JSONObject jsonContact = (JSONObject) result.JSONArrayResult.get(i);

                            VisitorArrayItem contact = new VisitorArrayItem();

                            contact.VisitorGuid = JSONHelper.getString(jsonContact, "VisitorGuid");
                            contact.VisitorName = JSONHelper.getString(jsonContact, "VisitorName");
                            contact.PersonIdentifier = JSONHelper.getString(jsonContact, "PersonIdentifier");
                            contact.ContactNumber = JSONHelper.getString(jsonContact, "ContactNumber");
                            contact.Status = JSONHelper.getString(jsonContact, "StatusMessage");

                            // The three photo GUIDs are read only when their key exists, so a
                            // missing key leaves the field at whatever a new VisitorArrayItem
                            // starts with.
                            if(jsonContact.has("FacialTemplatePhotoGuid")) {
                                contact.FacialTemplatePhotoGuid = JSONHelper.getString(jsonContact, "FacialTemplatePhotoGuid");
                            }

                            if(jsonContact.has("NPRFacialTemplatePhotoGuid")) {
                                contact.NPRFacialTemplatePhotoGuid = JSONHelper.getString(jsonContact, "NPRFacialTemplatePhotoGuid");
                            }

                            if(jsonContact.has("NPRPhotoGuid")) {
                                contact.NPRPhotoGuid = JSONHelper.getString(jsonContact, "NPRPhotoGuid");
                            }

                            // isNull is true both for a missing key and for an explicit JSON null,
                            // so either case leaves VisitorSchedule unset.
                            if(!jsonContact.isNull("Schedule")){
                                VisitorSchedule visitorSchedule;

                                // A failure inside this block drops only the schedule: the contact
                                // is still added below, just without VisitorSchedule.
                                try{
                                    JSONObject jsonSchedule = jsonContact.getJSONObject("Schedule");

                                    visitorSchedule = new VisitorSchedule();

                                    visitorSchedule.VisitorScheduleGuid = JSONHelper.getString(jsonSchedule, "VisitorScheduleGuid");
                                    visitorSchedule.VisitorName = JSONHelper.getString(jsonSchedule, "VisitorName");

                                    visitorSchedule.StartDate = JSONHelper.getDate(jsonSchedule, "StartDate");
                                    visitorSchedule.EndDate = JSONHelper.getDate(jsonSchedule, "EndDate");

                                    // getBoolean throws JSONException when a key is missing or not
                                    // a boolean, so all nine of these flags must be present for
                                    // the schedule to be kept.
                                    visitorSchedule.Repeat = jsonSchedule.getBoolean("Repeat");
                                    visitorSchedule.AfterHours = jsonSchedule.getBoolean("AfterHours");
                                    visitorSchedule.Monday = jsonSchedule.getBoolean("Monday");
                                    visitorSchedule.Tuesday =  jsonSchedule.getBoolean("Tuesday");
                                    visitorSchedule.Wednesday =  jsonSchedule.getBoolean("Wednesday");
                                    visitorSchedule.Thursday =  jsonSchedule.getBoolean("Thursday");
                                    visitorSchedule.Friday =  jsonSchedule.getBoolean("Friday");
                                    visitorSchedule.Saturday =  jsonSchedule.getBoolean("Saturday");
                                    visitorSchedule.Sunday =  jsonSchedule.getBoolean("Sunday");

                                    visitorSchedule.Comments = JSONHelper.getString(jsonSchedule, "Comments");

                                    // A comma list becomes a growable list: PurposeOfVisit
                                    // "Meeting,Delivery" gives [Meeting, Delivery]; a missing key
                                    // falls back to "" and TextUtils.split returns no pieces for
                                    // it, giving an empty list.
                                    visitorSchedule.Purposes = new ArrayList<>(Arrays.asList(TextUtils.split(jsonSchedule.optString("PurposeOfVisit", ""), ",")));
                                    visitorSchedule.Amenities =  new ArrayList<>(Arrays.asList(TextUtils.split(jsonSchedule.optString("Amenities", ""), ",")));

                                    visitorSchedule.PIN = JSONHelper.getString(jsonSchedule, "PIN");
                                    visitorSchedule.VehicleRegNo = JSONHelper.getString(jsonSchedule, "VehicleRegNo");
                                    visitorSchedule.VehicleMake = JSONHelper.getString(jsonSchedule, "VehicleMake");
                                    visitorSchedule.Approved = JSONHelper.getNullableBoolean(jsonSchedule, "Approved");

                                    // Whenever hasStringNotNull is false the literal Disabled is
                                    // stored instead, so all seven TimeCode fields end up
                                    // non-null; RegularVisitorsRepository.get compares them with
                                    // Disabled to set isAdvancedSchedule.
                                    if(JSONHelper.hasStringNotNull(jsonSchedule, "Monday_TimeCode")){
                                        visitorSchedule.MondayTimeCode = JSONHelper.getString(jsonSchedule, "Monday_TimeCode");
                                    }else{
                                        visitorSchedule.MondayTimeCode = "Disabled";
                                    }

                                    if(JSONHelper.hasStringNotNull(jsonSchedule, "Tuesday_TimeCode")){
                                        visitorSchedule.TuesdayTimeCode = JSONHelper.getString(jsonSchedule, "Tuesday_TimeCode");
                                    }else{
                                        visitorSchedule.TuesdayTimeCode = "Disabled";
                                    }

                                    if(JSONHelper.hasStringNotNull(jsonSchedule, "Wednesday_TimeCode")){
                                        visitorSchedule.WednesdayTimeCode = JSONHelper.getString(jsonSchedule, "Wednesday_TimeCode");
                                    }else{
                                        visitorSchedule.WednesdayTimeCode = "Disabled";
                                    }

                                    if(JSONHelper.hasStringNotNull(jsonSchedule, "Thursday_TimeCode")){
                                        visitorSchedule.ThursdayTimeCode = JSONHelper.getString(jsonSchedule, "Thursday_TimeCode");
                                    }else{
                                        visitorSchedule.ThursdayTimeCode = "Disabled";
                                    }

                                    if(JSONHelper.hasStringNotNull(jsonSchedule, "Friday_TimeCode")){
                                        visitorSchedule.FridayTimeCode = JSONHelper.getString(jsonSchedule, "Friday_TimeCode");
                                    }else{
                                        visitorSchedule.FridayTimeCode = "Disabled";
                                    }

                                    if(JSONHelper.hasStringNotNull(jsonSchedule, "Saturday_TimeCode")){
                                        visitorSchedule.SaturdayTimeCode = JSONHelper.getString(jsonSchedule, "Saturday_TimeCode");
                                    }else{
                                        visitorSchedule.SaturdayTimeCode = "Disabled";
                                    }

                                    if(JSONHelper.hasStringNotNull(jsonSchedule, "Sunday_TimeCode")){
                                        visitorSchedule.SundayTimeCode = JSONHelper.getString(jsonSchedule, "Sunday_TimeCode");
                                    }else{
                                        visitorSchedule.SundayTimeCode = "Disabled";
                                    }

                                    // Read with false passed as the default value.
                                    visitorSchedule.biometric = JSONHelper.getBoolean(jsonSchedule, "Biometric", false);

                                    // Attached only after every field above was read, so a failure
                                    // part-way leaves the contact with no schedule rather than a
                                    // half-filled one.
                                    contact.VisitorSchedule = visitorSchedule;
                                } catch (Exception e){
                                    Log.e("MockRegularVisitors", e.toString());
                                    Crashlytics.getInstance().recordException(e);
                                }
                            }
                            _results.add(contact);
                        }catch(Exception e){
                            Log.e("MockRegularVisitors", e.toString());
                            Crashlytics.getInstance().recordException(e);
                        }
                    }

                    // Emitted even when every entry failed, in which case the list is empty.
                    emitter.onSuccess(_results);
                }else{
                    // A response without an array counts as having no favourites, not as an error.
                    emitter.onSuccess(new ArrayList<>());
                }
            }else{
                // The error carried by the response is passed on unchanged.
                emitter.onError(result.Error);
            }
        }else{
            emitter.onError(new InternalServerException("NullResultException"));
        }
    }
}
