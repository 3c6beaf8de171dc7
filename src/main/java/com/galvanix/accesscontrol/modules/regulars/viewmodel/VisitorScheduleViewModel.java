/*
 * Keeps one regular visitor and its schedule for an edit screen, and reports results to the screen
 * through its public LiveData fields. The constructor creates both repositories and starts a
 * search by GUID. The caller then passes the found visitor to bind(), which stores it and records
 * its hash as the baseline for change detection. The setters change mVisitor's schedule fields and
 * make no repository calls. save() turns the schedule into a map, sends it as an update, refreshes
 * the regulars and posts the outcome. remove() deletes the schedule by its GUID, and onCleared()
 * disposes the repositories and pending work.
 */
package com.galvanix.accesscontrol.modules.regulars.viewmodel;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.regulars.data.RegularVisitorScheduleRepository;
import com.galvanix.accesscontrol.modules.regulars.data.RegularVisitorsRepository;
import com.galvanix.accesscontrol.modules.regulars.data.interfaces.IRegularVisitorRepository;
import com.galvanix.accesscontrol.modules.regulars.data.interfaces.IRegularVisitorScheduleRepository;
import com.galvanix.accesscontrol.modules.regulars.data.model.DateVerificationResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RegularVisitorSearchResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveScheduleResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.UpdateRegularResult;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.accesscontrol.utils.ImageHelper;
import com.galvanix.accesscontrol.utils.PhoneNumberUtil;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;
import com.garbezo.openitemcore.lib.utils.RealmHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class VisitorScheduleViewModel extends ViewModel {

    private static final String TAG = "VisitorScheduleVM";
    /**
     * Used only by remove(); onCleared() disposes it and sets it to null.
     */
    @Nullable private IRegularVisitorScheduleRepository mScheduleRespository;
    @Nullable private IRegularVisitorRepository mRegularsRepository;
    @Nullable private RegularVisitorContract mVisitor;
    @Nullable public MutableLiveData<RegularVisitorSearchResult> onSearch;
    @Nullable public MutableLiveData<Boolean> onEnableAdvancedSchedule;
    @Nullable public MutableLiveData<Event<String>> onFacialBiometricsCaptured;
    @Nullable public MutableLiveData<Event<UpdateRegularResult>> onSave;
    @Nullable public MutableLiveData<Event<RemoveScheduleResult>> onScheduleRemoved;
    /**
     * Holds the remove() and save() subscriptions so onCleared() can cancel any still pending; it
     * is set to null after disposal.
     */
    @Nullable private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Kept apart from mDisposables so that a new search() can dispose of the previous one before
     * starting.
     */
    private Disposable search;
    /**
     * Set by setFacialBiometrics and setBiometricOverride and cleared after a successful save;
     * isModified() ORs it with the hash comparison, because those changes do not alter the
     * visitor's hash.
     */
    public boolean mModified;
    /**
     * Baseline hash of mVisitor, taken in bind() and again after each successful save.
     */
    private String hash;
    /**
     * When true, both hasCapturedBiometrics() and validateBiometricSchedule() return true whatever
     * the app settings.
     */
    public boolean mBiometricOverride;
    public String mFacialPhotoImagePath;
    /**
     * Lookup group name used to translate advanced-schedule time names to codes in save() and
     * codes back to names in getAdvancedIntervalAsString().
     */
    public static final String c_15MinuteDailyIntervals = "15MinuteDailyIntervals";
    private String mVehicleMake;
    private String mAmmenity;

    /**
     * Selects which weekday's active flag or time code the setters change.
     */
    public enum Day {
        MON,
        TUE,
        WED,
        THUR,
        FRI,
        SAT,
        SUN
    }

    /**
     * Presets for all seven day time codes, applied by setAdvancedTimeInterval(Interval).
     */
    public enum Interval {
        ALL_ACTIVE,
        WEEKEND,
        WEEKDAYS
    }

    /**
     * The LiveData fields and repositories are created before init() so the search callbacks have
     * targets to post to.
     */
    public VisitorScheduleViewModel(@Nullable String guid) {
        onSearch = new MutableLiveData<>();
        onEnableAdvancedSchedule = new MutableLiveData<>();
        onFacialBiometricsCaptured = new MutableLiveData<>();
        onScheduleRemoved = new MutableLiveData<>();
        onSave = new MutableLiveData<>();
        mScheduleRespository = new RegularVisitorScheduleRepository();
        mRegularsRepository = new RegularVisitorsRepository();
        init(guid);
    }

    private void init(@Nullable String guid) {
        search(guid);
    }

    /**
     * The visitor must be non-null. Because the stored hash is taken from the same object,
     * isModified() returns false right after binding until something changes.
     */
    public void bind(@Nullable RegularVisitorContract visitor) {
        mVisitor = RealmHelper.copyFromRealm(visitor);
        this.hash = mVisitor.getHash();
    }

    /**
     * A refresh failure does not stop the chain: doOnError records it and onErrorComplete turns it
     * into completion, so searchByGUID still runs. Only a failure of the lookup itself is posted
     * as an error result.
     */
    public void search(@Nullable String guid) {
        if (search != null && !search.isDisposed()) {
            search.dispose();
            search = null;
        }
        RegularVisitorSearchResult result = new RegularVisitorSearchResult(guid);
        search = mRegularsRepository.refresh(true).subscribeOn(Schedulers.io()).doOnError(result::setException).onErrorComplete().andThen(mRegularsRepository.searchByGUID(guid).subscribeOn(AndroidSchedulers.mainThread())).subscribe(
                found -> {
                    onSearch.postValue(found);
                }, e -> {
                    onSearch.postValue(new RegularVisitorSearchResult(e));
                }
        );
    }

    /**
     * Does nothing, and notifies no observer, when no visitor with a schedule is bound.
     */
    public void isAdvancedSchedule(boolean enabled) {
        if (mVisitor != null && mVisitor.realmGet$VisitorSchedule() != null) {
            mVisitor.realmGet$VisitorSchedule().realmSet$isAdvancedSchedule(enabled);
            onEnableAdvancedSchedule.postValue(enabled);
        }
    }

    public boolean isAdvancedSchedule() {
        return mVisitor.realmGet$VisitorSchedule().realmGet$isAdvancedSchedule();
    }

    /**
     * Returns null instead of throwing when no visitor or schedule is bound; getStartDate() works
     * the same way.
     */
    public Date getEndDate() {
        try {
            return mVisitor.realmGet$VisitorSchedule().realmGet$EndDate();
        } catch (Exception e) {
            return null;
        }
    }

    public Date getStartDate() {
        try {
            return mVisitor.realmGet$VisitorSchedule().realmGet$StartDate();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The Repeat check runs first, and an empty result means success. For example, with any active
     * day set, a range of 5 days fails the one-week minimum. With no active day and a maximum of
     * 90 days, a range of 120 days fails the maximum.
     */
    public DateVerificationResult verifyScheduleDateRange(@Nullable Date fromDate, @Nullable Date toDate) {
        long diffInDays = DateHelper.getDaysInDateRange(fromDate, toDate);
        if ( mVisitor.realmGet$VisitorSchedule().realmGet$Repeat() && diffInDays < 7){
            return new DateVerificationResult(new Exception("Invalid active days given date range. Please book for at least a week if using active days"));
        } else if(diffInDays > AppData.getInstance().getMobileAppRegularsMaxDurationDays()){
            return new DateVerificationResult(new Exception("Schedules can be booked for a maximum of: ".concat(String.valueOf(AppData.getInstance().getMobileAppRegularsMaxDurationDays()))));
        }
        return new DateVerificationResult();
    }

    /**
     * Any failure, such as a missing visitor or schedule, is swallowed, so the date is simply not
     * set; setStartDate() behaves the same.
     */
    public void setEndDate(@Nullable Date endDate) {
        try {
            mVisitor.realmGet$VisitorSchedule().realmSet$EndDate(endDate);
        } catch(Exception e){

        }
    }

    public void setStartDate(@Nullable Date startDate) {
        try {
            mVisitor.realmGet$VisitorSchedule().realmSet$StartDate(startDate);
        } catch (Exception e){

        }
    }

    public void enableAfterHours(boolean enabled) {
        if (mVisitor != null && mVisitor.realmGet$VisitorSchedule() != null) {
            mVisitor.realmGet$VisitorSchedule().realmSet$AfterHours(enabled);
        }
    }

    public void enableBiometric(boolean enabled) {
        if (mVisitor != null && mVisitor.realmGet$VisitorSchedule() != null) {
            mVisitor.realmGet$VisitorSchedule().setBiometric(enabled);
        }
    }

    /**
     * True only when the three facial and biometric app settings are all on and the schedule's own
     * Biometric flag is set; it is false when nothing is bound.
     */
    public boolean isBiometricSchedule() {
        if (mVisitor != null && mVisitor.realmGet$VisitorSchedule() != null) {
            return AppData.getInstance().getMobileAppFacialEnrol() && AppData.getInstance().getMobileAppFacialSelfEnrol() && AppData.getInstance().hasBiometricVisitorSchedules() && mVisitor.realmGet$VisitorSchedule().realmGet$Biometric();
        }
        return false;
    }

    /**
     * The override passes on its own. Otherwise all three app settings must be on and some
     * biometrics must be captured.
     */
    public boolean validateBiometricSchedule() {
        if ((AppData.getInstance().getMobileAppFacialEnrol() && AppData.getInstance().getMobileAppFacialSelfEnrol() && AppData.getInstance().hasBiometricVisitorSchedules() && hasCapturedBiometrics()) || mBiometricOverride) {
            return true;
        }
        return false;
    }

    /**
     * Checks a photo captured in this session, then the stored template GUID, then the NPR
     * template GUID, then the override. The visitor must be bound whenever no new photo path is
     * set.
     */
    public boolean hasCapturedBiometrics() {
        if (!StringHelper.isNullOrEmpty(mFacialPhotoImagePath)) {
            return true;
        }
        if (!StringHelper.isNullOrEmpty(mVisitor.realmGet$FacialTemplatePhotoGuid())) {
            return true;
        }
        if (!StringHelper.isNullOrEmpty(mVisitor.realmGet$NPRFacialTemplatePhotoGuid())) {
            return true;
        }
        if (mBiometricOverride){
            return true;
        }
        return false;
    }

    /**
     * Normalises to a number with the country code in front, before validation. With countryCode
     * "27": "0821234567" becomes "27821234567", "27821234567" is kept, and "821234567" becomes
     * "27821234567". A null or empty number is passed on and clears the stored number. countryCode
     * must be non-null when the number is non-empty.
     */
    public boolean setVisitorNumber(@Nullable String countryCode, @Nullable String visitorNumber){
        if(!StringHelper.isNullOrEmpty(visitorNumber)){
            if(visitorNumber != null && visitorNumber.startsWith("0")){
                return setVisitorNumber(countryCode + visitorNumber.substring(1));
            }
            else if(visitorNumber != null && visitorNumber.length() >=countryCode.length() && visitorNumber.startsWith(countryCode)){
                return setVisitorNumber(visitorNumber);
            }
            else{
                return setVisitorNumber(countryCode + visitorNumber);
            }
        }
        return setVisitorNumber(visitorNumber);
    }

    /**
     * An empty or null number clears the contact number and counts as success. Otherwise spaces
     * are removed before validation, and an invalid number leaves the stored one unchanged and
     * returns false. It also returns false when no visitor is bound.
     */
    public boolean setVisitorNumber(@Nullable String number){
        if(mVisitor != null){
            if(StringHelper.isNullOrEmpty(number)){
                mVisitor.realmSet$ContactNumber(number);
                return true;
            }
            else{
                number = number.replaceAll(" ", "");
                if(mVisitor != null && PhoneNumberUtil.validatePhoneNumber(number)){
                    mVisitor.realmSet$ContactNumber(number);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Each lookup opens the default Realm and closes it with try-with-resources. On any failure it
     * logs and returns an empty array, so callers never get null from here.
     */
    public String[] getVehicleMake() {
        String[] _ret = new String[0];
        try (Realm realm = Realm.getDefaultInstance()) {
            _ret = LookupItemRepository.LookUpVehicleMake(realm);

        } catch (Exception e) {
            Log.e(TAG, "[getVehicleMake](onException):" + e.toString());
        }
        return _ret;
    }

    /**
     * Returns the names a user can pick for advanced schedule times; save() later converts these
     * names into codes of the interval group.
     */
    public String[] getAdvancedScheduleIntervals(){
        String[] _ret = new String[0];
        try (Realm realm = Realm.getDefaultInstance()) {
            _ret = LookupItemRepository.LookUpAdvancedScheduleTime(realm);
        }catch (Exception e){
            Log.e(TAG, "[getAdvancedScheduleIntervals](onException):" + e.toString());
        }
        return _ret;
    }

    public void setVehicleMake(String selectedVehicleMake) {
        this.mVehicleMake = selectedVehicleMake;
    }

    public void setAmmenity(String selectedAmmentiy){
        this.mAmmenity = selectedAmmentiy;
    }

    public String[] getAmmenities(){
        String[] _ret = new String[0];
        try (Realm realm = Realm.getDefaultInstance()) {
            _ret = LookupItemRepository.LookUpAmmentiies(realm);
        }catch (Exception e){
            Log.e(TAG, "[getAmmenities](onException):" + e.toString());
        }
        return _ret;
    }

    /**
     * After one day changes, Repeat is recomputed as the OR of all seven flags. Clearing the last
     * active day therefore sets Repeat to false, which removes the one-week minimum in
     * verifyScheduleDateRange().
     */
    public void setValidOnDay(Day day, boolean value) {
        if (mVisitor != null && mVisitor.realmGet$VisitorSchedule() != null) {
            switch (day) {
                case MON:
                    mVisitor.realmGet$VisitorSchedule().realmSet$Monday(value);
                    break;
                case TUE:
                    mVisitor.realmGet$VisitorSchedule().realmSet$Tuesday(value);
                    break;
                case WED:
                    mVisitor.realmGet$VisitorSchedule().realmSet$Wednesday(value);
                    break;
                case THUR:
                    mVisitor.realmGet$VisitorSchedule().realmSet$Thursday(value);
                    break;
                case FRI:
                    mVisitor.realmGet$VisitorSchedule().realmSet$Friday(value);
                    break;
                case SAT:
                    mVisitor.realmGet$VisitorSchedule().realmSet$Saturday(value);
                    break;
                case SUN:
                    mVisitor.realmGet$VisitorSchedule().realmSet$Sunday(value);
                    break;
            }
            mVisitor.realmGet$VisitorSchedule().realmSet$Repeat(mVisitor.realmGet$VisitorSchedule().realmGet$Monday()
                    || mVisitor.realmGet$VisitorSchedule().realmGet$Tuesday()
                    || mVisitor.realmGet$VisitorSchedule().realmGet$Wednesday()
                    || mVisitor.realmGet$VisitorSchedule().realmGet$Thursday()
                    || mVisitor.realmGet$VisitorSchedule().realmGet$Friday()
                    || mVisitor.realmGet$VisitorSchedule().realmGet$Saturday()
                    || mVisitor.realmGet$VisitorSchedule().realmGet$Sunday());
        }
    }

    /**
     * Writes display names ("All Day" or "Disabled") rather than codes. save() converts them into
     * codes when the schedule is advanced. The per-day active flags are left as they are. A
     * visitor with a schedule must be bound.
     */
    public void setAdvancedTimeInterval(Interval day){
        switch (day){
            case ALL_ACTIVE:
                mVisitor.realmGet$VisitorSchedule().realmSet$MondayTimeCode("All Day");
                mVisitor.realmGet$VisitorSchedule().realmSet$TuesdayTimeCode("All Day");
                mVisitor.realmGet$VisitorSchedule().realmSet$WednesdayTimeCode("All Day");
                mVisitor.realmGet$VisitorSchedule().realmSet$ThursdayTimeCode("All Day");
                mVisitor.realmGet$VisitorSchedule().realmSet$FridayTimeCode("All Day");
                mVisitor.realmGet$VisitorSchedule().realmSet$SaturdayTimeCode("All Day");
                mVisitor.realmGet$VisitorSchedule().realmSet$SundayTimeCode("All Day");
                break;
            case WEEKDAYS:
                mVisitor.realmGet$VisitorSchedule().realmSet$MondayTimeCode("All Day");
                mVisitor.realmGet$VisitorSchedule().realmSet$TuesdayTimeCode("All Day");
                mVisitor.realmGet$VisitorSchedule().realmSet$WednesdayTimeCode("All Day");
                mVisitor.realmGet$VisitorSchedule().realmSet$ThursdayTimeCode("All Day");
                mVisitor.realmGet$VisitorSchedule().realmSet$FridayTimeCode("All Day");
                mVisitor.realmGet$VisitorSchedule().realmSet$SaturdayTimeCode("Disabled");
                mVisitor.realmGet$VisitorSchedule().realmSet$SundayTimeCode("Disabled");
                break;
            case WEEKEND:
                mVisitor.realmGet$VisitorSchedule().realmSet$MondayTimeCode("Disabled");
                mVisitor.realmGet$VisitorSchedule().realmSet$TuesdayTimeCode("Disabled");
                mVisitor.realmGet$VisitorSchedule().realmSet$WednesdayTimeCode("Disabled");
                mVisitor.realmGet$VisitorSchedule().realmSet$ThursdayTimeCode("Disabled");
                mVisitor.realmGet$VisitorSchedule().realmSet$FridayTimeCode("Disabled");
                mVisitor.realmGet$VisitorSchedule().realmSet$SaturdayTimeCode("All Day");
                mVisitor.realmGet$VisitorSchedule().realmSet$SundayTimeCode("All Day");
                break;
        }
    }

    /**
     * The value is stored as given. save() translates it as a name when it matches one in the
     * interval group and otherwise sends it unchanged.
     */
    public void setAdvancedTimeInterval(Day day, String code) {
        switch (day){
            case MON:
                mVisitor.realmGet$VisitorSchedule().realmSet$MondayTimeCode(code);
                break;
            case TUE:
                mVisitor.realmGet$VisitorSchedule().realmSet$TuesdayTimeCode(code);
                break;
            case WED:
                mVisitor.realmGet$VisitorSchedule().realmSet$WednesdayTimeCode(code);
                break;
            case THUR:
                mVisitor.realmGet$VisitorSchedule().realmSet$ThursdayTimeCode(code);
                break;
            case FRI:
                mVisitor.realmGet$VisitorSchedule().realmSet$FridayTimeCode(code);
                break;
            case SAT:
                mVisitor.realmGet$VisitorSchedule().realmSet$SaturdayTimeCode(code);
                break;
            case SUN:
                mVisitor.realmGet$VisitorSchedule().realmSet$SundayTimeCode(code);
                break;
        }
    }

    /**
     * Only the directory at allowedDiretoryUri is checked for existence, not imagePath itself. If
     * that directory is missing, the photo is ignored without notifying anyone.
     */
    public void setFacialBiometrics(String imagePath, Uri allowedDiretoryUri) {
        if (new File(allowedDiretoryUri.getPath()).exists()) {
            mFacialPhotoImagePath = imagePath;
            onFacialBiometricsCaptured.postValue(new Event<>(imagePath));
            mModified = true;
        }
    }

    /**
     * A null date or a formatting failure is logged and gives an empty string.
     */
    public String getDateAsString(@Nullable Date date) {
        try {
            return DateHelper.getISODateOnlyFormatter().format(date);
        } catch (Exception e) {
            Log.e(TAG, "[getDateAsString](onException): " + e.toString());
        }
        return "";
    }

    /**
     * The GUID is read before subscribing so that an error result can still name the schedule.
     * Success or failure is posted about 500 ms after the repository call finishes.
     */
    public void remove() {
        final String scheduleGuid = mVisitor.realmGet$VisitorSchedule().realmGet$VisitorScheduleGuid();
        mDisposables.add(mScheduleRespository.remove(scheduleGuid)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe(
                        result -> onScheduleRemoved.postValue(new Event<>(result)),
                        e -> onScheduleRemoved.postValue(new Event<>(new RemoveScheduleResult(scheduleGuid, e)))
                ));
    }

    public void save() {
        if (mVisitor != null && mVisitor.realmGet$VisitorSchedule() != null) {
            // The Realm serves only the synchronous name-to-code lookups below and is closed
            // before the asynchronous update completes.
            try (Realm realm = Realm.getDefaultInstance()) {
                mVisitor.realmGet$VisitorSchedule();
                String comments = mVisitor.realmGet$VisitorSchedule().realmGet$Comments() != null ? mVisitor.realmGet$VisitorSchedule().realmGet$Comments() : "";
                String contactNumber = mVisitor.realmGet$ContactNumber() != null ? mVisitor.realmGet$ContactNumber() : "";
                HashMap<String, Object> schedule = mVisitor.realmGet$VisitorSchedule().toMap();

                // Advanced schedules hold display names for each day's time code; they are swapped
                // for lookup codes from the 15-minute interval group before sending, so the map
                // sent to the server carries codes, not names. A day not changed since the schedule
                // was loaded holds its code already, which is sent as it is.
                if(mVisitor.realmGet$VisitorSchedule().realmGet$isAdvancedSchedule()) {
                    schedule.put("Monday_TimeCode", intervalCode(realm, (String) schedule.get("Monday_TimeCode")));
                    schedule.put("Tuesday_TimeCode", intervalCode(realm, (String) schedule.get("Tuesday_TimeCode")));
                    schedule.put("Wednesday_TimeCode", intervalCode(realm, (String) schedule.get("Wednesday_TimeCode")));
                    schedule.put("Thursday_TimeCode", intervalCode(realm, (String) schedule.get("Thursday_TimeCode")));
                    schedule.put("Friday_TimeCode", intervalCode(realm, (String) schedule.get("Friday_TimeCode")));
                    schedule.put("Saturday_TimeCode", intervalCode(realm, (String) schedule.get("Saturday_TimeCode")));
                    schedule.put("Sunday_TimeCode", intervalCode(realm, (String) schedule.get("Sunday_TimeCode")));
                }

                // A new photo is sent only if one was captured in this session. It goes as Base64
                // data under a fresh URL-encoded random GUID, so a stored photo is not re-sent.
                if (!StringHelper.isNullOrEmpty(mFacialPhotoImagePath)) {
                    String base64 = ImageHelper.convertToBase64(mFacialPhotoImagePath);
                    String guid = StringHelper.UTF8URLEncode(UUID.randomUUID().toString());
                    schedule.put("FacialTemplatePhotoData", base64);
                    schedule.put("FacialTemplatePhotoGuid", guid);
                }
                // Replaces any VisitorNumber in the map with the current contact number, which may
                // be null.
                schedule.put("VisitorNumber",  mVisitor.realmGet$ContactNumber());
                // The server response is held until the regulars have been refreshed, so observers
                // get it after local data is current. Success resets the baseline hash and
                // mModified, so isModified() becomes false. A failure in the update or the refresh
                // is posted as an error result.
                mDisposables.add(mRegularsRepository.update(mVisitor.realmGet$PersonIdentifier(), mVisitor.realmGet$VisitorGuid(), schedule)
                        .flatMap(response -> mRegularsRepository.refresh(true).andThen(Single.just(response)))
                        .delay(500, TimeUnit.MILLISECONDS).subscribe(
                                response -> {
                                    hash = mVisitor.getHash();
                                    mModified = false;
                                    onSave.postValue(new Event<UpdateRegularResult>(new UpdateRegularResult(mVisitor.realmGet$VisitorGuid(), mVisitor.realmGet$ContactNumber(), response)));
                                }, error -> {
                                    onSave.postValue(new Event<UpdateRegularResult>(new UpdateRegularResult(error)));
                                }
                        ));
            } catch (Exception e) {
                onSave.postValue(new Event<UpdateRegularResult>(new UpdateRegularResult(e)));
            }
        }
    }

    /** The code of a day's interval named so, or the value itself when it names none (a code kept). */
    private static String intervalCode(Realm realm, String value) {
        String code = LookupItemRepository.FindLookupItemCodeByGroupNameAndName(realm, c_15MinuteDailyIntervals, value);
        return code != null ? code : value;
    }

    /**
     * Turns the stored code for the day back into its display name from the interval group. Any
     * exception, including a missing visitor or schedule, gives an empty string.
     */
    public String getAdvancedIntervalAsString(Day day) {
        try (Realm realm = Realm.getDefaultInstance()) {
            switch (day) {
                case MON:
                    return LookupItemRepository.FindLookupItemNameByGroupNameAndCode(realm, c_15MinuteDailyIntervals, mVisitor.realmGet$VisitorSchedule().realmGet$MondayTimeCode());
                case TUE:
                    return LookupItemRepository.FindLookupItemNameByGroupNameAndCode(realm, c_15MinuteDailyIntervals, mVisitor.realmGet$VisitorSchedule().realmGet$TuesdayTimeCode());
                case WED:
                    return LookupItemRepository.FindLookupItemNameByGroupNameAndCode(realm, c_15MinuteDailyIntervals, mVisitor.realmGet$VisitorSchedule().realmGet$WednesdayTimeCode());
                case THUR:
                    return LookupItemRepository.FindLookupItemNameByGroupNameAndCode(realm, c_15MinuteDailyIntervals, mVisitor.realmGet$VisitorSchedule().realmGet$ThursdayTimeCode());
                case FRI:
                    return LookupItemRepository.FindLookupItemNameByGroupNameAndCode(realm, c_15MinuteDailyIntervals, mVisitor.realmGet$VisitorSchedule().realmGet$FridayTimeCode());
                case SAT:
                    return LookupItemRepository.FindLookupItemNameByGroupNameAndCode(realm, c_15MinuteDailyIntervals, mVisitor.realmGet$VisitorSchedule().realmGet$SaturdayTimeCode());
                case SUN:
                    return LookupItemRepository.FindLookupItemNameByGroupNameAndCode(realm, c_15MinuteDailyIntervals, mVisitor.realmGet$VisitorSchedule().realmGet$SundayTimeCode());
            }

        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Modified when the visitor's hash differs from the baseline or the flag is set. It is always
     * false when nothing is bound.
     */
    public boolean isModified() {
        if (mVisitor != null) {
            return !mVisitor.getHash().equals(hash) || mModified;
        }
        return false;
    }

    /**
     * Returns "" when no visitor is bound, but null when the visitor's stored number is null.
     */
    public String getContactNumber() {
        try {
            return mVisitor.realmGet$ContactNumber();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Also marks the view model as modified, so the screen treats the override as an unsaved
     * change.
     */
    public void setBiometricOverride(boolean canSave) {
        mBiometricOverride = canSave;
        mModified = true;
    }

    /**
     * Prefers the stored template GUID over the NPR one and returns "" when neither is set. A
     * photo captured in this session is returned by getFacialImagePath() instead.
     */
    public String getVisitorFacialImagePath() {
        if (!StringHelper.isNullOrEmpty(mVisitor.realmGet$FacialTemplatePhotoGuid())) {
            return mVisitor.realmGet$FacialTemplatePhotoGuid();
        }
        else if (!StringHelper.isNullOrEmpty(mVisitor.realmGet$NPRFacialTemplatePhotoGuid())) {
            return mVisitor.realmGet$NPRFacialTemplatePhotoGuid();
        }
        return "";
    }

    public String getFacialImagePath() {
        return mFacialPhotoImagePath;
    }

    /**
     * Returns the schedule's comments, with null given as "". A visitor with a schedule must be
     * bound.
     */
    public String getNotification() {
        return mVisitor.realmGet$VisitorSchedule().realmGet$Comments() == null ? "" : mVisitor.realmGet$VisitorSchedule().realmGet$Comments();
    }

    /**
     * Each repository is disposed and set to null, and the composite is disposed, which cancels
     * any save or remove still waiting on its delay.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (mRegularsRepository != null) {
            mRegularsRepository.dispose();
            mRegularsRepository = null;
        }
        if (mScheduleRespository != null) {
            mScheduleRespository.dispose();
            mScheduleRespository = null;
        }
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables = null;
        }
    }
}
