/*
 * Implements the booking repository by delegation. Pin fetch, update and delete go to whichever
 * IBookingDataSource the caller passes, while booking requests go to the IRequestBooking fixed at
 * construction. The field-based requestBooking overloads assemble a Booking from the AppData
 * customer ID, a contact for the customer number and a contact for the visitor, then funnel into
 * requestBooking(Booking). The shorter overloads fill in the end date from the start date and set
 * the multi-use flag to false.
 */
package com.galvanix.accesscontrol.modules.booking.repositories;

import android.util.Log;

import com.galvanix.accesscontrol.api.booking.interfaces.IRequestBooking;
import com.galvanix.accesscontrol.api.booking.results.RequestBookingResult;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;
import com.galvanix.openitemsdk.helpers.communication.BookingPin;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public class BookingRepository implements IBookingRepository {

    private static final String TAG = BookingRepository.class.getSimpleName();
    private IRequestBooking mRequestBooking;

    public BookingRepository(IRequestBooking requestBooking){
        mRequestBooking = requestBooking;
    }

    @Override
    public Single<List<BookingPin>> FetchBookingPins(IBookingDataSource dataSource, String contactNumber, List<String> symptomCodes) {

        // The symptom list is iterated for the log message before delegating, so a null list fails
        // here with a NullPointerException.
        Log.d(TAG, "[Fetch Pins]: Symptom List: " + _symptomsAsString(symptomCodes));
        return dataSource.FetchBookingPins(contactNumber, symptomCodes);
    }

    /**
     * Joins codes with commas and no leading separator, because splitter is empty on the first
     * pass: [A, B, C] gives "A,B,C", and an empty list yields an empty result.
     */
    private String _symptomsAsString(List<String> symptomCodes){
        StringBuilder symptoms = new StringBuilder();
        String splitter = "";
        for(String t : symptomCodes){
            symptoms.append(splitter).append(t);
            splitter = ",";
        }
        return  symptoms.toString();
    }

    @Override
    public Completable UpdatePins(IBookingDataSource dataSource, List<BookingPin> pins) {

        // pins.size() is read for the log, so a null list throws before the data source is called.
        Log.d(TAG, "[Update Pins]: " + pins.size());
        return dataSource.UpdatePins(pins);
    }

    @Override
    public Completable DeletePins(IBookingDataSource dataSource) {
        Log.d(TAG, "[Delete Pins]");
        return dataSource.DeletePins();
    }

    @Override
    public Completable DeletePin(IBookingDataSource dataSource, String pin) {
        return dataSource.DeletePin(pin);
    }

    @Override
    public Single<RequestBookingResult> requestBooking(Booking booking){
        return mRequestBooking.requestBooking(booking);
    }

    @Override
    public Single<RequestBookingResult> requestBooking(String symptom, String customerNumber, String number, String name, Date startDate, Date endDate, boolean isMultiUse) {

        // The customer ID comes from the AppData singleton and the constructor's contact carries
        // only customerNumber; the visitor's name and number are added afterwards as a further
        // contact.
        Booking booking = new Booking(AppData.getInstance().getCustomerIDOnly(), new Contact()
                .setContactNumber(customerNumber));
        booking = booking.setBookingType(symptom)
                .setBookingStartDate(startDate)
                .setBookingEndDate(endDate)
                .setMultiUsePin(isMultiUse)
                .addContact(new Contact().setContactName(name).setContactNumber(number));
        return requestBooking(booking);
    }

    /**
     * Single-day booking: endDate equals startDate, and isMultiUpdate is passed through as the
     * multi-use flag.
     */
    public Single<RequestBookingResult> requestBooking(String symptom, String customerNumber, String number, String name, Date startDate, boolean isMultiUpdate) {
        return requestBooking(symptom, customerNumber, number, name, startDate, startDate, isMultiUpdate);
    }

    /**
     * Single-day booking that is not multi-use.
     */
    public Single<RequestBookingResult> requestBooking(String symptom, String customerNumber, String number, String name, Date startDate) {
        return requestBooking(symptom, customerNumber, number, name, startDate, startDate, false);
    }

    /**
     * Date-range booking that is not multi-use.
     */
    public Single<RequestBookingResult> requestBooking(String symptom, String customerNumber, String number, String name, Date startDate, Date endDate) {
        return requestBooking(symptom, customerNumber, number, name, startDate, endDate, false);
    }
}
