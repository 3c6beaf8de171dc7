/*
 * Holds the booking being prepared and the user's default booking choices, as one shared instance.
 * init(context) must run once before getInstance, which returns null until then.
 * createBooking(customerID, contact) stores a Booking that getBooking later returns, while the
 * static createBooking() builds one from AppData without storing it. Each default is a string kept
 * in AppPreferences under one of the five key constants, and every getter returns "" when nothing
 * was stored. The static helpers read group-booking limits and the multi-use PIN flag from
 * AppData, and list the booking-type keys.
 */
package com.galvanix.accesscontrol.modules.booking.lib;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.AppAuthSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.CollectionsDeliveriesSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.ContractorSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.EmailSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.GolfSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.ImportCollectionDeliveriesSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.ImportSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.PedestrianSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.PermanentContractorsPersonIdentifier;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.PermanentIdentifierSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.PermanentSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.ShortTermRentalSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.VehiclesSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.VisitorSymptom;
import com.galvanix.openitemsdk.config.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class BookingManager {
    /**
     * Preference keys, one per default: each setter writes under its key and the matching getter
     * reads from it.
     */
    public static final String DEFAULT_VISITOR_TYPE = "DEFAULT_VISITOR_TYPE";
    public static final String DEFAULT_SHARE_VIA_METHOD = "DEFAULT_SHARE_VIA_METHOD";
    public static final String DEFAULT_BOOKING_START_DATE = "DEFAULT_BOOKING_START_DATE";
    public static final String DEFAULT_BOOKING_END_DATE = "DEFAULT_BOOKING_END_DATE";
    public static final String DEFAULT_SELECT_CONTACT_VIA_METHOD = "DEFAULT_SELECT_CONTACT_VIA_METHOD";
    /**
     * Set by the first init call and never replaced.
     */
    private static BookingManager mInstance;
    /**
     * Built from the application context, so the shared instance keeps no reference to the
     * Activity or other context passed to init.
     */
    private AppPreferences mPreferences;
    /**
     * Null until createBooking(customerID, contact) runs; each later call replaces it.
     */
    private Booking mBooking;

    private BookingManager(Context context) {
        mPreferences = AppPreferences.getInstance(context.getApplicationContext());
    }

    /**
     * Only the first call builds the instance; later calls change nothing, whatever context they
     * pass.
     */
    public static void init(Context context) {
        if (mInstance == null) {
            mInstance = new BookingManager(context);
        }
    }

    /**
     * Read from AppData on every call rather than cached here, so a later AppData change shows up
     * at once.
     */
    public static int getMaxGroupBooking() {
        return AppData.getInstance().getMobileAppGroupBookingsMax();
    }

    public static boolean allowMultiUsePins() {
        return AppData.getInstance().getMobileAppAdvancedBookingsMultiEntryPins();
    }

    public static int getMinGroupBooking() {
        return AppData.getInstance().getMobileAppGroupBookingsMin();
    }

    public static BookingManager getInstance() {
        return mInstance;
    }

    /**
     * Replaces any earlier current booking, so getBooking returns only the latest one.
     */
    public Booking createBooking(String customerID, Contact contact) {
        mBooking = new Booking(customerID, contact);
        return mBooking;
    }

    /**
     * Needs no init and leaves mBooking unchanged; the Contact carries the AppData member number
     * as its contact number.
     */
    public static Booking createBooking() {
        return new Booking(AppData.getInstance().getCustomerIDOnly(), new Contact().setContactNumber(AppData.getInstance().getMemberNumber()));
    }

    public Booking getBooking() {
        return mBooking;
    }

    /**
     * Builds a new list on each call with 14 keys in this fixed order, one from a fresh instance
     * of each symptom class.
     */
    public static List<String> getBookingTypes() {
        List<String> list = new ArrayList<>();
        list.add(new AppAuthSymptom().getSymptom());
        list.add(new CollectionsDeliveriesSymptom().getSymptom());
        list.add(new ContractorSymptom().getSymptom());
        list.add(new EmailSymptom().getSymptom());
        list.add(new GolfSymptom().getSymptom());
        list.add(new ImportSymptom().getSymptom());
        list.add(new PedestrianSymptom().getSymptom());
        list.add(new PermanentContractorsPersonIdentifier().getSymptom());
        list.add(new PermanentIdentifierSymptom().getSymptom());
        list.add(new PermanentSymptom().getSymptom());
        list.add(new ShortTermRentalSymptom().getSymptom());
        list.add(new ImportCollectionDeliveriesSymptom().getSymptom());
        list.add(new VehiclesSymptom().getSymptom());
        list.add(new VisitorSymptom().getSymptom());
        return list;
    }

    /**
     * Overwrites any earlier value; getDefaultSelectContactViaMethod returns it.
     */
    public void setDefaultSelectContactViaMethod(String method) {
        mPreferences.putString(DEFAULT_SELECT_CONTACT_VIA_METHOD, method);
    }

    public void setDefaultShareViaMethod(String method) {
        mPreferences.putString(DEFAULT_SHARE_VIA_METHOD, method);
    }

    public void setDefaultVisitorType(String visitorType) {
        mPreferences.putString(DEFAULT_VISITOR_TYPE, visitorType);
    }

    /**
     * Stored as a plain string with no date parsing or format check.
     */
    public void setDefaultBookingStartDate(String startDate) {
        mPreferences.putString(DEFAULT_BOOKING_START_DATE, startDate);
    }

    /**
     * Returns "" when no start date was ever stored.
     */
    public String getDefaultBookingStartDate() {
        return mPreferences.getString(DEFAULT_BOOKING_START_DATE, "");
    }

    public void setDefaultBookingEndDate(String endDate) {
        mPreferences.putString(DEFAULT_BOOKING_END_DATE, endDate);
    }

    public String getDefaultBookingEndDate() {
        return mPreferences.getString(DEFAULT_BOOKING_END_DATE, "");
    }

    public String getDefaultShareViaMethod() {
        return mPreferences.getString(DEFAULT_SHARE_VIA_METHOD, "");
    }

    public String getDefaultSelectContactViaMethod() {
        return mPreferences.getString(DEFAULT_SELECT_CONTACT_VIA_METHOD, "");
    }

    public String getDefaultVisitorType() {
        return mPreferences.getString(DEFAULT_VISITOR_TYPE, "");
    }

    public void showPrebookActivity() {
    }

}
