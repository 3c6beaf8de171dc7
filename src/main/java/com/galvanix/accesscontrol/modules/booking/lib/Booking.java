/*
 * Holds one visitor booking: the member making it, the invited contacts, the visitor details, the
 * booking type, the date range, the PIN mode and free-form extras. The chained setters build it up
 * and return the same instance. The getters, toString and getContactsAsJSONArray read the result
 * back. Parcelable support lets the booking move between Android components, but only some fields
 * survive that trip. The share channel, the contact-selection callback, BookingType and the extras
 * are not written, so they come back null or empty.
 */
package com.galvanix.accesscontrol.modules.booking.lib;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.galvanix.accesscontrol.lib.contacts.selectvia.ISelectContactVia;
import com.galvanix.accesscontrol.lib.sharing.sharevia.IShareVia;
import com.garbezo.openitemcore.lib.utils.DateHelper;
import com.garbezo.openitemcore.lib.utils.StringHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Fields are public and are also reached through setters, so any caller can change them directly;
 * the setters add no locking or copying.
 */
public class Booking implements Parcelable {

    /**
     * Extras keys whose values are stored in mExtras through setExtras.
     */
    public static final String BOOKING_MAX_NUMBER_OF_MINORS = "TotalMinors";
    public static final String BOOKING_MAX_NUMBER_OF_PEOPLE = "TotalAdults";

