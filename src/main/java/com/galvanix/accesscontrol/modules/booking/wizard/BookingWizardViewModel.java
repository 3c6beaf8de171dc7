/*
 * Holds the booking edited by the wizard pages and the paging state. The setters write into the
 * Booking and do nothing until init has supplied one. next either advances currentPageIdx and
 * posts onNavigate, or, on the last step, posts the booking through onComplete. The hosting
 * activity must set steps before next is called, because steps defines the last page.
 */
package com.galvanix.accesscontrol.modules.booking.wizard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;
import com.galvanix.accesscontrol.utils.Event;
import com.garbezo.openitemcore.lib.utils.StringHelper;

import java.util.Date;
import java.util.List;

public class BookingWizardViewModel extends ViewModel {

    private Booking mBooking;
    /**
     * Index of the page now shown; only next() changes it, and the activity reads it when
     * onNavigate fires.
     */
    public int currentPageIdx = 0;
    public int steps = 0;

    public MutableLiveData<Event<Boolean>> onNavigate = new MutableLiveData<>();
    public MutableLiveData<Event<Booking>> onComplete = new MutableLiveData<>();
    public MutableLiveData<Event<Booking>> onCancel = new MutableLiveData<>();

    public void init(Booking _booking){
        mBooking = _booking;
    }

    public void addContact(Contact contact){
        if (mBooking != null){
            mBooking.addContact(contact);
        }
    }
    public void addContacts(List<Contact> contacts){
        if (mBooking != null){
            mBooking.addContacts(contacts);
        }
    }
    public void setSymptom(String code){

        if (mBooking != null){
            // A null or empty code leaves the current booking type unchanged.
            if (!StringHelper.isNullOrEmpty(code)){
                mBooking.setBookingType(code);
            }
        }
    }
    public void setStartDate(Date startDate){

        if (mBooking != null){
            mBooking.setBookingStartDate(startDate);
        }
    }
    public void setEndDate(Date endDate){
        if (mBooking != null){
            mBooking.setBookingEndDate(endDate);
        }
    }

    public Booking getBooking(){

        return mBooking;
    }

    public void next(){

        // With steps at 3, indices run from 0 to 2, and a call made on index 2 posts onComplete
        // instead of moving.
        if (currentPageIdx == steps - 1){
            onComplete.postValue(new Event<>(mBooking));
        }
        else{

            currentPageIdx += 1;
            onNavigate.postValue(new Event<>(true));
        }
    }

    public void cancel(){

        onCancel.postValue(new Event<>(mBooking));
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Dropping the booking here means any setter called afterwards is ignored by its null
        // check.
        mBooking = null;
    }
}
