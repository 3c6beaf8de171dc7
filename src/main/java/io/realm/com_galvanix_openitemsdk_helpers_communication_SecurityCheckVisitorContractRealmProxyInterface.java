/*
 * Declares the getter and setter pair through which Realm reads and writes each persisted field of
 * a security-check visitor record. On a managed object each pair reaches the stored row, and on an
 * unmanaged one it reaches the plain field. Of the twenty fields, fourteen are Strings, two are
 * java.util.Date and four are flags.
 */
package io.realm;

import java.util.Date;

/** The accessors of com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract, in the form that Realm generates. */
public interface com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface {
    public String realmGet$SecurityChecksVisitorUniqueKey();
    public void realmSet$SecurityChecksVisitorUniqueKey(String value);
    public String realmGet$SecurityCheckID();
    public void realmSet$SecurityCheckID(String value);
    public String realmGet$AccessEventGuid();
    public void realmSet$AccessEventGuid(String value);
    public String realmGet$VisitorGuid();
    public void realmSet$VisitorGuid(String value);
    public String realmGet$CaseId();
    public void realmSet$CaseId(String value);
    public String realmGet$VisitorName();
    public void realmSet$VisitorName(String value);
    public String realmGet$ContactNumber();
    public void realmSet$ContactNumber(String value);
    public String realmGet$DisplayName();
    public void realmSet$DisplayName(String value);
    public String realmGet$DocumentType();
    public void realmSet$DocumentType(String value);
    public String realmGet$TagBarcode();
    public void realmSet$TagBarcode(String value);
    public String realmGet$PersonIdentifier();
    public void realmSet$PersonIdentifier(String value);
    /**
     * DateTimeAttended is a String, while EventTime and CreationDate are Dates, and nothing here
     * converts between them, so any text set here is kept exactly as given.
     */
    public String realmGet$DateTimeAttended();
    public void realmSet$DateTimeAttended(String value);
    public String realmGet$EventName();
    public void realmSet$EventName(String value);
    public Date realmGet$EventTime();
    public void realmSet$EventTime(Date value);
    /**
     * Undesired and Blocked are boxed Booleans, so null can pass through them as well as true and
     * false, unlike the primitive facial flags below.
     */
    public Boolean realmGet$Undesired();
    public void realmSet$Undesired(Boolean value);
    public Boolean realmGet$Blocked();
    public void realmSet$Blocked(Boolean value);
    public boolean realmGet$FacialEnrollment();
    public void realmSet$FacialEnrollment(boolean value);
    public boolean realmGet$FacialVerification();
    public void realmSet$FacialVerification(boolean value);
    /**
     * FacialImage is held as a String, so any image data has to be in text form before it is set.
     */
    public String realmGet$FacialImage();
    public void realmSet$FacialImage(String value);
    public Date realmGet$CreationDate();
    public void realmSet$CreationDate(Date value);
}
