/*
 * Offers an address-book invitation as a booking channel. It is enabled by the AppData
 * contact-invite setting and supplies the address-book icon and label. On click it builds a fresh
 * Booking and launches the booking wizard through the launcher given to the constructor. The
 * wizard always gets a single-contact step, and gets a symptom step only when BookingConfig asks
 * for it.
 */
package com.galvanix.accesscontrol.modules.booking.channels;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.booking.BookingConfig;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;
import com.galvanix.accesscontrol.modules.booking.lib.BookingManager;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.VisitorSymptom;
import com.galvanix.accesscontrol.modules.booking.wizard.BookingWizard;
import com.galvanix.accesscontrol.modules.booking.wizard.contact.SingleContactSelector;
import com.galvanix.accesscontrol.modules.booking.wizard.type.SymptomSelector;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.util.Date;

public class InviteViaContact extends BookingChannel {
    private static final String TAG = "InviteViaContact";

    //region Constructor

    private ActivityResultLauncher<BookingWizard> mLauncher;

    public InviteViaContact(Fragment fragment, ActivityResultLauncher<BookingWizard> launcher) {
        super(fragment);
        mLauncher = launcher;
    }

    //endregion

    //region BookingChannel

    @Override
    public BookingChannel register() {
        // Null here stands for the channel being switched off by the AppData contact-invite
        // setting.
        return AppData.getInstance().getMobileAppInviteContact() ? this : null;
    }

    @Override
    public Drawable getDrawable() {
        return super.getDrawable(R.drawable.icon_addressbook);
    }

    @Override
    public String getLabel() {
        return super.getLabel(R.string.btnBookingsAddEventContactViaListText);
    }

    @Override
    public void onClick(View view, BookingConfig config) {
        try {
            Booking booking = BookingManager.createBooking();
            // Start and end come from two separate Date objects, so both hold the click time,
            // possibly a millisecond apart.
            booking.setBookingStartDate(new Date());
            booking.setBookingEndDate(new Date());

            BookingWizard.Builder builder = new BookingWizard.Builder(booking)
                    .addContactSelector(new SingleContactSelector());
            if (config.shouldPromptSymptomPicker()) {
                builder.addSymptomSelector(new SymptomSelector());
            } else {
                // Without the symptom step, the booking type is fixed to the visitor symptom so
                // the booking still carries a type when the user is not asked.
                booking.setBookingType(new VisitorSymptom().getSymptom());
            }
            mLauncher.launch(builder.build());

        } catch (Exception e) {
            // Any failure while building or launching the wizard is logged and reported to
            // Crashlytics rather than thrown out of the click handler.
            Log.e(TAG, e.toString());
            Crashlytics.getInstance().recordException(e);
        }
    }

    public Booking parse() {
        return null;
    }

    //endregion
}
