/*
 * A screen's state holder built around one schedule object that all schedule edits write to. init
 * must run first: the schedule setters, isValid, saveSchedule and onDeleteSchedule read mVisitor
 * or mSchedule, which only setVisitor fills once the repository answers. Each setter writes one
 * schedule field and then posts the same value, so the fragment's observers show both the initial
 * values setVisitor posts and later edits. The visitor's hash is snapshotted when it is loaded and
 * after each successful save, and isScheduleModified compares against that snapshot. Server calls
 * run as repository Singles collected in one CompositeDisposable, which onCleared disposes.
 */
package com.galvanix.accesscontrol.modules.visitors.model;

import android.net.Uri;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.visitors.exceptions.VisitorFacialBiometricException;
import com.galvanix.accesscontrol.modules.visitors.repository.RegularVisitorRepository;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;
import com.galvanix.openitemsdk.utils.Crashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.Date;

/**
 * One regular visitor's schedule as ScheduleFragment edits it: the visitor and a detached copy of
 * the schedule are loaded from Realm by the visitor's GUID; each edit changes the copy and is
 * posted back to the screen; saving sends the schedule to the estate (as the visitors' repository
 * does), removing deletes it there.
 */
public class ScheduleViewModel extends ViewModel {

    /**
     * One constant per weekday flag of the schedule; onRepeatChange maps each to its setter and
     * posts the constant back with its new state.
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
     * Set only by setVisitor, so it is null until the repository answers; isScheduleModified
     * reports false while it is null.
     */
    public RegularVisitorContract mVisitor;
    /**
     * Taken from the visitor by setVisitor, or created there and attached to the visitor;
     * saveSchedule copies it into Realm.
     */
    public RegularVisitorScheduleContract mSchedule;
    /**
     * The identifier passed to init, kept as given.
     */
    public String mVisitorIdentifier;
    /**
     * Lookup lists read in init; a list not yet read when the Realm read throws stays null,
     * because the exception is only recorded.
     */
    public String[] mAmenities;
    public String[] mVehicleMake;
    public String[] mAdvancedScheduleTimes;
    /** Whether saving must go to the server before the visitor is notified. */
    public boolean requiresServiceCallForNotify = true;

    /**
     * The visitor's hash when it was loaded or last saved; isScheduleModified compares the current
     * hash with it.
     */
    private String mHash;
    /**
     * Path of a newly chosen face picture; while it is non-null the screen counts as modified, and
     * it is sent with the next save, which clears it on success.
     */
    private String mFacialImagePath;
    private final RegularVisitorRepository mRepository = new RegularVisitorRepository();
    /**
     * Holds the load, save and delete subscriptions so that onCleared can dispose of them
     * together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Name, dates and after-hours are posted as plain values, so an observer that attaches again
     * gets the latest value; the other channels wrap values in Event so that each one is handled
     * once.
     */
    private final MutableLiveData<String> mOnVisitorNameChange = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> mOnVisitorNumberChange = new MutableLiveData<>();
    private final MutableLiveData<Date> mOnStartDateChange = new MutableLiveData<>();
    private final MutableLiveData<Date> mOnEndDateChange = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mOnAfterHoursChanged = new MutableLiveData<>();
    /**
     * Carries null after a successful delete and the error after a failed one, so observers tell
     * the two apart by the content.
     */
    private final MutableLiveData<Event<Throwable>> mOnDelete = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> mOnFinish = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> mOnAmentitySelected = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> mOnPurposeSelected = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> mOnVehicleMakeSelected = new MutableLiveData<>();
    /**
     * The message and contact number for notifying the visitor after a save.
     */
    private final MutableLiveData<Event<Pair<String, String>>> mOnSaveSchedule = new MutableLiveData<>();
    /**
     * The counted day total of a range that is longer than the estate's maximum.
     */
    private final MutableLiveData<Event<Long>> mOnMaxDayValidation = new MutableLiveData<>();
    private final MutableLiveData<Event<Pair<Day, Boolean>>> mOnRepeatChange = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> mOnRepeatDateValidation = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> mOnAlert = new MutableLiveData<>();
    private final MutableLiveData<Event<Throwable>> mOnInvalidFacialImageException = new MutableLiveData<>();
    private final MutableLiveData<Event<Throwable>> mOnException = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> mOnAdvancedDetails = new MutableLiveData<>();
    private final MutableLiveData<Event<RegularVisitorScheduleContract>> mOnScheduleInit = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> mOnVisitorFacialImage = new MutableLiveData<>();

