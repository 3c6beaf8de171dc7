/*
 * Keeps the support form's values in LiveData so the screen can observe them and get them back
 * after it is rebuilt, along with a plain list of extra recipients and the estate suggestions for
 * the estate field. Every setter goes through set, so the same setter works from the main thread
 * and from the debounced background thread that text fields use. filterEstates builds its
 * suggestions only from the one estate stored in AppData. isValidForm checks the cellphone, then
 * the estate, then the message, and returns the text for the first check that fails.
 */
package com.galvanix.accesscontrol.modules.registration.models;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.registration.utils.EstateSupportContract;
import com.galvanix.openitemsdk.helpers.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The support e-mail form's values (subject, message, cellphone, estate/complex, unit/stand, whether
 * to attach the log), the extra recipients, the estates that match what is typed, and the form's
 * check.
 */
public class SupportViewModel extends AndroidViewModel {
    /**
     * Request code EmailTask passes to startActivityForResult when it opens the mail chooser, so
     * the activity can tell which result is coming back.
     */
    public static final int REQUEST_CODE_SUPPORT_EMAIL = 801;

    /**
     * The text fields start as "" rather than null, so the getters return an empty string before
     * any input.
     */
    private final MutableLiveData<String> mSubject = new MutableLiveData<>("");
    private final MutableLiveData<String> mMessage = new MutableLiveData<>("");
    private final MutableLiveData<String> mCellphone = new MutableLiveData<>("");
    private final MutableLiveData<String> mEstateComplex = new MutableLiveData<>("");
    private final MutableLiveData<String> mUnitStand = new MutableLiveData<>("");
    /**
     * Starts false, so no log is attached unless the user asks for it.
     */
    private final MutableLiveData<Boolean> mIncludeLogs = new MutableLiveData<>(false);
    /**
     * Has no initial value, so observers get nothing until filterEstates first runs.
     */
    private final MutableLiveData<List<EstateSupportContract>> mEstates = new MutableLiveData<>();
    /**
     * A plain list, not LiveData. getAdditionalEmails hands out this same list, and EmailTask
     * copies it when it is built.
     */
    private final List<String> mAdditionalEmails = new ArrayList<>();

    public SupportViewModel(@NonNull Application application) {
        super(application);
    }

    // The text fields hand their values on from a background thread (debounced)
    private static <T> void set(MutableLiveData<T> data, T value) {
        // On the main thread the value is set at once. From other threads postValue applies it
        // later, so a getter called right after may still return the old value, and if several
        // posts come before the main thread runs, only the last one is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) data.setValue(value);
        else data.postValue(value);
    }

    public LiveData<String> getSubjectObservable() {
        return mSubject;
    }

    public String getSubject() {
        return mSubject.getValue();
    }

    public void setSubject(String subject) {
        set(mSubject, subject);
    }

    public LiveData<String> getMessageObservable() {
        return mMessage;
    }

    public String getMessage() {
        return mMessage.getValue();
    }

    public void setMessage(String message) {
        set(mMessage, message);
    }

    public LiveData<String> getCellphoneObservable() {
        return mCellphone;
    }

    public String getCellphone() {
        return mCellphone.getValue();
    }

    public void setCellphone(String cellphone) {
        set(mCellphone, cellphone);
    }

    public LiveData<String> getEstateComplexObservable() {
        return mEstateComplex;
    }

    public String getEstateComplex() {
        return mEstateComplex.getValue();
    }

    public void setEstateComplex(String estateComplex) {
        set(mEstateComplex, estateComplex);
    }

    public LiveData<String> getUnitStandObservable() {
        return mUnitStand;
    }

    public String getUnitStand() {
        return mUnitStand.getValue();
    }

    public void setUnitStand(String unitStand) {
        set(mUnitStand, unitStand);
    }

    public LiveData<Boolean> getIncludeLogs() {
        return mIncludeLogs;
    }

    public void setIncludeLogs(Boolean includeLogs) {
        set(mIncludeLogs, includeLogs);
    }

    public List<String> getAdditionalEmails() {
        return mAdditionalEmails;
    }

    public void setAdditionalEmail(String email) {
        if (!StringHelper.isNullOrEmpty(email) && !mAdditionalEmails.contains(email)) mAdditionalEmails.add(email);
    }

    public LiveData<List<EstateSupportContract>> onAutoCompleteEstates() {
        return mEstates;
    }

    /** The estates this phone knows (the one it registers with) whose name holds the text. */
    public void filterEstates(String text) {
        // A new list is built on each call, so observers get a new object even when the match is
        // the same. It never holds more than one estate.
        List<EstateSupportContract> estates = new ArrayList<>();
        String clientName = AppData.getInstance().getClientName();
        // The match is a case-insensitive substring test under Locale.ROOT. For example "oak"
        // matches "Oakwood Estate", and empty text matches any non-empty name.
        if (!StringHelper.isNullOrEmpty(clientName) && clientName.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
            estates.add(new EstateSupportContract(clientName, AppData.getInstance().getRegistrationEmail()));
        }
        set(mEstates, estates);
    }

    /** Null when the form can be sent, else what is missing. */
    public String isValidForm() {
        // The cellphone is checked first, so a form with every field blank reports the cellphone
        // message.
        if (StringHelper.isNullOrEmpty(getCellphone()) || !StringHelper.validateMobileNumber(getCellphone())) {
            return getApplication().getString(R.string.support_invalid_cellphone);
        }
        if (StringHelper.isNullOrEmpty(getEstateComplex())) {
            return getApplication().getString(R.string.support_missing_estate);
        }
        if (StringHelper.isNullOrEmpty(getMessage())) {
            return getApplication().getString(R.string.support_missing_message);
        }
        // Null means the form is valid, so callers test for null rather than for an empty string.
        return null;
    }
}
