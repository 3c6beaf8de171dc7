/*
 * Holds a visitor record stored through Realm and keyed by VisitorGuid, with an optional weekly
 * schedule attached. Setters fill the fields, and setStatus also derives isRegular from whether a
 * status is present. The read methods build a masked identifier from a cut-off read from
 * preferences, and image URLs on the configured base URL. toString produces a text dump that
 * getHash digests with SHA-256, so any change to toString also changes the hash.
 */
package com.galvanix.openitemsdk.models;

import com.galvanix.openitemsdk.config.AppPreferences;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.security.MessageDigest;
import java.util.Date;

public class RegularVisitorContract extends RealmObject {

    /**
     * Status texts that callers can pass to setStatus; either one, being non-empty, marks the
     * visitor as not regular.
     */
    public static final String STATUS_IDENTITY_INFORMATION_REQUIRED = "Require Identity Information";
    public static final String STATUS_PENDING_APPROVAL = "Pending Approval";

    /**
     * Primary key, so each stored record needs a distinct VisitorGuid.
     */
    @PrimaryKey
    public String VisitorGuid;
    public String PersonIdentifier;
    public String VisitorName;
    public Date CreationDate;
    public String Gender;
    public String ContactNumber;
    public String VehicleMake;
    public String VehicleRegNo;
    public String FacialTemplatePhotoGuid;
    public String NPRFacialTemplatePhotoGuid;

    public String NPRPhotoGuid;
    public boolean isRegular;
    public boolean Blocked;
    public boolean Undesired;

    /**
     * May stay null; toString skips it, but isReapeating dereferences it directly.
     */
    public RegularVisitorScheduleContract VisitorSchedule;

    public void setVisitorGuid(String visitorGuid) {
        VisitorGuid = visitorGuid;
    }

    public void setPersonIdentifier(String personIdentifier) {
        PersonIdentifier = personIdentifier;
    }

    public void setVisitorName(String visitorName) {
        VisitorName = visitorName;
    }

