/*
 * Holds a visitor record that Realm persists with VisitorGuid as its primary key, created either
 * empty by Realm or from a JSON object. The JSON constructor reads each field by the key named in
 * the FIELD_ constants and stores it through the public setters, which pass through to the
 * realmGet$/realmSet$ accessors. Reads go through the private getString helper, so a missing or
 * unreadable key leaves that field null instead of stopping construction.
 * getMaskedPersonIdentifier gives a display form of the identifier without changing the stored
 * value.
 */
package com.galvanix.openitemsdk.helpers.communication;

import android.util.Log;

import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class PossibleRegularContract extends RealmObject
        implements com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxyInterface {
    /**
     * These are the JSON keys for each field. Some differ from their constant names
     * (FIELD_VISITOR_COMPANY reads "Company", FIELD_VISITOR_IDENTIFIER reads "PersonIdentifier"),
     * so payloads must match these strings.
     */
    public static final String FIELD_VISITOR_GUID = "VisitorGuid";
    public static final String FIELD_VISITOR_NAME = "VisitorName";
    public static final String FIELD_VISITOR_COMPANY = "Company";
    public static final String FIELD_VISITOR_IDENTIFIER_TYPE = "PersonIdentifierType";
    public static final String FIELD_VISITOR_IDENTIFIER = "PersonIdentifier";
    public static final String FIELD_VISITOR_TYPE_NAME = "VisitorTypeName";
    public static final String FIELD_GENDER = "Gender";
    public static final String FIELD_CONTACT_NUMBER = "ContactNumber";

    /**
     * Realm enforces uniqueness on this primary key, so stored records are keyed by VisitorGuid.
     */
    @PrimaryKey
    public String VisitorGuid;

    public String VisitorName;

    public String Company;

    public String PersonIdentifierType;

    public String PersonIdentifier;

    public String VisitorTypeName;

    public String Gender;

    public String ContactNumber;

    public String getVisitorGuid() {
        return realmGet$VisitorGuid();
    }

    public void setVisitorGuid(String visitorGuid) {
        realmSet$VisitorGuid(visitorGuid);
    }

    public String getPersonIdentifier() {
        return realmGet$PersonIdentifier();
    }

    /**
     * Returns "" for a null or empty identifier, so callers never get null, and masks the
     * identifier through StringHelper otherwise; the stored identifier is not changed.
     */
    public String getMaskedPersonIdentifier(){
        return (!StringHelper.isNullOrEmpty(realmGet$PersonIdentifier()))?
                StringHelper.maskPersonIdentifier(realmGet$PersonIdentifier()):"";
    }

    public void setPersonIdentifier(String personIdentifier) {
        realmSet$PersonIdentifier(personIdentifier);
    }

    public String getPersonIdentifierType() {
        return realmGet$PersonIdentifierType();
    }

    public void setPersonIdentifierType(String personIdentifierType) {
        realmSet$PersonIdentifierType(personIdentifierType);
    }

    public String getVisitorName() {
        return realmGet$VisitorName();
    }

    public void setVisitorName(String visitorName) {
        realmSet$VisitorName(visitorName);
    }

    public String getContactNumber() {
        return realmGet$ContactNumber();
    }

    public void setContactNumber(String contactNumber) {
        realmSet$ContactNumber(contactNumber);
    }

    public String getGender() {
        return realmGet$Gender();
    }

    public void setGender(String gender) {
        realmSet$Gender(gender);
    }

    public String getCompany() {
        return realmGet$Company();
    }

    public void setCompany(String company) {
        realmSet$Company(company);
    }

    public String getVisitorTypeName() {
        return realmGet$VisitorTypeName();
    }

    public void setVisitorTypeName(String visitorTypeName) {
        realmSet$VisitorTypeName(visitorTypeName);
    }

    /**
     * jsonObject must be non-null, because its length is read before any field.
     */
    public PossibleRegularContract(JSONObject jsonObject) {
        if(this instanceof RealmObjectProxy){
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
        // This logs only the number of fields in the payload, not their values.
        Log.d("PossibleRegular", "fields: " + jsonObject.length());
        // Only this first read is guarded: an exception here is logged and leaves VisitorGuid
        // null, and the remaining reads run either way.
        try{
            Log.d("PossibleRegular", " " +getString(jsonObject, FIELD_VISITOR_GUID));
            setVisitorGuid(getString(jsonObject, FIELD_VISITOR_GUID));
        }
        catch (Exception ex){
            Log.d("PossibleRegular", String.valueOf(ex));
        }
        // Each field is set on its own, so one absent key leaves only that field null.
        setVisitorName(getString(jsonObject, FIELD_VISITOR_NAME));
        setPersonIdentifier(getString(jsonObject, FIELD_VISITOR_IDENTIFIER));
        setPersonIdentifierType(getString(jsonObject, FIELD_VISITOR_IDENTIFIER_TYPE));
        setCompany(getString(jsonObject, FIELD_VISITOR_COMPANY));
        setVisitorTypeName(getString(jsonObject, FIELD_VISITOR_TYPE_NAME));
        setGender(getString(jsonObject, FIELD_GENDER));
        setContactNumber(getString(jsonObject, FIELD_CONTACT_NUMBER));
    }

    /**
     * Realm needs this no-argument constructor to create managed instances, and it injects the
     * proxy context as the JSON constructor does.
     */
    public PossibleRegularContract() {
        if(this instanceof RealmObjectProxy){
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }

    /**
     * Turns a JSONException from JSONHelper into null, which is why a missing key gives a null
     * field rather than a failure.
     */
    private String getString(JSONObject jsonObject, String key){
        try {
            return JSONHelper.getString(jsonObject,key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * These accessors read and write the public fields directly. Realm's generated proxy subclass
     * overrides them for managed objects, so code should use them or the getters rather than the
     * fields.
     */
    @Override
    public String realmGet$Company() {
        return Company;
    }

    @Override
    public String realmGet$ContactNumber() {
        return ContactNumber;
    }

    @Override
    public String realmGet$Gender() {
        return Gender;
    }

    @Override
    public String realmGet$PersonIdentifier() {
        return PersonIdentifier;
    }

    @Override
    public String realmGet$PersonIdentifierType() {
        return PersonIdentifierType;
    }

    @Override
    public String realmGet$VisitorGuid() {
        return VisitorGuid;
    }

    @Override
    public String realmGet$VisitorName() {
        return VisitorName;
    }

    @Override
    public String realmGet$VisitorTypeName() {
        return VisitorTypeName;
    }

    @Override
    public void realmSet$Company(String company) {
        Company = company;
    }

    @Override
    public void realmSet$ContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    @Override
    public void realmSet$Gender(String gender) {
        Gender = gender;
    }

    @Override
    public void realmSet$PersonIdentifier(String personIdentifier) {
        PersonIdentifier = personIdentifier;
    }

    @Override
    public void realmSet$PersonIdentifierType(String personIdentifierType) {
        PersonIdentifierType = personIdentifierType;
    }

    @Override
    public void realmSet$VisitorGuid(String visitorGuid) {
        VisitorGuid = visitorGuid;
    }

    @Override
    public void realmSet$VisitorName(String visitorName) {
        VisitorName = visitorName;
    }

    @Override
    public void realmSet$VisitorTypeName(String visitorTypeName) {
        VisitorTypeName = visitorTypeName;
    }
}
