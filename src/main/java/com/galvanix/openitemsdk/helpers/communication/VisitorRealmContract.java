/*
 * Holds one visitor as a Realm row and converts it both ways. parseJSON builds the row from a
 * server JSON object, and toVisitorContract copies it out to a VisitorContract. The display
 * interface overrides let list and photo code show the visitor by GUID, name and photo URL. The
 * nullable Boolean flags are read through null-safe checks, so an unset flag counts as false. The
 * realmGet$/realmSet$ accessors expose the same public fields.
 */
package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONObject;

import java.util.Date;

/**
 * Realm-persisted visitor of the visitor register, keyed by VisitorGuid: the stored form of
 * VisitorContract, without its schedules, case and transporter. Looked up by PersonIdentifier or
 * ExternalID.
 */
public class VisitorRealmContract extends RealmObject implements IPhotoDisplayItem, IVaccinatedDisplayItem {
    /**
     * VisitorGuid is the primary key, so writing a visitor with an existing GUID through
     * copyToRealmOrUpdate replaces that row instead of adding a second one.
     */
    @PrimaryKey
    public String VisitorGuid;
    public String VisitorName;
    public String PersonIdentifier;
    public String PersonIdentifierType;
    public String ExternalID;
    public String ParentVisitorGuid;
    public String ContactNumber;
    public String CountryCode;
    public String Gender;
    public String Company;
    public String Comments;
    public String DocumentType;
    public String FacialImage;
    public String FacialTemplatePhotoGuid;
    public String PhotoUrl;
    /**
     * These Booleans are boxed and may be null on rows not built by parseJSON. The methods below
     * treat null as false.
     */
    public Boolean HasFacialImage;
    public Boolean Blocked;
    public Boolean Undesired;
    public Boolean Vaccinated;
    public int VisitorTypeID;
    public int EnumVisitorType;
    public Date LastEditDate;
    public Date PermitExpiryDate;

    /**
     * Realm needs a public no-argument constructor for each model class.
     */
    public VisitorRealmContract() {
    }

    /**
     * Reads a visitor as the server sends it, keyed by the field names. Missing strings stay null,
     * missing flags false and missing numbers 0.
     */
    public static VisitorRealmContract parseJSON(JSONObject json) {
        VisitorRealmContract contract = new VisitorRealmContract();
        // optString with a null fallback leaves absent keys as null rather than the empty string.
        contract.VisitorGuid = json.optString("VisitorGuid", null);
        contract.VisitorName = json.optString("VisitorName", null);
        contract.PersonIdentifier = json.optString("PersonIdentifier", null);
        contract.PersonIdentifierType = json.optString("PersonIdentifierType", null);
        contract.ExternalID = json.optString("ExternalID", null);
        contract.ParentVisitorGuid = json.optString("ParentVisitorGuid", null);
        contract.ContactNumber = json.optString("ContactNumber", null);
        contract.CountryCode = json.optString("CountryCode", null);
        contract.Gender = json.optString("Gender", null);
        contract.Company = json.optString("Company", null);
        contract.Comments = json.optString("Comments", null);
        contract.DocumentType = json.optString("DocumentType", null);
        contract.FacialImage = json.optString("FacialImage", null);
        contract.FacialTemplatePhotoGuid = json.optString("FacialTemplatePhotoGuid", null);
        contract.PhotoUrl = json.optString("PhotoUrl", null);
        // optBoolean gives false for a missing or non-boolean value, so after parseJSON these four
        // flags are never null.
        contract.HasFacialImage = json.optBoolean("HasFacialImage");
        contract.Blocked = json.optBoolean("Blocked");
        contract.Undesired = json.optBoolean("Undesired");
        contract.Vaccinated = json.optBoolean("Vaccinated");
        // optInt gives 0 for a missing key, so a visitor sent without a type reads as type 0.
        contract.VisitorTypeID = json.optInt("VisitorTypeID");
        contract.EnumVisitorType = json.optInt("EnumVisitorType");
        // The date text is handed to StringHelper.parseDateTime. An absent key passes null to it.
        contract.LastEditDate = StringHelper.parseDateTime(json.optString("LastEditDate", null));
        contract.PermitExpiryDate = StringHelper.parseDateTime(json.optString("PermitExpiryDate", null));
        return contract;
    }

    public VisitorContract toVisitorContract() {
        // Copies the fields one by one into a new VisitorContract. ExternalID and HasFacialImage
        // are not among the copied fields, so the result carries neither.
        VisitorContract contract = new VisitorContract();
        contract.VisitorGuid = VisitorGuid;
        contract.VisitorName = VisitorName;
        contract.PersonIdentifier = PersonIdentifier;
        contract.PersonIdentifierType = PersonIdentifierType;
        contract.ParentVisitorGuid = ParentVisitorGuid;
        contract.ContactNumber = ContactNumber;
        contract.CountryCode = CountryCode;
        contract.Gender = Gender;
        contract.Company = Company;
        contract.Comments = Comments;
        contract.DocumentType = DocumentType;
        contract.FacialImage = FacialImage;
        contract.FacialTemplatePhotoGuid = FacialTemplatePhotoGuid;
        contract.PhotoUrl = PhotoUrl;
        contract.Blocked = Blocked;
        contract.Undesired = Undesired;
        contract.Vaccinated = Vaccinated;
        contract.VisitorTypeID = VisitorTypeID;
        contract.EnumVisitorType = EnumVisitorType;
        contract.LastEditDate = LastEditDate;
        contract.PermitExpiryDate = PermitExpiryDate;
        return contract;
    }

