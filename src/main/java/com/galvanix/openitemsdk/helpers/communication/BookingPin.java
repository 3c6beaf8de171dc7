package com.galvanix.openitemsdk.helpers.communication;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-persisted booking PIN that the bookings list shows, keyed by the case it belongs to. A
 * PIN being cancelled is marked for delete, which hides it until the server confirms.
 */
public class BookingPin extends RealmObject {
    /**
     * Primary key: two stored PINs can never share a CaseID, so a case holds at most one PIN.
     */
    @PrimaryKey
    public String CaseID;
    public String BookingPin;
    public String VisitorName;
    public String VisitorPhoneNumber;
    public Date BookingDateTime;
    public Date BookingStartDateTime;
    public Date BookingEndDateTime;
    public String Symptom;
    public String StatusCode;
    public String Message;
    public boolean isMarkedForDelete;

    public String getCaseID() {
        return CaseID;
    }

    public String getBookingPin() {
        return BookingPin;
    }

    public String getVisitorName() {
        return VisitorName;
    }

    public String getVisitorPhoneNumber() {
        return VisitorPhoneNumber;
    }

    public Date getBookingDateTime() {
        return BookingDateTime;
    }

    public Date getBookingStartDateTime() {
        return BookingStartDateTime;
    }

    public Date getBookingEndDateTime() {
        return BookingEndDateTime;
    }

    public String getSymptom() {
        return Symptom;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Set when a cancel is sent. The PIN stays stored while it is marked, and the bookings list
     * hides it.
     */
    public void setMarkedForDelete(boolean markedForDelete) {
        isMarkedForDelete = markedForDelete;
    }
}
