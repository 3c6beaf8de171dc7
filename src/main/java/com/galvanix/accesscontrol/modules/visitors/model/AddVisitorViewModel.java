/*
 * Collects a prospective regular visitor's details from the add-visitor form and submits them. The
 * form calls the on...Change and set... methods as the user edits, scans an ID or picks photos.
 * Some of these only store the value; others also push it to a LiveData the form observes, so that
 * values coming from outside the form (a stored visitor, a scanned ID) appear in its fields.
 * onRequestSubmit builds form parameters from the stored values and posts them, and the outcome
 * comes back through onSubmit and onException. The visitor types are read from Realm once, when
 * the model is built.
 */
package com.galvanix.accesscontrol.modules.visitors.model;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.lib.exceptions.InternalServerException;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.accesscontrol.utils.ImageHelper;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.models.RegularVisitorContract;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The prospective regular visitor being added: the fields the form edits, the photos picked and
 * the submission to the server (Contacts/AddFavorite). Without the visitor's details (the details
 * toggle off) only the name and a contact number or e-mail are sent, and the visitor is asked for
 * the rest.
 */
public class AddVisitorViewModel extends ViewModel {

    /**
     * Choice lists for the form; mGender starts as the first of these genders.
     */
    public final String[] mGenders = {"Unspecified", "Male", "Female"};
    public final String[] mPersonIdentifierTypes = {"South African ID Number", "Passport"};
    public String[] mVisitorTypes;
    /**
     * Decides in onRequestSubmit whether the identifier, type, gender and photos are sent along
     * with the name and contacts.
     */
    public boolean mVisitorDetailsToggleActive;
    /**
     * File paths of the picked identity and facial photos. They are null until a photo is picked,
     * and only a picked photo is encoded for submission.
     */
    public String mVisitorImagePath;
    public String mVisitorFacialImagePath;

    /**
     * The text fields start empty, so a submit without edits sends empty strings rather than
     * nulls.
     */
    private String mVisitorName = "";
    private String mVisitorContact = "";
    private String mVisitorEmail = "";
    private String mVisitorIdentifier = "";
    private String mIdentifierType = "";
    private String mGender = "Unspecified";
    /**
     * Null until a type is chosen; a null or empty type is left out of the request.
     */
    private String mVisitorType;

    private final MutableLiveData<Event<Boolean>> mOnVisitorDetailsToggle = new MutableLiveData<>();
    private final MutableLiveData<String> mOnVisitorNameChange = new MutableLiveData<>();
    private final MutableLiveData<String> mOnVisitorContactChange = new MutableLiveData<>();
    private final MutableLiveData<String> mOnVisitorIdentifierChange = new MutableLiveData<>();
    private final MutableLiveData<String> mOnVisitorCompanyChange = new MutableLiveData<>();
    private final MutableLiveData<String> mOnIdentifierTypeChange = new MutableLiveData<>();
    private final MutableLiveData<String> mOnGenderChange = new MutableLiveData<>();
    private final MutableLiveData<Uri> mOnVisitorIdentifierImageSelected = new MutableLiveData<>();
    private final MutableLiveData<Event<Uri>> mOnVisitorFacialImageSelected = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> mOnSubmit = new MutableLiveData<>();
    private final MutableLiveData<Event<Throwable>> mOnException = new MutableLiveData<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public AddVisitorViewModel() {
        List<String> types = new ArrayList<>();
        // try-with-resources closes this Realm once the names are copied, so the array is a
        // snapshot: types added later appear only in a new model.
        try (Realm realm = Realm.getDefaultInstance()) {
            for (VisitorTypeContract type : realm.where(VisitorTypeContract.class).findAll()) {
                types.add(type.VisitorTypeName);
            }
        }
        mVisitorTypes = types.toArray(new String[0]);
    }

    public String[] getVisitorTypes() {
        return mVisitorTypes;
    }

    public LiveData<Event<Boolean>> onVisitorDetailsToggle() { return mOnVisitorDetailsToggle; }
    public LiveData<String> onVisitorNameChange() { return mOnVisitorNameChange; }
    public LiveData<String> onVisitorContactChange() { return mOnVisitorContactChange; }
    public LiveData<String> onVisitorIdentifierChange() { return mOnVisitorIdentifierChange; }
    public LiveData<String> onVisitorCompanyChange() { return mOnVisitorCompanyChange; }
    public LiveData<String> onIdentifierTypeChange() { return mOnIdentifierTypeChange; }
    public LiveData<String> onGenderChange() { return mOnGenderChange; }
    public LiveData<Uri> onVisitorIdentifierImageSelected() { return mOnVisitorIdentifierImageSelected; }
    public LiveData<Event<Uri>> onVisitorFacialImageSelected() { return mOnVisitorFacialImageSelected; }
    public LiveData<Event<Boolean>> onSubmit() { return mOnSubmit; }
    public LiveData<Event<Throwable>> onException() { return mOnException; }

    public void toggleVisitorDetails(boolean active) {
        mVisitorDetailsToggleActive = active;
        mOnVisitorDetailsToggle.setValue(new Event<>(active));
    }

    /**
     * These store the form's own edits without posting them back to observers, since the form's
     * text already holds the value.
     */
    public void onVisitorNameChange(String name) { mVisitorName = name; }
    public void onVisitorContactChange(String contact) { mVisitorContact = contact; }
    public void onVisitorEmailChange(String email) { mVisitorEmail = email; }
    /**
     * Posts as well as stores, because the identifier can also come from a scan or a stored
     * visitor.
     */
    public void onVisitorIdentifierChange(String identifier) {
        mVisitorIdentifier = identifier;
        mOnVisitorIdentifierChange.setValue(identifier);
    }
    public void onVisitorTypeChange(String visitorType) { mVisitorType = visitorType; }