    /**
     * Read-only views the fragment observes; each returns the matching field above.
     */
    public LiveData<String> onVisitorNameChange() { return mOnVisitorNameChange; }
    public LiveData<Event<String>> onVisitorNumberChange() { return mOnVisitorNumberChange; }
    public LiveData<Date> onStartDateChange() { return mOnStartDateChange; }
    public LiveData<Date> onEndDateChange() { return mOnEndDateChange; }
    public LiveData<Boolean> onAfterHoursChanged() { return mOnAfterHoursChanged; }
    public LiveData<Event<Throwable>> onDelete() { return mOnDelete; }
    public LiveData<Event<String>> onFinish() { return mOnFinish; }
    public LiveData<Event<String>> onAmentitySelected() { return mOnAmentitySelected; }
    public LiveData<Event<String>> onPurposeSelected() { return mOnPurposeSelected; }
    public LiveData<Event<String>> onVehicleMakeSelected() { return mOnVehicleMakeSelected; }
    public LiveData<Event<Pair<String, String>>> onSaveSchedule() { return mOnSaveSchedule; }
    public LiveData<Event<Long>> onMaxDayValidation() { return mOnMaxDayValidation; }
    public LiveData<Event<Pair<Day, Boolean>>> onRepeatChange() { return mOnRepeatChange; }
    public LiveData<Event<Boolean>> onRepeatDateValidation() { return mOnRepeatDateValidation; }
    public LiveData<Event<String>> onAlert() { return mOnAlert; }
    public LiveData<Event<Throwable>> onInvalidFacialImageException() { return mOnInvalidFacialImageException; }
    public LiveData<Event<Throwable>> onException() { return mOnException; }
    public LiveData<Event<Boolean>> onAdvancedDetails() { return mOnAdvancedDetails; }
    public LiveData<Event<RegularVisitorScheduleContract>> onScheduleInit() { return mOnScheduleInit; }
    public LiveData<Event<String>> onVisitorFacialImage() { return mOnVisitorFacialImage; }

    /** Loads the lookups and the visitor kept in Realm under that GUID. */
    public void init(String visitorGuid, String identifier) {
        mVisitorIdentifier = identifier;
        // The Realm opened for the lookups is closed by try-with-resources; a failure is only
        // recorded, and the visitor is still loaded afterwards.
        try (Realm realm = Realm.getDefaultInstance()) {
            mAmenities = LookupItemRepository.LookUpAmmentiies(realm);
            mVehicleMake = LookupItemRepository.LookUpVehicleMake(realm);
            mAdvancedScheduleTimes = LookupItemRepository.LookUpAdvancedScheduleTime(realm);
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(e);
        }
        // setVisitor runs with the repository's answer; an error goes to onException and leaves
        // mVisitor and mSchedule unset.
        mDisposables.add(mRepository.getRegularVisitor(visitorGuid).subscribe(this::setVisitor,
                e -> mOnException.setValue(new Event<>(e))));
    }

    /**
     * Takes the visitor's schedule or builds one when it has none, snapshots the hash, and then
     * posts each field that has a value so the form shows the stored state; null fields and empty
     * lists are not posted, and onScheduleInit comes last with the whole schedule.
     */
    public void setVisitor(RegularVisitorContract visitor) {
        mVisitor = visitor;
        mSchedule = visitor.realmGet$VisitorSchedule();
        if (mSchedule == null) {
            // a new schedule starts today, for the shortest range active days allow
            mSchedule = new RegularVisitorScheduleContract();
            Date today = DateHelper.setTimeToMidnight(new Date());
            mSchedule.realmSet$StartDate(today);
            // Midnight today plus seven days minus one millisecond: a start of Monday 00:00:00.000
            // ends on Sunday at 23:59:59.999.
            mSchedule.realmSet$EndDate(new Date(today.getTime() + 7L * 24 * 60 * 60 * 1000 - 1));
            visitor.VisitorSchedule = mSchedule;
        }
        // Snapshot for isScheduleModified, taken after any new schedule has been attached.
        mHash = mVisitor.getHash();
        mOnVisitorNameChange.setValue(visitor.realmGet$VisitorName());
        mOnVisitorNumberChange.setValue(new Event<>(visitor.realmGet$ContactNumber()));
        if (mSchedule.realmGet$StartDate() != null) mOnStartDateChange.setValue(mSchedule.realmGet$StartDate());
        if (mSchedule.realmGet$EndDate() != null) mOnEndDateChange.setValue(mSchedule.realmGet$EndDate());
        mOnAfterHoursChanged.setValue(mSchedule.realmGet$AfterHours());
        if (mSchedule.realmGet$VehicleMake() != null) mOnVehicleMakeSelected.setValue(new Event<>(mSchedule.realmGet$VehicleMake()));
        // Only the first amenity is posted; onAmentitySelected always keeps the list at one item.
        if (mSchedule.realmGet$Amenities() != null && !mSchedule.realmGet$Amenities().isEmpty()) mOnAmentitySelected.setValue(new Event<>(mSchedule.realmGet$Amenities().get(0)));
        if (mSchedule.realmGet$Purposes() != null && !mSchedule.realmGet$Purposes().isEmpty()) mOnPurposeSelected.setValue(new Event<>(mSchedule.realmGet$Purposes().get(0)));
        mOnScheduleInit.setValue(new Event<>(mSchedule));
    }

