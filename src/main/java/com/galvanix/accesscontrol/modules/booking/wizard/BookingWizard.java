/*
 * Carries the setup of a booking wizard across an Intent: up to three page selectors, for symptom,
 * date and contact, plus the Booking they edit. The Builder fills one instance through the add
 * methods. launch wraps the wizard as a Parcelable extra in an Intent for BookingWizardActivity,
 * and the Parcel constructor rebuilds it on the receiving side. writeToParcel and the Parcel
 * constructor must agree on field order.
 */
package com.galvanix.accesscontrol.modules.booking.wizard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;
import com.galvanix.accesscontrol.modules.booking.lib.BookingManager;
import com.garbezo.openitemcore.lib.utils.UIHelper;

import java.util.Date;

public class BookingWizard implements Parcelable {

    private ISelector<Contact> mContactSelector;
    private ISelector<Date> mDateSelector;
    private ISelector<String> mSymptomSelector;
    private Booking mBooking;

    /**
     * build returns the same instance the Builder has been filling, so an add call made after
     * build still changes the returned wizard.
     */
    public static class Builder{

        private BookingWizard mInstance;
        public Builder() {
            // The no-argument form starts from a new Booking made by BookingManager.createBooking.
            this(BookingManager.createBooking());
        }

        public Builder(Booking booking) {
            this.mInstance = new BookingWizard(booking);
        }

        public Builder addSymptomSelector(ISelector<String> symptomSelector){
            mInstance.addSymptomSelector(symptomSelector);
            return this;
        }
        public Builder addContactSelector(ISelector<Contact> contactSelector){
            mInstance.addContactSelector(contactSelector);
            return this;
        }
        public Builder addDateSelector(ISelector<Date> dateSelector){
            mInstance.addDateSelector(dateSelector);
            return this;
        }
        public BookingWizard build(){
            return mInstance;
        }
    }

    /**
     * Selectors stay null until set, and BookingWizardActivity creates no page for a null
     * selector.
     */
    private BookingWizard(Booking booking){
        mBooking = booking;
    }
    public Booking getBooking(){
        return mBooking;
    }

    public static final Parcelable.Creator<BookingWizard> CREATOR = new Parcelable.Creator<BookingWizard>() {

        @Override
        public BookingWizard createFromParcel(Parcel in) { return new BookingWizard(in); }

        @Override
        public BookingWizard[] newArray(int size) {
            return new BookingWizard[size];
        }
    };

    protected BookingWizard(Parcel in){
        // Reads in the order writeToParcel writes: contact, date, symptom, then booking.
        // Reordering either side would put a selector into the wrong field or fail the cast.
        mContactSelector = in.readParcelable(ISelector.class.getClassLoader());
        mDateSelector = in.readParcelable(ISelector.class.getClassLoader());
        mSymptomSelector = in.readParcelable(ISelector.class.getClassLoader());
        mBooking = in.readParcelable(Booking.class.getClassLoader());
    }

    /**
     * Replaces any earlier contact selector, so only one selector of each kind is kept; the date
     * and symptom setters behave the same way.
     */
    public BookingWizard addContactSelector(ISelector<Contact> selector){
        this.mContactSelector = selector;
        return this;
    }
    public BookingWizard addDateSelector(ISelector<Date> selector){
        this.mDateSelector = selector;
        return this;
    }
    public BookingWizard addSymptomSelector(ISelector<String> selector){
        this.mSymptomSelector = selector;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null selector is written as a null marker and read back as null, so unset pages stay
     * absent after the round trip.
     */
    public void writeToParcel(Parcel out, int flags) {

        out.writeParcelable(mContactSelector, flags);
        out.writeParcelable(mDateSelector, flags);
        out.writeParcelable(mSymptomSelector, flags);
        out.writeParcelable(mBooking, flags);
    }

    public ISelector<String> getSymptomSelector(){
        return mSymptomSelector;
    }
    public ISelector<Date> getDateSelector(){
        return mDateSelector;
    }
    public ISelector<Contact> getContactSelector(){
        return mContactSelector;
    }

    /**
     * Returns null instead of an Intent when UIHelper.isFinishingOrNull reports true for the
     * context. The extra key must match the one BookingWizardActivity reads.
     */
    public Intent launch(Context context){

        if (!UIHelper.isFinishingOrNull(context)){
            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRA_BOOKING_WIZARD_BUILDER", this);
            Intent intent = new Intent(context, BookingWizardActivity.class);
            intent.putExtras(bundle);
            return intent;
        }
        return null;
    }
}
