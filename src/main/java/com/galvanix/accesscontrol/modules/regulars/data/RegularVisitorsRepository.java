/*
 * Keeps the user's regular visitors in step between the server and the local Realm database,
 * exposing each operation as an RxJava Single or Completable. Network calls go through
 * HttpClientHelper with a 10-second timeout and turn the HTTP result into a value or an error;
 * remove, update and removeSchedule then also change matching Realm rows. refresh fetches with
 * get, parsed by FavoriteVisitorsSubscriber, and replaces the whole visitor table through cache.
 * searchByGUID and search read the long-lived mRealm opened in the constructor and closed by
 * dispose, while other methods open and close their own Realm per call.
 */
package com.galvanix.accesscontrol.modules.regulars.data;

import android.util.Log;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters.VisitorArrayItem;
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
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.coms.network.exceptions.InternalServerException;
import com.garbezo.openitemcore.lib.utils.RealmHelper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Case;
import io.realm.Realm;
import io.realm.exceptions.RealmException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RegularVisitorsRepository implements IRegularVisitorRepository {
    private static final String TAG = "MockRegularVisitors";

    /**
     * Opened in the constructor on the constructing thread and also read by
     * SearchResultsSubscriber; a Realm instance may only be used on the thread that opened it, so
     * every read through it must run there.
     */
    Realm mRealm;

    /**
     * Time of the last refresh whose cache write completed; null until then, which makes the first
     * refresh fetch.
     */
    private Date timestampRefresh = null;
    /**
     * Passed to DateHelper.addHour in refresh to derive the staleness boundary; nothing in this
     * class assigns it again.
     */
    private int invalidateCacheTimeInHours = -1;

    public RegularVisitorsRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Posts the schedule to PreBookFavorite and succeeds with an AddScheduleResult only for HTTP
     * 200 with non-empty content; any other code, or 200 with empty content, fails with
     * InternalServerException carrying the server message. Nothing is written to Realm here.
     */
    @Override
    public Single<AddScheduleResult> addSchedule(String contactNumber, RegularVisitorContract regularVisitorSchedule) {
        // This is a detached copy. Its schedule, when it has one, is the request body; the other
        // values used afterwards are read from the argument itself.
        RegularVisitorContract _regularVisitorSchedule = RealmHelper.copyFromRealm(regularVisitorSchedule);
        // Holds the argument's VisitorGuid, which the result hands back to the caller.
        String temporaryVehicleGUID = regularVisitorSchedule.realmGet$VisitorGuid();
        // ContactNumber in the query string comes from AppData's member number and
        // PersonIdentifier from the argument; the body is the schedule's map, or null when the
        // copy has no schedule.
        return HttpClientHelper.volleyPOSTWithObservable(MessageFormat.format("{0}Contacts/PreBookFavorite?ContactNumber={1}&PersonIdentifier={2}",
                AppData.getInstance().getBaseUrl(),
                AppData.getInstance().getMemberNumber(),
                regularVisitorSchedule.realmGet$PersonIdentifier()),
                _regularVisitorSchedule.realmGet$VisitorSchedule() != null ? _regularVisitorSchedule.realmGet$VisitorSchedule().toMap() : null)
                .timeout(10000, TimeUnit.MILLISECONDS)
                .flatMap(result -> {
                    if(result != null){
                        if(result.Error == null){
                            int returnCode = result.getReturnCode();
                            String content = result.getContent();
                            final String message = result.getMessage();

                            if(returnCode == 200 && !StringHelper.isNullOrEmpty(content)){
                                return Single.just(new AddScheduleResult(temporaryVehicleGUID, message, content));
                            }else{
                                return Single.error(new InternalServerException(message));
                            }
                        }else{
                            return Single.error(result.Error);
                        }
                    }else{
                        return Single.error(new InternalServerException("NoResultException"));
                    }
                });
    }

    /**
     * Asks the server to drop the favourite by PersonIdentifier alone; visitorGuid is used only
     * for the local delete and the result. The Realm row is deleted only after a 200 response, so
     * a refused call leaves the cache unchanged.
     */
    @Override
    public Single<RemoveRegularResult> remove(String visitorGuid, String PersonIdentifier){
        String service = APIHelper.getBaseUrlWithPathString("Contacts/RemoveFavorite");

        Map<String, String> params = new HashMap<>();
        params.put("PersonIdentifier", PersonIdentifier);

        return HttpClientHelper.volleyPOSTFormDataWithObservable(service, params)
                .timeout(10000, TimeUnit.MILLISECONDS)
                .flatMap(result -> {
                    if(result != null){
                        if(result.Error == null){
                            int returnCode = result.getReturnCode();
                            final String message = result.getMessage();

                            if(returnCode == 200){
                                //noinspection TryFinallyCanBeTryWithResources,TryFinallyCanBeTryWithResources
                                try (Realm realm = Realm.getDefaultInstance()) {
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            // Both VisitorGuid and PersonIdentifier must match
                                            // exactly; when no row matches, nothing is deleted and
                                            // the call still succeeds.
                                            RegularVisitorContract visitorContract = realm
                                                    .where(RegularVisitorContract.class)
                                                    .equalTo("VisitorGuid", visitorGuid)
                                                    .and()
                                                    .equalTo("PersonIdentifier", PersonIdentifier)
                                                    .findFirst();
                                            if (visitorContract != null)
                                                visitorContract.deleteFromRealm();
                                        }
                                    });
                                    return Single.just(new RemoveRegularResult(visitorGuid, null));
                                } catch (Exception e) {
                                    // A local write failure turns the whole call into an error
                                    // even though the server already accepted the removal.
                                    return Single.error(e);
                                }
                            }else{
                                return Single.error(new Exception(message));
                            }
                        }else{
                            return Single.error(result.Error);
                        }
                    }else{
                        return Single.error(new InternalServerException("NullResultException"));
                    }
                });
    }

    /**
     * Re-posts the visitor's schedule fields to PreBookFavorite. On 200 it emits the server text
     * and stores it as the cached schedule's Comments; 707 fails with InvalidFacialImageException
     * and any other code with a plain Exception carrying the same text.
     */
    @Override
    public Single<String> update(String personIdentifier, String visitorGuid, Map<String, Object> params) {
        return HttpClientHelper.volleyPOSTWithObservable(MessageFormat.format("{0}Contacts/PreBookFavorite?ContactNumber={1}&PersonIdentifier={2}",
                AppData.getInstance().getBaseUrl(),
                AppData.getInstance().getMemberNumber(),
                personIdentifier), params)
                .timeout(10000, TimeUnit.MILLISECONDS)
                .flatMap(result -> {
                    if(result != null){
                        if(result.Error == null){
                            int returnCode = result.getReturnCode();
                            // Content wins over message unless StringHelper finds it null or
                            // empty: content "" with message "Saved" gives "Saved", while content
                            // "Pending" gives "Pending" whatever the message says.
                            String message =
                                    !StringHelper.isNullOrEmpty(result.getContent())
                                            ? result.getContent()
                                            : result.getMessage();

                            if(returnCode == 200){

                                //noinspection TryFinallyCanBeTryWithResources,TryFinallyCanBeTryWithResources
                                try (Realm realm = Realm.getDefaultInstance()) {
                                    final String vMessage = message;
                                    realm.executeTransaction(realm1 -> {

                                        try{
                                            // The row is found through _searchByGUID, which reads
                                            // mRealm, then copied out, given the new Comments and
                                            // written back with copyToRealmOrUpdate, which
                                            // replaces the stored row with the same primary key.
                                            RegularVisitorContract regularVisitorContract = _searchByGUID(visitorGuid);
                                            RegularVisitorContract value = RealmHelper.copyFromRealm(regularVisitorContract);
                                            if(value != null){
                                                if(value.realmGet$VisitorSchedule() != null){
                                                    value.realmGet$VisitorSchedule().realmSet$Comments(vMessage);
                                                }
                                            }

                                            realm1.copyToRealmOrUpdate(value);
                                        }catch (Exception e){}
                                    });
                                }catch (Exception e){}

                                // Both catches above swallow local write failures, so a 200 from
                                // the server yields the message even when the cache was not
                                // updated.
                                return Single.just(message);
                            }else{
                                if(returnCode == 707){ // Invalid Facial Image
                                    return Single.error(new InvalidFacialImageException(message));
                                }else{
                                    return Single.error(new Exception(message));
                                }
                            }
                        }else{
                            return Single.error(result.Error);
                        }
                    }else{
                        return Single.error(new InternalServerException("NullResultException"));
                    }
                });
    }


    /**
     * Returns the first row whose VisitorGuid contains the argument, ignoring case, as an object
     * managed by mRealm; it returns null for a null or closed Realm, an empty GUID, or any query
     * error. Since it matches substrings, part of a GUID can select a row.
     */
    private RegularVisitorContract _searchByGUID(String visitorGUID){

        if (mRealm == null || mRealm.isClosed()) {
            return null;
        }

        try {
            if (!StringHelper.isNullOrEmpty(visitorGUID)) {

                return mRealm
                        .where(RegularVisitorContract.class)
                        .contains(
                                "VisitorGuid",
                                visitorGUID,
                                Case.INSENSITIVE
                        )
                        .findFirst();

            }
        } catch (Exception e) {}

        return null;
    }

    /**
     * Errors with RealmException after dispose and with an Exception for an empty GUID; otherwise
     * it succeeds even when nothing matched, with a RegularVisitorSearchResult holding null.
     */
    @Override
    public Single<RegularVisitorSearchResult> searchByGUID(String visitorGUID) {
        return Single.create(new SingleOnSubscribe<RegularVisitorSearchResult>() {
            @Override
            public void subscribe(SingleEmitter<RegularVisitorSearchResult> emitter) throws Exception {
                if (mRealm == null || mRealm.isClosed()) {
                    emitter.onError(
                            new RealmException("Realm == null or Realm.isClosed")
                    );
                    return;
                }

                try {
                    if (!StringHelper.isNullOrEmpty(visitorGUID)) {

                        RegularVisitorContract visitorContract =
                                _searchByGUID(visitorGUID);

                        if (visitorContract != null) {
                            // Copied out through RealmHelper so the emitted object is not the one
                            // managed by mRealm.
                            visitorContract = RealmHelper.copyFromRealm(visitorContract);
                        }

                        RegularVisitorSearchResult result =
                                new RegularVisitorSearchResult(visitorContract);

                        emitter.onSuccess(result);

                    } else {
                        emitter.onError(
                                new Exception("NullVisitorGUIDException")
                        );
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Fetches every favourite from the server and converts each into a new RegularVisitorContract
     * ready for cache; it does not read or write Realm itself.
     */
    public Single<List<RegularVisitorContract>> get(){
        String api = APIHelper.getBaseUrlWithPathString("Contacts/FavoriteVisitors");

        // Empty form body: the endpoint takes no parameters.
        Map<String, String> params = new HashMap<>();

        return HttpClientHelper.volleyPOSTFormDataWithObservable(api, params)
                .timeout(10000, TimeUnit.MILLISECONDS)
                .flatMap(result -> {
                    // FavoriteVisitorsSubscriber turns a null result or one with Error into this
                    // Single's error, which ends the chain before conversion.
                    return Single.create(new FavoriteVisitorsSubscriber(this, result));
                })
                .flatMap(favoriteVisitors -> {
                    List<RegularVisitorContract> _results = new ArrayList<>();

                    if(favoriteVisitors != null){
                        for(VisitorArrayItem visitor : favoriteVisitors){

                                try {
                                    // CreationDate, Gender, VehicleMake and VehicleRegNo copied
                                    // below are never assigned by FavoriteVisitorsSubscriber, so
                                    // they carry whatever a new VisitorArrayItem starts with.
                                    RegularVisitorContract contract = new RegularVisitorContract(visitor.VisitorGuid);

                                    //setContactNumber
                                    contract.setContactNumber(visitor.ContactNumber);

                                    //setCreationDate
                                    contract.setCreationDate(visitor.CreationDate);

                                    //setGender
                                    contract.setGender(visitor.Gender);

                                    //setPersonIdentifier
                                    contract.setPersonIdentifier(visitor.PersonIdentifier);

                                    //setVehicleMake
                                    contract.setVehicleMake(visitor.VehicleMake);

                                    //setVehicleRegNo
                                    contract.setVehicleRegNo(visitor.VehicleRegNo);

                                    //setVisitorName
                                    contract.setVisitorName(visitor.VisitorName);

                                    //setStatus
                                    contract.setStatus(visitor.Status);

                                    //setFacialTemplatePhotoGuid
                                    contract.setFacialTemplatePhotoGuid(visitor.FacialTemplatePhotoGuid);
                                    contract.setNPRFacialTemplatePhotoGuid(visitor.NPRFacialTemplatePhotoGuid);
                                    contract.setNPRPhotoGuid(visitor.NPRPhotoGuid);

                                    // Only visitors whose schedule was parsed in full get a
                                    // schedule contract; the others are cached with none.
                                    if(visitor.VisitorSchedule != null){
                                        RegularVisitorScheduleContract scheduleContract =
                                                new RegularVisitorScheduleContract(visitor.VisitorSchedule.VisitorScheduleGuid);

                                        //setAfterHours
                                        scheduleContract.setAfterHours(visitor.VisitorSchedule.AfterHours);

                                        //setAmenities
                                        scheduleContract.setAmenities(visitor.VisitorSchedule.Amenities);

                                        //setApproved
                                        scheduleContract.setApproved(visitor.VisitorSchedule.Approved);

                                        //setComments
                                        scheduleContract.setComments(visitor.VisitorSchedule.Comments);

                                        //setPIN
                                        scheduleContract.setPIN(visitor.VisitorSchedule.PIN);

                                        //setEndDate
                                        scheduleContract.setEndDate(visitor.VisitorSchedule.EndDate);

                                        //setStartDate
                                        scheduleContract.setStartDate(visitor.VisitorSchedule.StartDate);

                                        //setMonday
                                        scheduleContract.setMonday(visitor.VisitorSchedule.Monday);

                                        //setTuesday
                                        scheduleContract.setTuesday(visitor.VisitorSchedule.Tuesday);

                                        //setWednesday
                                        scheduleContract.setWednesday(visitor.VisitorSchedule.Wednesday);

                                        //setThursday
                                        scheduleContract.setThursday(visitor.VisitorSchedule.Thursday);

                                        //setFriday
                                        scheduleContract.setFriday(visitor.VisitorSchedule.Friday);

                                        //setSaturday
                                        scheduleContract.setSaturday(visitor.VisitorSchedule.Saturday);

                                        //setSunday
                                        scheduleContract.setSunday(visitor.VisitorSchedule.Sunday);

                                        //setPurposes
                                        scheduleContract.setPurposes(visitor.VisitorSchedule.Purposes);

                                        //setRepeat
                                        scheduleContract.setRepeat(visitor.VisitorSchedule.Repeat);

                                        //setVehicleMake
                                        scheduleContract.setVehicleMake(visitor.VisitorSchedule.VehicleMake);

                                        //setVehicleRegNo
                                        scheduleContract.setVehicleRegNo(visitor.VisitorSchedule.VehicleRegNo);

                                        //setVisitorName
                                        scheduleContract.setVisitorName(visitor.VisitorSchedule.VisitorName);

                                        //setMondayTimeCode
                                        scheduleContract.setMondayTimeCode(visitor.VisitorSchedule.MondayTimeCode);

                                        //setTuesdayTimeCode
                                        scheduleContract.setTuesdayTimeCode(visitor.VisitorSchedule.TuesdayTimeCode);

                                        //setWednesdayTimeCode
                                        scheduleContract.setWednesdayTimeCode(visitor.VisitorSchedule.WednesdayTimeCode);

                                        //setThursdayTimeCode
                                        scheduleContract.setThursdayTimeCode(visitor.VisitorSchedule.ThursdayTimeCode);

                                        //setFridayTimeCode
                                        scheduleContract.setFridayTimeCode(visitor.VisitorSchedule.FridayTimeCode);

                                        //setSaturdayTimeCode
                                        scheduleContract.setSaturdayTimeCode(visitor.VisitorSchedule.SaturdayTimeCode);

                                        //setSundayTimeCode
                                        scheduleContract.setSundayTimeCode(visitor.VisitorSchedule.SundayTimeCode);

                                        // isAdvancedSchedule is true when at least one day has a
                                        // time code other than Disabled: Monday with any other
                                        // code and the remaining six Disabled gives true, all
                                        // seven Disabled gives false. The codes are never null
                                        // here because FavoriteVisitorsSubscriber fills gaps with
                                        // Disabled.
                                        if(visitor.VisitorSchedule.MondayTimeCode.equals("Disabled")
                                                && visitor.VisitorSchedule.TuesdayTimeCode.equals("Disabled")
                                                && visitor.VisitorSchedule.WednesdayTimeCode.equals("Disabled")
                                                && visitor.VisitorSchedule.ThursdayTimeCode.equals("Disabled")
                                                && visitor.VisitorSchedule.FridayTimeCode.equals("Disabled")
                                                && visitor.VisitorSchedule.SaturdayTimeCode.equals("Disabled")
                                                && visitor.VisitorSchedule.SundayTimeCode.equals("Disabled")){
                                            visitor.VisitorSchedule.isAdvancedSchedule = false;
                                        }else{
                                            visitor.VisitorSchedule.isAdvancedSchedule = true;
                                        }

                                        scheduleContract.setBiometric(visitor.VisitorSchedule.biometric);

                                        scheduleContract.setIsAdvancedSchedule(visitor.VisitorSchedule.isAdvancedSchedule);

                                        contract.setSchedule(scheduleContract);

                                    }

                                    _results.add(contract);

                                } catch (Exception e) {
                                    // A conversion failure drops just that visitor after reporting
                                    // it; the rest of the list is still emitted.
                                    Crashlytics.getInstance().recordException(e);
                                }

                        }
                    }
                    return Single.just(_results);

                })
                .doOnSuccess(favoriteVisitors -> Log.d(TAG, "[fetchRegularVisitors] FetchedRegulars: " + favoriteVisitors.size()))
                .doOnError(error -> Log.d(TAG, "[fetchRegularVisitors] Exception: " + error.toString()));
    }

    /**
     * Counts matches first on the io scheduler; a zero count short-circuits with a SearchResult
     * holding null results, otherwise the query runs again through SearchResultsSubscriber.
     */
    @Override
    public Single<SearchResult<RegularVisitorContract>> search(String query) {
        return count(query)
                .subscribeOn(Schedulers.io())
                .flatMap(count -> {
                    if (count == 0) {
                        return Single.just(
                                new SearchResult<RegularVisitorContract>(query, count, null)
                        );
                    }

                    // Moved to the Android main thread because SearchResultsSubscriber queries
                    // mRealm with findAllAsync, which needs a looper thread; mRealm must therefore
                    // have been opened on the main thread too.
                    return Single.create(new SearchResultsSubscriber(this, query, count))
                            .subscribeOn(AndroidSchedulers.mainThread());
                });
    }

    /**
     * Opens its own Realm so it can run on the io thread, and uses the same three case-insensitive
     * contains filters as SearchResultsSubscriber so the count matches what the search returns;
     * for example, query "smi" counts rows whose PersonIdentifier, VisitorName or ContactNumber
     * contains smi in any case.
     */
    private Single<Integer> count(String query) {
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                //noinspection TryFinallyCanBeTryWithResources,TryFinallyCanBeTryWithResources
                try (Realm realm = Realm.getDefaultInstance()) {
                    if (!StringHelper.isNullOrEmpty(query)) {
                        emitter.onSuccess(
                                realm
                                        .where(RegularVisitorContract.class)
                                        .contains(
                                                "PersonIdentifier",
                                                query,
                                                Case.INSENSITIVE
                                        )
                                        .or()
                                        .contains(
                                                "VisitorName",
                                                query,
                                                Case.INSENSITIVE
                                        )
                                        .or()
                                        .contains(
                                                "ContactNumber",
                                                query,
                                                Case.INSENSITIVE
                                        )
                                        .findAll()
                                        .size()
                        );
                    }

                    // With an empty query every row is counted.
                    emitter.onSuccess(
                            realm
                                    .where(RegularVisitorContract.class)
                                    .findAll()
                                    .size()
                    );
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * A non-200 reply is not an error here: it succeeds with a RemoveScheduleResult holding a
     * RemoveScheduleException, and the local row is kept. Only a null result or one with Error
     * fails the Single.
     */
    @Override
    public Single<RemoveScheduleResult> removeSchedule(String guid, String scheduleGuid) {
        String service = APIHelper.getBaseUrlWithPathString("Contacts/RemoveSchedule");

        HashMap<String, String> params = new HashMap<>();
        params.put("VisitorScheduleGuid", scheduleGuid);

        return HttpClientHelper.volleyPOSTFormDataWithObservable(service, params)
                .timeout(10000, TimeUnit.MILLISECONDS)
                .flatMap(result -> {
                    if(result != null){
                        if(result.Error == null){
                            int returnCode = result.getReturnCode();
                            final String message = result.getMessage();

                            if(returnCode == 200){
                                return Single.just(new RemoveScheduleResult(guid));
                            }else{
                                return Single.just(new RemoveScheduleResult(guid, new RemoveScheduleException(message)));
                            }
                        }else{
                            return Single.error(result.Error);
                        }
                    }else{
                        return Single.error(new InternalServerException("NullResultException"));
                    }
                })
                .flatMap(result -> {
                    // The local schedule row is deleted only once the server accepted the removal,
                    // and the same result is emitted afterwards.
                    if(result.getError() == null){
                        return _removeSchedule(scheduleGuid)
                                .andThen(Single.just(result));
                    }else{
                        return Single.just(result);
                    }
                })
                ;
    }

    /**
     * Deletes the RegularVisitorScheduleContract with exactly this VisitorScheduleGuid in its own
     * Realm and transaction; a missing row still completes.
     */
    private Completable _removeSchedule(String guid){
        return Completable.create(emitter -> {
            //noinspection TryFinallyCanBeTryWithResources,TryFinallyCanBeTryWithResources
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(realm1 -> {
                    try {
                        RegularVisitorScheduleContract visitorScheduleContract =
                                realm1.where(RegularVisitorScheduleContract.class)
                                .equalTo("VisitorScheduleGuid", guid)
                                .findFirst();

                        if (visitorScheduleContract != null) {
                            visitorScheduleContract.deleteFromRealm();
                        }

                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                });
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Skips the fetch when force is false, a previous refresh exists, and its time is not before
     * the boundary DateHelper.addHour derives from now and invalidateCacheTimeInHours. Otherwise
     * it fetches with get on the io scheduler and replaces the cache, stamping the time only after
     * cache completes, so a failed fetch or write makes the next call fetch again.
     */
    @Override
    public Completable refresh(boolean force){

        if(
                timestampRefresh != null && !timestampRefresh.before(DateHelper.addHour(new Date(), invalidateCacheTimeInHours))
                        && !force
                ) {
            return Completable.complete();
        }else{
            return get()
                    .flatMapCompletable(results ->
                            cache(results)
                                    .doOnComplete(() ->
                                            /* Update the timestamp */
                                            this.timestampRefresh = new Date()
                                    )
                    )
                    .subscribeOn(Schedulers.io())
                    ;
        }
    }

    /**
     * Replaces the stored visitors in two separate transactions: the first deletes every
     * RegularVisitorContract row, the second inserts or updates the rows in data. If the second
     * fails, the deletion is already committed, so the table stays empty and the error goes to
     * onError; an empty list also leaves it empty.
     */
    @Override
    public Completable cache(List<RegularVisitorContract> data) {
        return Completable.create(emitter -> {
            //noinspection TryFinallyCanBeTryWithResources,TryFinallyCanBeTryWithResources
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(realm2 -> {
                    /**
                     * Clean up the database.
                     */
                    realm2
                            .where(RegularVisitorContract.class)
                            .findAll()
                            .deleteAllFromRealm();
                });
                realm.executeTransaction(realm2 -> {
                    realm2.copyToRealmOrUpdate(data);
                });

                /* Signal for update for the method. */
                emitter.onComplete();
            } catch (Exception e) {
                Log.d(TAG, "[store] Exception: " + e.toString());
                emitter.onError(e);
            }
        });
    }

    @Override
    public void dispose() {
        // Afterwards searchByGUID and search fail with RealmException and _searchByGUID returns
        // null, while methods that open their own Realm keep working.
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
    }
}