    /**
     * Stores the advanced-schedule switch on the schedule and posts it on onAdvancedDetails.
     */
    public void isAdvancedSchedule(boolean advanced) {
        mSchedule.realmSet$isAdvancedSchedule(advanced);
        mOnAdvancedDetails.setValue(new Event<>(advanced));
    }

    public void onAfterHoursChanged(Boolean afterHours) {
        mSchedule.realmSet$AfterHours(afterHours);
        mOnAfterHoursChanged.setValue(afterHours);
    }

    /**
     * Replaces the whole list with a one-item RealmList, so choosing again never adds up
     * amenities.
     */
    public void onAmentitySelected(String amenity) {
        RealmList<String> amenities = new RealmList<>();
        amenities.add(amenity);
        mSchedule.Amenities = amenities;
        mOnAmentitySelected.setValue(new Event<>(amenity));
    }

    public void onVehicleMakeSelected(String vehicleMake) {
        mSchedule.VehicleMake = vehicleMake;
        mOnVehicleMakeSelected.setValue(new Event<>(vehicleMake));
    }

    public void onStartDateChange(Date start) {
        mSchedule.realmSet$StartDate(start);
        mOnStartDateChange.setValue(start);
    }

    public void onEndDateChange(Date end) {
        mSchedule.realmSet$EndDate(end);
        mOnEndDateChange.setValue(end);
    }

    public void onRepeatChange(Day day, boolean active) {
        switch (day) {
            case MON: mSchedule.realmSet$Monday(active); break;
            case TUE: mSchedule.realmSet$Tuesday(active); break;
            case WED: mSchedule.realmSet$Wednesday(active); break;
            case THUR: mSchedule.realmSet$Thursday(active); break;
            case FRI: mSchedule.realmSet$Friday(active); break;
            case SAT: mSchedule.realmSet$Saturday(active); break;
            case SUN: mSchedule.realmSet$Sunday(active); break;
        }
        // Repeat is the OR of all seven flags: turning off the last active day sets it to false,
        // which also drops the seven-day check in isValid.
        mSchedule.realmSet$Repeat(mSchedule.realmGet$Monday() || mSchedule.realmGet$Tuesday() || mSchedule.realmGet$Wednesday()
                || mSchedule.realmGet$Thursday() || mSchedule.realmGet$Friday() || mSchedule.realmGet$Saturday() || mSchedule.realmGet$Sunday());
        mOnRepeatChange.setValue(new Event<>(new Pair<>(day, active)));
    }

    /**
     * Only posts the number for display; updateVisitorNumber is what writes it to the visitor.
     */
    public void onVisitorNumberChange(String number) {
        mOnVisitorNumberChange.setValue(new Event<>(number));
    }

    public void updateVisitorNumber(String number) {
        // Spaces are stripped and null is stored as empty text, so "12 34 56" becomes "123456".
        mVisitor.realmSet$ContactNumber(number == null ? "" : number.replaceAll(" ", ""));
    }

    public void onVisitorFacialImage(String path, Uri uri) {
        // Kept until a successful save; saveSchedule sends it, and isScheduleModified counts it as
        // a change.
        mFacialImagePath = path;
        mOnVisitorFacialImage.setValue(new Event<>(path));
    }

    public String getFacialImagePath() {
        return mFacialImagePath;
    }

    /** The visitor's face kept by the estate: its own template, else the one from the person register. */
    public String getVisitorFacialImagePath() {
        if (!StringHelper.isNullOrEmpty(mVisitor.realmGet$FacialTemplatePhotoGuid())) return mVisitor.realmGet$FacialTemplatePhotoGuid();
        if (!StringHelper.isNullOrEmpty(mVisitor.realmGet$NPRFacialTemplatePhotoGuid())) return mVisitor.realmGet$NPRFacialTemplatePhotoGuid();
        // Empty when neither template photo id is set.
        return "";
    }

