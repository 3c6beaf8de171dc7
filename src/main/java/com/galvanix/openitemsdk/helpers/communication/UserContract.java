/*
 * Holds one user record as a Realm model object and adapts it to the display, photo and
 * vaccination item interfaces. Every method reads through the realmGet$ accessors rather than the
 * fields, so a managed Realm proxy can serve stored values while a detached instance uses its own
 * public fields. Display labels combine the name fields with settings from the OpenItemData
 * singleton. Validity and expiry are judged from StartDate and EndDate against the current time.
 * The record can also be converted to MedicalCertificateContract or CredentialBase, the latter
 * carrying decoded fingerprint templates.
 */
package com.galvanix.openitemsdk.helpers.communication;

import android.util.Base64;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.BinUtils;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserContract extends RealmObject implements IPhotoDisplayItem, IVaccinatedDisplayItem, com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxyInterface {
    /**
     * Query-string fragment that starts with an ampersand, so it can only follow an existing
     * parameter; the ID list is passed to the server as it stands.
     */
    public static final String c_DefaultUserTypeFilter = "&UserTypeIDs=1,3,4,6,9,10,12,13,14,15,16,17,18,30,31,33,49,51,99";
    public String ContactTel;
    public Date CovidScreeningPassedDateTime;
    public String DisplayName;
    public String DisplayNameWithUserName;
    public String EmailAddress;
    public Date EndDate;
    public String Finger1Template;
    public String Finger2Template;
    public Date InductionEndTime;
    public Date InductionExpiryDate;
    public Date InductionStartTime;
    public Date LastEditDate;
    public Date MedicalCertificateExpiryDate;
    public Date PDPExpiryDate;
    public Date PPEIssueDateTime;
    public String PersonIdentifier;
    public String Position;
    public String PrincipalID;
    public String SerialNumber;
    public Date StartDate;
    public Date TermsAndConditionsTime;
    public String UserGroups;
    /**
     * Realm primary key, so it must be unique among stored users; _id() returns it and getPhotoUrl
     * prefers it over PersonIdentifier.
     */
    @PrimaryKey
    public String UserGuid;
    public String UserName;
    public int UserTypeID;
    /**
     * Boxed so it can be null; isVaccinated reads null as false.
     */
    public Boolean Vaccinated;

    public UserContract() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean isVaccinated() {
        // The null check has to come first, because unboxing a null Boolean would throw
        // NullPointerException.
        return realmGet$Vaccinated() != null && realmGet$Vaccinated().booleanValue();
    }

    @Override
    public String _id() {
        return realmGet$UserGuid();
    }

    @Override
    public String _display() {
        // Falls back to UserName whenever DisplayName is null or empty, so this still returns null
        // if both are unset.
        if (!StringHelper.isNullOrEmpty(realmGet$DisplayName())) {
            return realmGet$DisplayName();
        }
        return realmGet$UserName();
    }

    /**
     * True when now lies inside the optional StartDate to EndDate window, each bound first passed
     * through DateHelper.getDateUTC. With both dates null the user is valid outright. Example: no
     * start and an end of yesterday leaves valid true after the start check, then now.after(end)
     * is true and the result is false. Because before and after are strict, a time exactly on a
     * bound counts as valid.
     */
    public boolean isValidUser() {
        Date now = new Date();
        boolean valid = true;
        if (realmGet$StartDate() == null && realmGet$EndDate() == null) {
            return true;
        }
        if (realmGet$StartDate() != null && now.before(DateHelper.getDateUTC(realmGet$StartDate()))) {
            valid = false;
        }
        // The result stays as valid when it is already false, when there is no end date, or when
        // now is not after the end; only an end date already passed turns a still-valid result
        // into false.
        return (!valid || realmGet$EndDate() == null || !now.after(DateHelper.getDateUTC(realmGet$EndDate()))) ? valid : false;
    }

    public String getStartEndDateDisplay() {
        String dateFormatted;
        // Example: with both dates the text is "Valid From: <start> Until: <end>", with only an
        // end it is "Valid Until: <end>", and with neither it is just "Valid " with a trailing
        // space.
        String validFromText = realmGet$StartDate() == null ? "Valid " : "Valid From: " + DateHelper.getDateOnlyFormatted(realmGet$StartDate()) + " ";
        if (realmGet$EndDate() != null) {
            dateFormatted = validFromText + "Until: " + DateHelper.getDateOnlyFormatted(realmGet$EndDate());
        } else {
            dateFormatted = validFromText;
        }
        return dateFormatted;
    }

    public String getSimplifiedEndDateDisplay() {
        String dateFormatted;
        // The " - " separator is added only when both dates exist, so the result is "<start> -
        // <end>", "<start>", "<end>" or an empty string.
        String startText = realmGet$StartDate() != null ? "" + DateHelper.getDateOnlyFormatted(realmGet$StartDate()) : "";
        if (realmGet$StartDate() != null && realmGet$EndDate() != null) {
            startText = startText + " - ";
        }
        if (realmGet$EndDate() != null) {
            dateFormatted = startText + DateHelper.getDateOnlyFormatted(realmGet$EndDate());
        } else {
            dateFormatted = startText;
        }
        return dateFormatted;
    }

    @Override
    public String _displaySelect() {
        // Builds a CRLF-separated label. It starts with the combined name, or _display() when that
        // is empty. When access events are enabled, the user type name and groups follow. Then
        // come the masked person identifier and the position, and the serial number when isWits()
        // holds.
        String str = realmGet$DisplayNameWithUserName();
        if (StringHelper.isNullOrEmpty(realmGet$DisplayNameWithUserName())) {
            str = _display();
        }
        if (OpenItemData.getInstance().hasAccessEvents()) {
            String stringValueFromInt = EnumUserTypes.getStringValueFromInt(realmGet$UserTypeID());
            // The type line is added only if the label does not already contain it. The groups
            // line is nested inside that check, so groups appear only together with a newly added
            // type line.
            if (!str.contains(stringValueFromInt)) {
                str = str + "\r\n" + stringValueFromInt;
                if (!StringHelper.isNullOrEmpty(realmGet$UserGroups())) {
                    // The trailing CRLF here, followed by the CRLF that precedes the next line,
                    // leaves a blank line before any identifier or position.
                    str = str + "\r\nUserGroups: " + realmGet$UserGroups() + "\r\n";
                }
            }
        }
        if (!StringHelper.isNullOrEmpty(realmGet$PersonIdentifier())) {
            // Only the masked form appears in the label; the raw identifier is still searchable
            // through _searchables.
            str = str + "\r\n" + OpenItemData.getInstance().getMaskedPersonIdentifier(realmGet$PersonIdentifier());
        }
        if (!StringHelper.isNullOrEmpty(realmGet$Position())) {
            str = str + "\r\n" + realmGet$Position();
        }
        return OpenItemData.getInstance().isWits() && !StringHelper.isNullOrEmpty(realmGet$SerialNumber()) ? str + "\r\nICAM: " + realmGet$SerialNumber() : str;
    }

    @Override
    public void _set_display(String _display) {
        realmSet$DisplayName(_display);
    }

    public String[] _searchables() {
        // Three entries: the full select label, the GUID and the raw person identifier; the
        // identifier entry is null when unset.
        String[] strArr = new String[3];
        strArr[0] = _displaySelect();
        strArr[1] = _id();
        strArr[2] = realmGet$PersonIdentifier();
        return strArr;
    }

    @Override
    public String getPhotoUrl() {
        // Uses the user image endpoint keyed by UserGuid when one is set, otherwise the visitor
        // endpoint keyed by PersonIdentifier. Both carry LastEditDate formatted by DateHelper, so
        // an edited record yields a different URL.
        if (!StringHelper.isNullOrEmpty(realmGet$UserGuid())) {
            return OpenItemData.getInstance().getBaseUrl() + "/User/FacialImageRaw/" + realmGet$UserGuid() + "?LastEditDate=" + DateHelper.getDateTimeFileNameFormatted(realmGet$LastEditDate()) + "&v=87";
        }
        return OpenItemData.getInstance().getBaseUrl() + "/Visitors/FacialImageRaw/" + realmGet$PersonIdentifier() + "?LastEditDate=" + DateHelper.getDateTimeFileNameFormatted(realmGet$LastEditDate()) + "&v=87";
    }

    /**
     * No image bytes are kept here: this always reports false, getImage returns an empty array and
     * both setters do nothing, so getPhotoUrl is the only image source the class offers.
     */
    @Override
    public boolean hasImage() {
        return false;
    }

    @Override
    public byte[] getImage() {
        return new byte[0];
    }

    @Override
    public void setImage(byte[] _image) {
    }

    @Override
    public void setImageBase64(String _imageBase64) {
    }

    public boolean hasExpiryDate() {
        return realmGet$EndDate() != null;
    }

    public boolean isExpired() {
        // No EndDate means never expired.
        if (realmGet$EndDate() == null) {
            return false;
        }
        // The end date goes through DateHelper.setTimeToMidnight, not the getDateUTC conversion
        // used by isValidUser.
        return new Date().after(DateHelper.setTimeToMidnight(realmGet$EndDate()));
    }

    public String getExpiryDateString() {
        return realmGet$EndDate() == null ? "" : DateHelper.getDateOnlyFormatted(realmGet$EndDate());
    }

    public boolean hasFingerprints() {
        // toCredentialBase uses this to decide whether to copy templates; either one non-empty
        // template is enough.
        return !StringHelper.isNullOrEmpty(realmGet$Finger1Template()) || !StringHelper.isNullOrEmpty(realmGet$Finger2Template());
    }

    public List<byte[]> getFingerTemplates() {
        // Returns zero, one or two arrays in finger order. A null or empty template is skipped, so
        // index 0 holds Finger2 when only Finger2 is set.
        ArrayList arrayList = new ArrayList();
        // Templates are stored as hex; fall back to Base64 when hex parsing fails
        if (realmGet$Finger1Template() != null && realmGet$Finger1Template().length() > 0) {
            try {
                arrayList.add(BinUtils.hexStringToByteArray(realmGet$Finger1Template()));
            } catch (Exception e) {
                // Flag 0 is Base64.DEFAULT. Text that is neither hex nor valid Base64 makes decode
                // throw IllegalArgumentException, which is not caught here and reaches the caller.
                arrayList.add(Base64.decode(realmGet$Finger1Template(), 0));
            }
        }
        if (realmGet$Finger2Template() != null && realmGet$Finger2Template().length() > 0) {
            try {
                arrayList.add(BinUtils.hexStringToByteArray(realmGet$Finger2Template()));
            } catch (Exception e) {
                arrayList.add(Base64.decode(realmGet$Finger2Template(), 0));
            }
        }
        return arrayList;
    }

    public MedicalCertificateContract ToMedicalCertificateContract() {
        // DisplayName takes the _display() fallback, while PersonIdentifierName takes the raw
        // DisplayName and may be null; UserName is copied as EmployeeNumber.
        MedicalCertificateContract medicalCertificateContract = new MedicalCertificateContract();
        medicalCertificateContract.DisplayName = _display();
        medicalCertificateContract.EmployeeNumber = realmGet$UserName();
        medicalCertificateContract.MedicalExpiryDate = realmGet$MedicalCertificateExpiryDate();
        medicalCertificateContract.PDPExpiryDate = realmGet$PDPExpiryDate();
        medicalCertificateContract.InductionExpiryDate = realmGet$InductionExpiryDate();
        medicalCertificateContract.PersonIdentifier = realmGet$PersonIdentifier();
        medicalCertificateContract.PersonIdentifierName = realmGet$DisplayName();
        return medicalCertificateContract;
    }

    public CredentialBase toCredentialBase() {
        CredentialBase credentialBase = new CredentialBase();
        credentialBase.DisplayName = _display();
        credentialBase.UserName = realmGet$UserName();
        credentialBase.PersonIdentificationNumber = realmGet$PersonIdentifier();
        // The document type is always the literal "OIUSER" for credentials built from a user
        // record.
        credentialBase.DocumentType = "OIUSER";
        credentialBase.UserGroups = realmGet$UserGroups();
        if (hasFingerprints()) {
            // The templates are appended with addAll rather than assigned, so CredentialBase must
            // create a non-null Fingerprints list in its constructor.
            credentialBase.Fingerprints.addAll(getFingerTemplates());
        }
        return credentialBase;
    }

    @Override
    public int compareTo(IDisplayItem o) {
        // The labels are compared case-insensitively when both exist, otherwise the _display
        // values are. Because _displaySelect is rebuilt on each call, one comparison can build up
        // to four labels.
        if (_displaySelect() != null && o._displaySelect() != null) {
            return _displaySelect().compareToIgnoreCase(o._displaySelect());
        }
        return _display().compareToIgnoreCase(o._display());
    }

    public boolean isEqualsToPersonIdentfier(String identifierToMatch) {
        // A null or empty argument never matches. Otherwise it matches the identifier, user name
        // or GUID, ignoring case; a null field just fails equalsIgnoreCase.
        if (!StringHelper.isNullOrEmpty(identifierToMatch) && (identifierToMatch.equalsIgnoreCase(realmGet$PersonIdentifier()) || identifierToMatch.equalsIgnoreCase(realmGet$UserName()) || identifierToMatch.equalsIgnoreCase(realmGet$UserGuid()))) {
            return true;
        }
        return false;
    }

    @Override
    public String realmGet$ContactTel() {
        return ContactTel;
    }

    @Override
    public Date realmGet$CovidScreeningPassedDateTime() {
        return CovidScreeningPassedDateTime;
    }

    @Override
    public String realmGet$DisplayName() {
        return DisplayName;
    }

    @Override
    public String realmGet$DisplayNameWithUserName() {
        return DisplayNameWithUserName;
    }

    @Override
    public String realmGet$EmailAddress() {
        return EmailAddress;
    }

    @Override
    public Date realmGet$EndDate() {
        return EndDate;
    }

    @Override
    public String realmGet$Finger1Template() {
        return Finger1Template;
    }

    @Override
    public String realmGet$Finger2Template() {
        return Finger2Template;
    }

    @Override
    public Date realmGet$InductionEndTime() {
        return InductionEndTime;
    }

    @Override
    public Date realmGet$InductionExpiryDate() {
        return InductionExpiryDate;
    }

    @Override
    public Date realmGet$InductionStartTime() {
        return InductionStartTime;
    }

    @Override
    public Date realmGet$LastEditDate() {
        return LastEditDate;
    }

    @Override
    public Date realmGet$MedicalCertificateExpiryDate() {
        return MedicalCertificateExpiryDate;
    }

    @Override
    public Date realmGet$PDPExpiryDate() {
        return PDPExpiryDate;
    }

    @Override
    public Date realmGet$PPEIssueDateTime() {
        return PPEIssueDateTime;
    }

    @Override
    public String realmGet$PersonIdentifier() {
        return PersonIdentifier;
    }

    @Override
    public String realmGet$Position() {
        return Position;
    }

    @Override
    public String realmGet$PrincipalID() {
        return PrincipalID;
    }

    @Override
    public String realmGet$SerialNumber() {
        return SerialNumber;
    }

    @Override
    public Date realmGet$StartDate() {
        return StartDate;
    }

    @Override
    public Date realmGet$TermsAndConditionsTime() {
        return TermsAndConditionsTime;
    }

    @Override
    public String realmGet$UserGroups() {
        return UserGroups;
    }

    @Override
    public String realmGet$UserGuid() {
        return UserGuid;
    }

    @Override
    public String realmGet$UserName() {
        return UserName;
    }

    @Override
    public int realmGet$UserTypeID() {
        return UserTypeID;
    }

    @Override
    public Boolean realmGet$Vaccinated() {
        return Vaccinated;
    }

    @Override
    public void realmSet$ContactTel(String value) {
        ContactTel = value;
    }

    @Override
    public void realmSet$CovidScreeningPassedDateTime(Date value) {
        CovidScreeningPassedDateTime = value;
    }

    @Override
    public void realmSet$DisplayName(String value) {
        DisplayName = value;
    }

    @Override
    public void realmSet$DisplayNameWithUserName(String value) {
        DisplayNameWithUserName = value;
    }

    @Override
    public void realmSet$EmailAddress(String value) {
        EmailAddress = value;
    }

    @Override
    public void realmSet$EndDate(Date value) {
        EndDate = value;
    }

    @Override
    public void realmSet$Finger1Template(String value) {
        Finger1Template = value;
    }

    @Override
    public void realmSet$Finger2Template(String value) {
        Finger2Template = value;
    }

    @Override
    public void realmSet$InductionEndTime(Date value) {
        InductionEndTime = value;
    }

    @Override
    public void realmSet$InductionExpiryDate(Date value) {
        InductionExpiryDate = value;
    }

    @Override
    public void realmSet$InductionStartTime(Date value) {
        InductionStartTime = value;
    }

    @Override
    public void realmSet$LastEditDate(Date value) {
        LastEditDate = value;
    }

    @Override
    public void realmSet$MedicalCertificateExpiryDate(Date value) {
        MedicalCertificateExpiryDate = value;
    }

    @Override
    public void realmSet$PDPExpiryDate(Date value) {
        PDPExpiryDate = value;
    }

    @Override
    public void realmSet$PPEIssueDateTime(Date value) {
        PPEIssueDateTime = value;
    }

    @Override
    public void realmSet$PersonIdentifier(String value) {
        PersonIdentifier = value;
    }

    @Override
    public void realmSet$Position(String value) {
        Position = value;
    }

    @Override
    public void realmSet$PrincipalID(String value) {
        PrincipalID = value;
    }

    @Override
    public void realmSet$SerialNumber(String value) {
        SerialNumber = value;
    }

    @Override
    public void realmSet$StartDate(Date value) {
        StartDate = value;
    }

    @Override
    public void realmSet$TermsAndConditionsTime(Date value) {
        TermsAndConditionsTime = value;
    }

    @Override
    public void realmSet$UserGroups(String value) {
        UserGroups = value;
    }

    /**
     * Realm refuses to change the primary key of a managed object, so only set this on an
     * unmanaged instance.
     */
    @Override
    public void realmSet$UserGuid(String value) {
        UserGuid = value;
    }

    @Override
    public void realmSet$UserName(String value) {
        UserName = value;
    }

    /**
     * UserTypeID is a primitive, so an unset value reads as 0, and that 0 is what
     * EnumUserTypes.getStringValueFromInt receives in _displaySelect.
     */
    @Override
    public void realmSet$UserTypeID(int value) {
        UserTypeID = value;
    }

    /**
     * Accepts null, which isVaccinated reads as not vaccinated.
     */
    @Override
    public void realmSet$Vaccinated(Boolean value) {
        Vaccinated = value;
    }
}