    public void setCreationDate(Date creationDate) {
        CreationDate = creationDate;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public void setVehicleMake(String vehicleMake) {
        VehicleMake = vehicleMake;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        VehicleRegNo = vehicleRegNo;
    }

    public void setSchedule(RegularVisitorScheduleContract scheduleContract) {
        this.VisitorSchedule = scheduleContract;
    }

    public void setStatus(String status) {

        // A status turns regular off and a blank one turns it on: "Pending Approval" gives
        // isRegular false, while null or "" gives true. The status itself is stored either way.
        if (!StringHelper.isNullOrEmpty(status)) {
            setIsRegular(false);
        } else {
            setIsRegular(true);
        }
        Status = status;
    }

    private void setIsRegular(boolean aRegular) {
        isRegular = aRegular;
    }

    public String Status;

    /**
     * Index of the first identifier character to hide; -1 turns masking off.
     */
    int _maskPersonIdentifierAfterDigits;


    /**
     * The field ends up with the preference value, which defaults to 6 when the key is missing;
     * the earlier -1 is overwritten.
     */
    public RegularVisitorContract() {
         this.isRegular = false;
        _maskPersonIdentifierAfterDigits = -1;
        this.VisitorSchedule = null;
        _maskPersonIdentifierAfterDigits = AppPreferences.getInstance().getInt("maskPersonIdentifierAfterDigits", 6);
    }
    /**
     * Same initialisation as the no-argument constructor, plus the primary key.
     */
    public RegularVisitorContract(String VisitorGuid) {
        this.isRegular = false;
        _maskPersonIdentifierAfterDigits = -1;
        this.VisitorSchedule = null;
        setVisitorGuid(VisitorGuid);
        _maskPersonIdentifierAfterDigits = AppPreferences.getInstance().getInt("maskPersonIdentifierAfterDigits", 6);
    }

    // A mask position of -1 disables masking; otherwise every character from that position on is replaced by '#'.
    public String getMaskedIdentifier() {
        if (StringHelper.isNullOrEmpty(this.PersonIdentifier))
            return "";

        if (_maskPersonIdentifierAfterDigits == -1)
        {
            return this.PersonIdentifier;
        }
        else
        {
            char[] chars = PersonIdentifier.toCharArray();
            // With the default of 6, "AB1234567" becomes "AB1234###"; an identifier of 6 or fewer
            // characters skips the loop and comes back unchanged.
            for (int i = _maskPersonIdentifierAfterDigits; i < chars.length; i++) {
                chars[i] = '#';
            }
            return new String(chars);
        }
    }

    public void setFacialTemplatePhotoGuid(String FacialTemplatePhotoGuid) {
        this.FacialTemplatePhotoGuid = FacialTemplatePhotoGuid;
    }
    public void setNPRFacialTemplatePhotoGuid(String NPRFacialTemplatePhotoGuid) {
        this.NPRFacialTemplatePhotoGuid = NPRFacialTemplatePhotoGuid;
    }
    public void setNPRPhotoGuid(String NPRPhotoGuid) {
        this.NPRPhotoGuid = NPRPhotoGuid;
    }

    /**
     * Tries sources in a fixed order: facial template GUID, then NPR facial template GUID, then
     * NPR photo GUID, all as Photo requests. After those it falls back to a facial photo looked up
     * by PersonIdentifier, and returns "" when every source is blank.
     */
    public String getPhotoUrl() {

        if(!StringHelper.isNullOrEmpty(this.FacialTemplatePhotoGuid))
            return OpenItemData.getInstance().getBaseUrl() + "/Data/Image.ashx?DrawImageType=Photo&PhotoGuid=" + this.FacialTemplatePhotoGuid;
        else if(!StringHelper.isNullOrEmpty(this.NPRFacialTemplatePhotoGuid))
            return OpenItemData.getInstance().getBaseUrl() + "/Data/Image.ashx?DrawImageType=Photo&PhotoGuid=" + this.NPRFacialTemplatePhotoGuid;
        else if(!StringHelper.isNullOrEmpty(this.NPRPhotoGuid))
            return OpenItemData.getInstance().getBaseUrl() + "/Data/Image.ashx?DrawImageType=Photo&PhotoGuid=" + this.NPRPhotoGuid;
        else if(!StringHelper.isNullOrEmpty(this.PersonIdentifier))
            return OpenItemData.getInstance().getBaseUrl() + "/Data/Image.ashx?DrawImageType=VisitorFacialPhoto&visitorid=" + this.PersonIdentifier;
        else
            return "";
    }
    /**
     * Uses only the two facial template GUIDs, with no NPR photo or identifier fallback, so it can
     * return "" where getPhotoUrl does not.
     */
    public String getFacialPhotoUrl() {

        if(!StringHelper.isNullOrEmpty(this.FacialTemplatePhotoGuid))
            return OpenItemData.getInstance().getBaseUrl() + "/Data/Image.ashx?DrawImageType=Photo&PhotoGuid=" + this.FacialTemplatePhotoGuid;
        else if(!StringHelper.isNullOrEmpty(this.NPRFacialTemplatePhotoGuid))
            return OpenItemData.getInstance().getBaseUrl() + "/Data/Image.ashx?DrawImageType=Photo&PhotoGuid=" + this.NPRFacialTemplatePhotoGuid;
        else
            return "";
    }

    /**
     * True if any day flag is set; the non-short-circuit | still reads all seven. A null
     * VisitorSchedule throws NullPointerException here.
     */
    public boolean isReapeating(){
        return this.VisitorSchedule.Monday | this.VisitorSchedule.Tuesday|this.VisitorSchedule.Wednesday|this.VisitorSchedule.Thursday|this.VisitorSchedule.Friday|this.VisitorSchedule.Saturday|this.VisitorSchedule.Sunday;
    }

    public String getHash()
    {
        try
        {
            // Any exception, such as SHA-256 being unavailable, makes the method return "" instead
            // of throwing.
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // Both encoding the text and turning the 32 digest bytes back into a String use the
            // platform default charset, so the result is raw digest text rather than hex.
            md.update(this.toString().getBytes());
            byte[] digest = md.digest();
            return new String(digest);
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public String toString() {

        // Labelled fields are joined by single spaces with a trailing space, and null fields print
        // as "null". CreationDate, Status and the boolean flags are left out, so getHash ignores
        // them too.
        StringBuilder builder = new StringBuilder();
        String visitorGuidString = "visitorGUID: " + this.VisitorGuid;
        String visitorNameString= "visitorName: " + this.VisitorName;
        String personIdentifierString= "personIdentifier: " + this.PersonIdentifier;
        String genderString = "gender: " + this.Gender;
        String contactNumberString = "contactNumber: " + this.ContactNumber;
        String vehicleMakeString = "vehicleMake: " + this.VehicleMake;
        String vehicleRegNoString = "vehicleRegNo: " + this.VehicleRegNo;
        String facialString = "facialGUID: " + this.FacialTemplatePhotoGuid;
        String nprFacialTemplateString = "nprFacialTemplateGUID: " + this.NPRFacialTemplatePhotoGuid;
        String nprPhotoString = "nprPhotoGUID: " + this.NPRPhotoGuid;

        builder.append(visitorGuidString);
        builder.append(" ");
        builder.append(visitorNameString);
        builder.append(" ");
        builder.append(personIdentifierString);
        builder.append(" ");
        builder.append(genderString);
        builder.append(" ");
        builder.append(contactNumberString);
        builder.append(" ");
        builder.append(vehicleMakeString);
        builder.append(" ");
        builder.append(vehicleRegNoString);
        builder.append(" ");
        builder.append(facialString);
        builder.append(" ");
        builder.append(nprFacialTemplateString);
        builder.append(" ");
        builder.append(nprPhotoString);
        builder.append(" ");

        // The schedule text is appended only when a schedule is attached, which avoids calling
        // toString on null.
        if(this.VisitorSchedule != null)
            builder.append(this.VisitorSchedule.toString());

        return builder.toString();
    }

    /**
     * Plain accessors that read or write the backing field directly, with no extra logic.
     */
    public String realmGet$ContactNumber() {
        return ContactNumber;
    }

    public String realmGet$FacialTemplatePhotoGuid() {
        return FacialTemplatePhotoGuid;
    }

    public String realmGet$NPRFacialTemplatePhotoGuid() {
        return NPRFacialTemplatePhotoGuid;
    }

    public String realmGet$PersonIdentifier() {
        return PersonIdentifier;
    }

    public String realmGet$VisitorGuid() {
        return VisitorGuid;
    }

    public String realmGet$VisitorName() {
        return VisitorName;
    }

    public RegularVisitorScheduleContract realmGet$VisitorSchedule() {
        return VisitorSchedule;
    }

    public boolean realmGet$isRegular() {
        return isRegular;
    }

    public void realmSet$ContactNumber(String value) {
        ContactNumber = value;
    }
}
