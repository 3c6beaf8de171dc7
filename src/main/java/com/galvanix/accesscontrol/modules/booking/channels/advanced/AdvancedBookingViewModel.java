/*
 * Holds a Booking while a screen assembles it; the ViewModel creates it once, so it outlives
 * configuration changes. Each setter forwards to that Booking, and the start and end dates are
 * also mirrored in public fields. formatBookingDate turns a date string into a Date by trying two
 * parse patterns, then falls back to the current time.
 */
package com.galvanix.accesscontrol.modules.booking.channels.advanced;

import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.galvanix.accesscontrol.lib.sharing.sharevia.IShareVia;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;
import com.galvanix.accesscontrol.modules.booking.lib.BookingManager;
import com.galvanix.openitemsdk.helpers.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdvancedBookingViewModel extends ViewModel {
    private Booking mBooking;
    public Date mEndDate;
    public Date mStartDate;
    private String mPurposeOfVisit = "";

    public AdvancedBookingViewModel() {
        mBooking = BookingManager.createBooking();
    }

    public void setIsMultiUsePin(boolean multiUsePin){
        mBooking.setMultiUsePin(multiUsePin);
    }

    public void  setResidence(String residence){
        try{
            // Exceptions from setCustomerID are swallowed and never reach the caller.
            mBooking.setCustomerID(residence);
        } catch(Exception e){

        }
    }

    public void setContacts(List<Contact> contacts){
        mBooking.addContacts(contacts);
    }

    public Booking getBooking(){
        return mBooking;
    }

    public void setStartDate(Date startDate){
        this.mStartDate = startDate;
        this.mBooking.setBookingStartDate(startDate);
    }

    public void setVisitorType(String visitorType){
        this.mBooking.setBookingType(visitorType);
    }

    public void setShareVia(IShareVia shareVia){
        this.mBooking.setShareVia(shareVia);
    }

    public void setEndDate(Date endDate){
        this.mEndDate = endDate;
        this.mBooking.setBookingEndDate(endDate);
    }

    public void setPurposeOfVisit(String pov){
        mPurposeOfVisit = pov;
        mBooking.setPurposeOfVisit(pov);
    }

    public String getPurposeOfVisit(){
        // Reads from the Booking itself, not from the local copy set alongside it.
        return mBooking.getPurposeOfVisit();
    }

    public Date formatBookingDate(String date){
        // Created up front so a skipped or failed parse returns the time of this call.
        Date returnDate = new Date();

        try {
            if (!StringHelper.isNullOrWhitespace(date)) {
                // Expects the Date.toString() layout of weekday, month, day, time, zone and year.
                // Characters 4 to 10 hold the month, the day and a trailing space, and the last
                // four characters hold the year; joining them and turning spaces into slashes
                // gives the MMM/dd/yyyy form.
                String dateToFormat = date.substring(4, 11) + date.substring(date.length() - 4, date.length());
                SimpleDateFormat sdf = new SimpleDateFormat("MMM/dd/yyyy", Locale.ENGLISH);
                return sdf.parse(dateToFormat.replace(" ", "/"));
            }
        } catch (Exception e) {
            // Fall through to the next format
        }

        try {
            if (!StringHelper.isNullOrWhitespace(date)) {
                // SimpleDateFormat.parse reads from the start and ignores trailing text, and any
                // field missing from this pattern, such as the year, takes the formatter's
                // default.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss", Locale.ENGLISH);
                return sdf.parse(date);
            }
        } catch (Exception e) {
            // Fall back to the current date
        }

        return returnDate;
    }
}