    public boolean isScheduleModified() {
        // True only when a visitor is loaded and either its hash differs from the snapshot or a
        // new face picture is waiting to be saved.
        return mVisitor != null && (!mVisitor.getHash().equals(mHash) || !StringHelper.isNullOrEmpty(mFacialImagePath));
    }

    /**
     * The range may not pass the estate's maximum, and active days need at least a week; the
     * screen offers a longer end date then. A missing or reversed range is the form's to refuse.
     */
    public boolean isValid() {
        Date start = mSchedule.realmGet$StartDate();
        Date end = mSchedule.realmGet$EndDate();
        if (start == null || end == null || start.after(end)) return true;
        // The day count comes from DateHelper and is checked first against the maximum, then
        // against the repeat minimum.
        long days = DateHelper.getDaysInDateRange(start, end);
        // Example: with a maximum of 30 and a range counted as 45 days, 45 is posted on
        // onMaxDayValidation and false is returned without reaching the repeat check.
        if (days > AppData.getInstance().getMobileAppRegularsMaxDurationDays()) {
            mOnMaxDayValidation.setValue(new Event<>(days));
            return false;
        }
        // Only a schedule with an active day needs seven days; a one-day range without repeat
        // passes.
        if (mSchedule.realmGet$Repeat() && days < 7) {
            mOnRepeatDateValidation.setValue(new Event<>(true));
            return false;
        }
        return true;
    }

    /** Sends the schedule (and a new face) to the estate, then offers to notify the visitor. */
    public void saveSchedule() {
        // A missing number becomes empty text, so contact is never null below.
        String contact = mVisitor.realmGet$ContactNumber() == null ? "" : mVisitor.realmGet$ContactNumber();
        // When no server call is required, the current comments and contact are posted at once and
        // nothing is stored or sent.
        if (!requiresServiceCallForNotify) {
            mOnSaveSchedule.setValue(new Event<>(new Pair<>(mSchedule.realmGet$Comments(), contact)));
            return;
        }
        // Closed in finally whether or not the save throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // A schedule without a GUID is inserted as new; one with a GUID goes through
            // copyToRealmOrUpdate, which replaces a stored object with the same primary key.
            RegularVisitorScheduleContract kept = mSchedule.realmGet$VisitorScheduleGuid() == null
                    ? realm.copyToRealm(mSchedule) : realm.copyToRealmOrUpdate(mSchedule);
            realm.commitTransaction();
            // The stored copy is sent with the person identifier, the contact and any new face
            // path; results are observed on the main thread because the handlers set LiveData
            // values.
            mDisposables.add(mRepository.modifyVisitorSchedule(mVisitor.realmGet$PersonIdentifier(), contact, mFacialImagePath, kept)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(notification -> {
                        // On success the snapshot and the face path are reset, so
                        // isScheduleModified reports false until the next edit.
                        mHash = mVisitor.getHash();
                        mFacialImagePath = null;
                        mOnSaveSchedule.setValue(new Event<>(new Pair<>(notification.message, notification.contact)));
                    }, e -> {
                        // A facial biometric error has its own channel; any other error goes to
                        // onException.
                        if (e instanceof VisitorFacialBiometricException) mOnInvalidFacialImageException.setValue(new Event<>(e));
                        else mOnException.setValue(new Event<>(e));
                    }));
        } catch (Exception e) {
            // Rolls back only if the failure came before the commit; the error is posted either
            // way.
            if (realm.isInTransaction()) realm.cancelTransaction();
            mOnException.setValue(new Event<>(e));
        } finally {
            realm.close();
        }
    }

    public void onDeleteSchedule() {
        // Deletes by the schedule's GUID; on success it posts a null error and then finishes with
        // an empty message, and on failure it posts the error on the same channel without
        // finishing.
        mDisposables.add(mRepository.removeSchedule(mSchedule.realmGet$VisitorScheduleGuid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    mOnDelete.setValue(new Event<>(null));
                    onFinish("");
                }, e -> mOnDelete.setValue(new Event<>(e))));
    }

    /**
     * Posts the message the screen finishes with; onDeleteSchedule passes an empty one.
     */
    public void onFinish(String message) {
        mOnFinish.setValue(new Event<>(message));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops pending server calls from posting to a model that has been cleared.
        mDisposables.dispose();
    }
}
