/*
 * Declares the getter and setter pair through which Realm reads and writes each persisted field of
 * a user record. On a managed object each pair reaches the stored row, and on an unmanaged one it
 * reaches the plain field. The fields mix Strings (contact details, names, identifiers,
 * fingerprint templates and groups), many java.util.Date timestamps and expiry dates, one
 * primitive int and one boxed Boolean.
 */
package io.realm;

import java.util.Date;

/** The accessors of com.galvanix.openitemsdk.helpers.communication.UserContract, in the form that Realm generates. */
public interface com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxyInterface {
    public String realmGet$ContactTel();
    public void realmSet$ContactTel(String value);
    /**
     * Every Date field holds a full java.util.Date, an instant in milliseconds, even where its
     * name speaks only of a date, as with the expiry dates.
     */
    public Date realmGet$CovidScreeningPassedDateTime();
    public void realmSet$CovidScreeningPassedDateTime(Date value);
    public String realmGet$DisplayName();
    public void realmSet$DisplayName(String value);
    public String realmGet$DisplayNameWithUserName();
    public void realmSet$DisplayNameWithUserName(String value);
    public String realmGet$EmailAddress();
    public void realmSet$EmailAddress(String value);
    public Date realmGet$EndDate();
    public void realmSet$EndDate(Date value);
    /**
     * Both fingerprint templates are Strings, so template data is stored as text rather than as a
     * byte array.
     */
    public String realmGet$Finger1Template();
    public void realmSet$Finger1Template(String value);
    public String realmGet$Finger2Template();
    public void realmSet$Finger2Template(String value);
    public Date realmGet$InductionEndTime();
    public void realmSet$InductionEndTime(Date value);
    public Date realmGet$InductionExpiryDate();
    public void realmSet$InductionExpiryDate(Date value);
    public Date realmGet$InductionStartTime();
    public void realmSet$InductionStartTime(Date value);
    public Date realmGet$LastEditDate();
    public void realmSet$LastEditDate(Date value);
    public Date realmGet$MedicalCertificateExpiryDate();
    public void realmSet$MedicalCertificateExpiryDate(Date value);
    public Date realmGet$PDPExpiryDate();
    public void realmSet$PDPExpiryDate(Date value);
    public Date realmGet$PPEIssueDateTime();
    public void realmSet$PPEIssueDateTime(Date value);
    public String realmGet$PersonIdentifier();
    public void realmSet$PersonIdentifier(String value);
    public String realmGet$Position();
    public void realmSet$Position(String value);
    public String realmGet$PrincipalID();
    public void realmSet$PrincipalID(String value);
    public String realmGet$SerialNumber();
    public void realmSet$SerialNumber(String value);
    public Date realmGet$StartDate();
    public void realmSet$StartDate(Date value);
    public Date realmGet$TermsAndConditionsTime();
    public void realmSet$TermsAndConditionsTime(Date value);
    /**
     * UserGroups is a single String, not a collection, so all of a user's groups share this one
     * value.
     */
    public String realmGet$UserGroups();
    public void realmSet$UserGroups(String value);
    public String realmGet$UserGuid();
    public void realmSet$UserGuid(String value);
    public String realmGet$UserName();
    public void realmSet$UserName(String value);
    /**
     * UserTypeID is a primitive int and can never be null, unlike the boxed Vaccinated below.
     */
    public int realmGet$UserTypeID();
    public void realmSet$UserTypeID(int value);
    /**
     * Vaccinated is a boxed Boolean, so null can stand beside true and false.
     */
    public Boolean realmGet$Vaccinated();
    public void realmSet$Vaccinated(Boolean value);
}