    /**
     * Android uses this factory to rebuild Booking instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Booking> CREATOR = new Creator<Booking>() {
        @Override
        public Booking createFromParcel(Parcel parcel) {
            return new Booking(parcel);
        }

        @Override
        public Booking[] newArray(int i) {
            return new Booking[i];
        }
    };
    private static final String TAG = "Booking";
    public String VisitorName;
    public String VisitorPhoneNumber;
    public String VisitorEmail;
    public String BookingType;
    /**
     * Holds the normalised type set by setBookingType and is the field written to the parcel;
     * BookingType above is a separate field that only toString reads.
     */
    public String mBookingType;
    public ISelectContactVia.OnContactSelectionCallback mOnContactSelectionCallback;
    public String mCustomerID;
    public HashMap<String, String> mExtras;
    public String mPurposeOfVisit;
    public Date mBookingStartDate;
    public Date mBookingEndDate;
    public Boolean mIsMultiUsePin;
    public Contact mMember;
    public List<Contact> mContacts = new ArrayList<>();
    public IShareVia mShareVia;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other misaligns every later read.
     */
    public Booking(Parcel parcel) {
        mMember = parcel.readParcelable(Contact.class.getClassLoader());
        // Non-Contact entries in the array are skipped rather than failing the read.
        for (Parcelable parcelable : parcel.readParcelableArray(Contact.class.getClassLoader())) {
            if (parcelable instanceof Contact) {
                mContacts.add((Contact) parcelable);
            }
        }
        VisitorName = parcel.readString();
        VisitorPhoneNumber = parcel.readString();
        mBookingType = parcel.readString();
        long bookingDateTime = parcel.readLong();
        // -1 is the marker writeToParcel uses for a null date, so a missing date stays null
        // instead of becoming the epoch.
        if (bookingDateTime != -1)
            mBookingStartDate = new Date(bookingDateTime);
        long bookingEndDateTime = parcel.readLong();
        if (bookingEndDateTime != -1)
            mBookingEndDate = new Date(bookingEndDateTime);
        VisitorEmail = parcel.readString();
        // A null flag was written as 0, so it comes back as false rather than null.
        mIsMultiUsePin = parcel.readInt() == 1;
        mCustomerID = parcel.readString();
        mPurposeOfVisit = parcel.readString();
        // Extras are never parcelled, so the rebuilt booking starts with an empty map instead of
        // null and setExtras still works.
        mExtras = new HashMap<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mMember, i);
        // Written as an array so the constructor can read it back with readParcelableArray; an
        // empty list gives an empty array, not null.
        parcel.writeParcelableArray(mContacts.toArray(new Contact[0]), i);
        parcel.writeString(VisitorName);
        parcel.writeString(VisitorPhoneNumber);
        parcel.writeString(mBookingType);
        if (mBookingStartDate != null) {
            parcel.writeLong(mBookingStartDate.getTime());
        } else {
            parcel.writeLong(-1);
        }
        if (mBookingEndDate != null) {
            parcel.writeLong(mBookingEndDate.getTime());
        } else {
            parcel.writeLong(-1);
        }
        parcel.writeString(VisitorEmail);
        parcel.writeInt(mIsMultiUsePin != null ? mIsMultiUsePin ? 1 : 0 : 0);
        parcel.writeString(mCustomerID);
        parcel.writeString(mPurposeOfVisit);
    }

    /**
     * This constructor creates an empty mExtras. A Booking rebuilt from a parcel starts with an
     * empty mExtras too, as the parcel does not carry extras.
     */
    public Booking(String customerID, Contact member) {
        mExtras = new HashMap<>();
        mCustomerID = customerID;
        mMember = member;
    }

    /**
     * Null or empty IDs raise an exception and leave the current mCustomerID unchanged.
     */
    public void setCustomerID(String customerID) throws Exception {
        if (StringHelper.isNullOrEmpty(customerID))
            throw null;
        mCustomerID = customerID;
    }

    /**
     * Builds a multi-line "label: value" summary. Null strings print as "null", and extras print
     * in HashMap iteration order, which is not fixed.
     */
    public String toString() {
        // The pattern keeps only year, month and day, so both dates print without their time of
        // day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        StringBuilder appendMessageParts = new StringBuilder();
        appendMessageParts.append("VisitorName: " + VisitorName + "\n");
        appendMessageParts.append("VisitorPhoneNumber: " + VisitorPhoneNumber + "\n");
        appendMessageParts.append("VisitorType: " + mBookingType + "\n");
        appendMessageParts.append("BookingType: " + BookingType + "\n");
        // mExtras is a public field and may have been set to null.
        if (mExtras != null) {
            for (String key : mExtras.keySet()) {
                appendMessageParts.append(key + ": " + mExtras.get(key) + "\n");
            }
        }

        if (mBookingStartDate != null)
            try {
                appendMessageParts.append("BookingDateTime: " + simpleDateFormat.format(mBookingStartDate) + "\n");
            } catch (Exception e) {
            }
        if (mBookingEndDate != null) {
            try {
                appendMessageParts.append("BookingEndDateTime: " + simpleDateFormat.format(mBookingEndDate) + "\n");
            } catch (Exception e) {
            }
        }
        if (mShareVia != null) {
            try {
				appendMessageParts.append("ShareVia: " + mShareVia.toString() + "\n");
            } catch(Exception ex) {
				appendMessageParts.append("ShareVia: ");
			}
        }
        appendMessageParts.append("VisitorEmail: " + VisitorEmail + "\n");
        return appendMessageParts.toString();
    }

    public Booking setShareVia(IShareVia shareVia) {
        mShareVia = shareVia;
        return this;
    }

    /**
     * Maps the three singular names to plural forms, so "Visitor" is stored as "Visitors"; any
     * other value is stored unchanged. A null argument throws NullPointerException, because a
     * switch on a String dereferences it.
     */
    public Booking setBookingType(String bookingType) {
        switch (bookingType) {
            case "Contractor":
                mBookingType = "Contractors";
                break;
            case "Pedestrian":
                mBookingType = "Pedestrians";
                break;
            case "Visitor":
                mBookingType = "Visitors";
                break;
            default:
                mBookingType = bookingType;
                break;
        }
        return this;
    }

    public Booking setPurposeOfVisit(String purposeVisit) {
        mPurposeOfVisit = purposeVisit;
        return this;
    }

    public String getPurposeOfVisit() {
        return mPurposeOfVisit;
    }

    public Booking setBookingStartDate(Date bookingDate) {
        // The start date is normalised through DateHelper rather than stored as given, and the end
        // date below goes through a separate DateHelper method.
        mBookingStartDate = DateHelper.setTimeToMidnight(bookingDate);
        return this;
    }

    public Booking setBookingEndDate(Date bookingDate) {
        Log.d(TAG, "End Date: " + bookingDate);
        mBookingEndDate = DateHelper.setTimeToJustBeforeMidnight(bookingDate);
        return this;
    }

    /**
     * Writes into mExtras, so later calls with the same key overwrite earlier values.
     */
    public Booking setExtras(String key, String value) {
        mExtras.put(key, value);
        return this;
    }

    public Booking setMultiUsePin(Boolean multiUsePin) {
        mIsMultiUsePin = multiUsePin;
        return this;
    }

    public Booking addContact(Contact contact) {
        mContacts.add(contact);
        return this;
    }

    public Booking addContacts(List<Contact> contacts) {
        mContacts.addAll(contacts);
        return this;
    }

    public Booking setOnContactSelectionListener(ISelectContactVia.OnContactSelectionCallback callback) {
        mOnContactSelectionCallback = callback;
        return this;
    }

    /**
     * Forwards the selection to the registered callback, if any; the contacts are not added to
     * mContacts here.
     */
    public Booking onContactsSelection(List<Contact> contacts) {
        if (mOnContactSelectionCallback != null) {
            mOnContactSelectionCallback.onContactSelection(contacts);
        }
        return this;
    }

    /**
     * Returns the live list, so changes made by the caller also change this booking.
     */
    public List<Contact> getContacts() {
        return mContacts;
    }

    public Date getBookingStartDate() {
        return mBookingStartDate;
    }

    public Date getBookingEndDate() {
        return mBookingEndDate;
    }

    public HashMap<String, String> getExtras() {
        return mExtras;
    }

    public Contact getMember() {
        return mMember;
    }

    public String getMemberId() {
        return mCustomerID;
    }

    /**
     * Treats an unset (null) flag as false.
     */
    public boolean isMultiUsePin() {
        return mIsMultiUsePin != null && mIsMultiUsePin;
    }

    public String getBookingType() {
        return mBookingType;
    }

    public IShareVia getShareVia() {
        return mShareVia;
    }

    /**
     * Converts each contact with its own toJson, in list order; an empty contact list gives an
     * empty array.
     */
    public JSONArray getContactsAsJSONArray() {
        JSONArray result = new JSONArray();
        for (Contact contact : mContacts) {
            result.put(contact.toJson());
        }
        return result;
    }
}