    public void onIdentifierTypeChange(String identifierType) {
        mIdentifierType = identifierType;
        mOnIdentifierTypeChange.setValue(identifierType);
    }

    public void onGenderChange(String gender) {
        mGender = gender;
        mOnGenderChange.setValue(gender);
    }

    /**
     * Stores and posts, for values that come from outside the form, so the observing field shows
     * them.
     */
    public void setVisitorName(String name) {
        mVisitorName = name;
        mOnVisitorNameChange.setValue(name);
    }

    public void setVisitorContact(String contact) {
        mVisitorContact = contact;
        mOnVisitorContactChange.setValue(contact);
    }

    /** Fills the form with a regular visitor already kept, by the visitor's GUID. */
    public void setVisitor(String visitorGuid) {
        // Uses its own short-lived Realm, closed on leaving the block; only strings are copied
        // out, so nothing outlives it.
        try (Realm realm = Realm.getDefaultInstance()) {
            RegularVisitorContract visitor = realm.where(RegularVisitorContract.class)
                    .equalTo("VisitorGuid", visitorGuid).findFirst();
            // If no stored visitor has that GUID, the form is left unchanged. A null contact
            // number becomes "", which clears the field, while the identifier is passed on as
            // stored, null included.
            if (visitor != null) {
                setVisitorName(visitor.realmGet$VisitorName());
                setVisitorContact(visitor.realmGet$ContactNumber() != null ? visitor.realmGet$ContactNumber() : "");
                onVisitorIdentifierChange(visitor.realmGet$PersonIdentifier());
            }
        }
    }

    public void onVisitorIdentifierImageSelected(String path, Uri uri) {
        mVisitorImagePath = path;
        mOnVisitorIdentifierImageSelected.setValue(uri);
    }

    public void onVisitorFacialImageSelected(String path, Uri uri) {
        mVisitorFacialImagePath = path;
        mOnVisitorFacialImageSelected.setValue(new Event<>(uri));
    }

    /** A scanned ZA ID card fills the visitor's name and identifier. */
    public void onBarcodeScanned(Context context, String contents, String barcodeImagePath) {
        // GetCredential returns null for content it cannot read as a credential. The form then
        // gets an exception event and keeps its values.
        CredentialBase credential = StringHelper.GetCredential(contents);
        if (credential == null) {
            mOnException.setValue(new Event<>(new Exception("The barcode scanned is not a South African ID.")));
            return;
        }
        // A scan sets the identifier type to the first of mPersonIdentifierTypes, then the name
        // and number, each posted to the form.
        onIdentifierTypeChange("South African ID Number");
        setVisitorName(credential.FullName);
        onVisitorIdentifierChange(credential.PersonIdentificationNumber);
    }

    public void onRequestSubmit() {
        // With the details toggle off, only VisitorName, ContactNumber and Email are sent; for
        // example name "Ann", contact "0821234567" and an untouched email of "". With it on, the
        // identifier, its type and the gender always go too. The visitor type and each photo are
        // added only when present, the photos read from their files and sent as Base64.
        Map<String, Object> params = new HashMap<>();
        params.put("VisitorName", mVisitorName);
        params.put("ContactNumber", mVisitorContact);
        params.put("Email", mVisitorEmail);
        if (mVisitorDetailsToggleActive) {
            params.put("PersonIdentifier", mVisitorIdentifier);
            params.put("PersonIdentifierType", mIdentifierType);
            params.put("Gender", mGender);
            if (!StringHelper.isNullOrEmpty(mVisitorType)) params.put("VisitorTypeName", mVisitorType);
            if (!StringHelper.isNullOrEmpty(mVisitorFacialImagePath)) {
                params.put("FacialTemplatePhotoData", ImageHelper.convertToBase64(mVisitorFacialImagePath));
            }
            if (!StringHelper.isNullOrEmpty(mVisitorImagePath)) {
                params.put("IdentificationPhotoData", ImageHelper.convertToBase64(mVisitorImagePath));
            }
        }
        // No scheduler is set for the result, so its handlers use postValue, which may be called
        // from any thread.
        mDisposables.add(HttpClientHelper.volleyPOSTFormDataWithObservable(
                APIHelper.getBaseUrlWithPathString("Contacts/AddFavorite"), params)
                .subscribe(result -> {
                    // Results are checked in order: no result at all, then an error the result
                    // carries, then a return code other than 200 (reported with the server's
                    // message), and only then success.
                    if (result == null) {
                        onSubmitFailed(new InternalServerException("NullResultException"));
                    } else if (result.Error != null) {
                        onSubmitFailed(result.Error);
                    } else if (result.getReturnCode() != 200) {
                        onSubmitFailed(new Exception(result.getMessage()));
                    } else {
                        mOnSubmit.postValue(new Event<>(true));
                    }
                }, this::onSubmitFailed));
    }

    /**
     * Every failure path, including an error from the request itself, posts the throwable and then
     * a false submit result, so the form gets both.
     */
    private void onSubmitFailed(Throwable throwable) {
        mOnException.postValue(new Event<>(throwable));
        mOnSubmit.postValue(new Event<>(false));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing drops a submission still in flight, so no result is posted after the model is
        // gone.
        mDisposables.dispose();
    }
}