    public void setFacialTemplatePhotoGuid(String facialTemplatePhotoGuid) {
        FacialTemplatePhotoGuid = facialTemplatePhotoGuid;
    }

    @Override
    public String _id() {
        return VisitorGuid;
    }

    @Override
    public String _display() {
        return VisitorName;
    }

    @Override
    public String _displaySelect() {
        return VisitorName;
    }

    /**
     * Setting the display text renames the visitor, because VisitorName backs both display getters
     * above.
     */
    @Override
    public void _set_display(String value) {
        VisitorName = value;
    }

    /**
     * Every pair compares equal, so a stable sort such as Collections.sort leaves visitors in
     * their incoming order.
     */
    @Override
    public int compareTo(IDisplayItem other) {
        return 0;
    }

    @Override
    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public boolean hasFacialImage() {
        // True when a facial image string is stored here or the server flag says one exists. For
        // example, FacialImage null with HasFacialImage TRUE still gives true.
        return !StringHelper.isNullOrEmpty(FacialImage) || hasImage();
    }

    /** The visitor register keeps no fingerprint templates (users carry theirs), so a visitor gives none. */
    public java.util.List<byte[]> getFingerTemplatesBytes() {
        return new java.util.ArrayList<>();
    }

    @Override
    public boolean hasImage() {
        // Unboxes with a null check, so a null flag reads as false instead of throwing.
        return HasFacialImage != null && HasFacialImage;
    }

    @Override
    public byte[] getImage() {
        // Image bytes are not held on this model, so callers get an empty array rather than null.
        return new byte[0];
    }

    @Override
    public void setImage(byte[] image) {
    }

    @Override
    public void setImageBase64(String imageBase64) {
    }

    @Override
    public boolean isVaccinated() {
        // Follows the same null-as-false rule as hasImage.
        return Vaccinated != null && Vaccinated;
    }

    /**
     * These accessors follow Realm's realmGet$/realmSet$ naming. On this class each one reads or
     * writes the matching public field directly, and only some fields have a setter.
     */
    public String realmGet$VisitorGuid() {
        return VisitorGuid;
    }

    public void realmSet$VisitorGuid(String value) {
        VisitorGuid = value;
    }

    public String realmGet$VisitorName() {
        return VisitorName;
    }

    public void realmSet$VisitorName(String value) {
        VisitorName = value;
    }

    public String realmGet$PersonIdentifier() {
        return PersonIdentifier;
    }

    public void realmSet$PersonIdentifier(String value) {
        PersonIdentifier = value;
    }

    public String realmGet$PersonIdentifierType() {
        return PersonIdentifierType;
    }

    public String realmGet$ParentVisitorGuid() {
        return ParentVisitorGuid;
    }

    public String realmGet$ContactNumber() {
        return ContactNumber;
    }

    public void realmSet$ContactNumber(String value) {
        ContactNumber = value;
    }

    public String realmGet$CountryCode() {
        return CountryCode;
    }

    public String realmGet$Gender() {
        return Gender;
    }

    public void realmSet$Gender(String value) {
        Gender = value;
    }

    public String realmGet$Company() {
        return Company;
    }

    public String realmGet$Comments() {
        return Comments;
    }

    public String realmGet$DocumentType() {
        return DocumentType;
    }

    public String realmGet$FacialImage() {
        return FacialImage;
    }

    public String realmGet$FacialTemplatePhotoGuid() {
        return FacialTemplatePhotoGuid;
    }

    public String realmGet$PhotoUrl() {
        return PhotoUrl;
    }

    public void realmSet$PhotoUrl(String value) {
        PhotoUrl = value;
    }

    public Boolean realmGet$HasFacialImage() {
        return HasFacialImage;
    }

    public void realmSet$HasFacialImage(Boolean value) {
        HasFacialImage = value;
    }

    public Boolean realmGet$Blocked() {
        return Blocked;
    }

    public void realmSet$Blocked(Boolean value) {
        Blocked = value;
    }

    public Boolean realmGet$Undesired() {
        return Undesired;
    }

    public Boolean realmGet$Vaccinated() {
        return Vaccinated;
    }

    public int realmGet$VisitorTypeID() {
        return VisitorTypeID;
    }

    public int realmGet$EnumVisitorType() {
        return EnumVisitorType;
    }

    public Date realmGet$LastEditDate() {
        return LastEditDate;
    }

    public Date realmGet$PermitExpiryDate() {
        return PermitExpiryDate;
    }
}
