/*
 * Offers invitation by a typed phone number as a booking channel, enabled by the AppData
 * number-invite setting. On click it builds a fresh Booking and launches the booking wizard with
 * an anonymous contact step, plus a symptom step when BookingConfig asks for it. Unlike
 * InviteViaContact, onClick has no exception handler, so failures reach the caller.
 */
package com.galvanix.accesscontrol.modules.booking.channels;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.booking.BookingConfig;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;
import com.galvanix.accesscontrol.modules.booking.lib.BookingHelper;
import com.galvanix.accesscontrol.modules.booking.lib.BookingManager;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.VisitorSymptom;
import com.galvanix.accesscontrol.modules.booking.wizard.BookingWizard;
import com.galvanix.accesscontrol.modules.booking.wizard.contact.AnonymousContactSelector;
import com.galvanix.accesscontrol.modules.booking.wizard.type.SymptomSelector;

import java.util.Date;

public class InviteViaNumber extends BookingChannel {
    public static final String TAG = "InviteViaNumber";

    //region Constructor

    private ActivityResultLauncher<BookingWizard> mLauncher;

    public InviteViaNumber(Fragment fragment, ActivityResultLauncher<BookingWizard> launcher) {
        super(fragment);
        mLauncher = launcher;
    }

    //endregion

    //region BookingChannel

    @Override
    public Drawable getDrawable() {
        return super.getDrawable(R.drawable.icon_enternumber);
    }

    @Override
    public String getLabel() {
        return super.getLabel(R.string.btnBookingsAddEventEnterCellNumberViaListText);
    }

    @Override
    public BookingChannel register() {
        return AppData.getInstance().getMobileAppInviteNumber() ? this : null;
    }

    @Override
    public void onClick(View view, BookingConfig config) {
        Booking booking = BookingManager.createBooking();
        // Start and end both take the click time, each from a separate Date object.
        booking.setBookingStartDate(new Date());
        booking.setBookingEndDate(new Date());

        BookingWizard.Builder builder = new BookingWizard.Builder(booking)
                .addContactSelector(new AnonymousContactSelector());
        if (config.shouldPromptSymptomPicker()) {
            builder.addSymptomSelector(new SymptomSelector());
        } else {
            // When the user is not asked for a symptom, the booking type is fixed to the visitor
            // symptom so it is never left without one.
            booking.setBookingType(new VisitorSymptom().getSymptom());
        }
        mLauncher.launch(builder.build());
    }

    @Override
    public BookingChannel setOnResultListener(BookingHelper.OnResultListener listener) {
        // Stores the listener through the superclass and returns this so the call can be chained
        // with the BookingChannel return type.
        super.setOnResultListener(listener);
        return this;
    }

    //endregion
}
