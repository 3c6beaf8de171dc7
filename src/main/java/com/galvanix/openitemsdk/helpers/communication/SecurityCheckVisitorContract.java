/*
 * Holds one visitor security-check record as a Realm-persisted object and presents it as a display
 * item. Display text comes from DisplayName, with VisitorName as the fallback. Identity comes from
 * SecurityChecksVisitorUniqueKey, with PersonIdentifier as the fallback. compareTo orders items by
 * display text without regard to case. _set_display writes DisplayName, so it changes what later
 * _display and _displaySelect calls return.
 */
package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class SecurityCheckVisitorContract extends RealmObject implements IDisplayItem,
        com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface {

    /**
     * Realm keeps at most one stored object per value of this key; _id prefers it when it is
     * non-empty.
     */
    @PrimaryKey
    public String SecurityChecksVisitorUniqueKey;

    public String SecurityCheckID;

    /**
     * Realm maintains an index on this field, which speeds queries that filter by AccessEventGuid.
     */
    @Index
    public String AccessEventGuid;
    public String VisitorGuid;

    public String CaseId;
    public String VisitorName;
    public String ContactNumber;
    public String DisplayName;
    public String DocumentType;
    public String TagBarcode;
    public String PersonIdentifier;
    public String DateTimeAttended;
    public String EventName;
    public Date EventTime;
    public Boolean Undesired;
    public Boolean Blocked;

    /**
     * Primitive flags default to false and can never be null, unlike the boxed Undesired and
     * Blocked.
     */
    public boolean FacialEnrollment = false;
    public boolean FacialVerification = false;
    public String FacialImage;
    /**
     * Realm does not persist this field, so it is lost when the object is stored and read back.
     */
    @Ignore
    public FacialResult FacialResult;

    public Date CreationDate;

    /**
     * When the instance is Realm's generated proxy subclass, it injects the Realm object context;
     * plain instances skip this.
     */
    public SecurityCheckVisitorContract() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Falls back only when the unique key is null or empty; with key "" and PersonIdentifier "X"
     * it returns "X", and it may still return null if both are unset.
     */
    @Override
    public String _id() {
        if (!StringHelper.isNullOrEmpty(realmGet$SecurityChecksVisitorUniqueKey())) {
            return realmGet$SecurityChecksVisitorUniqueKey();
        } else {
            return realmGet$PersonIdentifier();
        }
    }

    @Override
    public String _display() {
        return _displaySelect();
    }

    /**
     * An empty DisplayName counts as missing: with DisplayName "" and VisitorName "Ann" the result
     * is "Ann".
     */
    @Override
    public String _displaySelect() {
        if (!StringHelper.isNullOrEmpty(realmGet$DisplayName())) {
            return realmGet$DisplayName();
        } else {
            return realmGet$VisitorName();
        }
    }

    /**
     * Both sides go through their own _displaySelect, so the other item's class decides which text
     * it contributes.
     */
    @Override
    public int compareTo(IDisplayItem obj) {
        // If either side's display text is null, it is compared as empty text. The comparison
        // ignores case, so "ann" and "Ann" compare equal.
        if (_displaySelect() != null && obj._displaySelect() != null) {
            return _displaySelect().compareToIgnoreCase(obj._displaySelect());
        } else {
            // For this class _display equals _displaySelect, but the other item's _display may
            // differ from its _displaySelect, depending on its class.
            String mine = _display() != null ? _display() : "";
            String theirs = obj._display() != null ? obj._display() : "";
            return mine.compareToIgnoreCase(theirs);
        }
    }

    /**
     * Setting a non-empty value makes it win over VisitorName in _displaySelect; setting null or
     * "" restores the VisitorName fallback.
     */
    @Override
    public void _set_display(String _display) {
        realmSet$DisplayName(_display);
    }

    /**
     * The realmGet$/realmSet$ pairs read and write the public fields directly, and Realm's
     * generated proxy subclass overrides them for managed objects.
     */
    @Override
    public String realmGet$AccessEventGuid() {
        return AccessEventGuid;
    }

    @Override
    public void realmSet$AccessEventGuid(String accessEventGuid) {
        AccessEventGuid = accessEventGuid;
    }

    @Override
    public Boolean realmGet$Blocked() {
        return Blocked;
    }

    @Override
    public void realmSet$Blocked(Boolean blocked) {
        Blocked = blocked;
    }

    @Override
    public String realmGet$CaseId() {
        return CaseId;
    }

    @Override
    public void realmSet$CaseId(String caseId) {
        CaseId = caseId;
    }

    @Override
    public String realmGet$ContactNumber() {
        return ContactNumber;
    }

    @Override
    public void realmSet$ContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    @Override
    public Date realmGet$CreationDate() {
        return CreationDate;
    }

    @Override
    public void realmSet$CreationDate(Date creationDate) {
        CreationDate = creationDate;
    }

    @Override
    public String realmGet$DateTimeAttended() {
        return DateTimeAttended;
    }

    @Override
    public void realmSet$DateTimeAttended(String dateTimeAttended) {
        DateTimeAttended = dateTimeAttended;
    }

    @Override
    public String realmGet$DisplayName() {
        return DisplayName;
    }

    @Override
    public void realmSet$DisplayName(String displayName) {
        DisplayName = displayName;
    }

    @Override
    public String realmGet$DocumentType() {
        return DocumentType;
    }

    @Override
    public void realmSet$DocumentType(String documentType) {
        DocumentType = documentType;
    }

    @Override
    public String realmGet$EventName() {
        return EventName;
    }

    @Override
    public void realmSet$EventName(String eventName) {
        EventName = eventName;
    }

    @Override
    public Date realmGet$EventTime() {
        return EventTime;
    }

    @Override
    public void realmSet$EventTime(Date eventTime) {
        EventTime = eventTime;
    }

    @Override
    public boolean realmGet$FacialEnrollment() {
        return FacialEnrollment;
    }

    @Override
    public void realmSet$FacialEnrollment(boolean facialEnrollment) {
        FacialEnrollment = facialEnrollment;
    }

    @Override
    public String realmGet$FacialImage() {
        return FacialImage;
    }

    @Override
    public void realmSet$FacialImage(String facialImage) {
        FacialImage = facialImage;
    }

    @Override
    public boolean realmGet$FacialVerification() {
        return FacialVerification;
    }

    @Override
    public void realmSet$FacialVerification(boolean facialVerification) {
        FacialVerification = facialVerification;
    }

    @Override
    public String realmGet$PersonIdentifier() {
        return PersonIdentifier;
    }

    @Override
    public void realmSet$PersonIdentifier(String personIdentifier) {
        PersonIdentifier = personIdentifier;
    }

    @Override
    public String realmGet$SecurityCheckID() {
        return SecurityCheckID;
    }

    @Override
    public void realmSet$SecurityCheckID(String securityCheckID) {
        SecurityCheckID = securityCheckID;
    }

    @Override
    public String realmGet$SecurityChecksVisitorUniqueKey() {
        return SecurityChecksVisitorUniqueKey;
    }

    @Override
    public void realmSet$SecurityChecksVisitorUniqueKey(String securityChecksVisitorUniqueKey) {
        SecurityChecksVisitorUniqueKey = securityChecksVisitorUniqueKey;
    }

    @Override
    public String realmGet$TagBarcode() {
        return TagBarcode;
    }

    @Override
    public void realmSet$TagBarcode(String tagBarcode) {
        TagBarcode = tagBarcode;
    }

    @Override
    public Boolean realmGet$Undesired() {
        return Undesired;
    }

    @Override
    public void realmSet$Undesired(Boolean undesired) {
        Undesired = undesired;
    }

    @Override
    public String realmGet$VisitorGuid() {
        return VisitorGuid;
    }

    @Override
    public void realmSet$VisitorGuid(String visitorGuid) {
        VisitorGuid = visitorGuid;
    }

    @Override
    public String realmGet$VisitorName() {
        return VisitorName;
    }

    @Override
    public void realmSet$VisitorName(String visitorName) {
        VisitorName = visitorName;
    }
}
