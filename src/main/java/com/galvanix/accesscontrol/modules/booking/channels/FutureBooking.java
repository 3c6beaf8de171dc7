/*
 * A booking channel, offered when the future invite setting is on, that starts a booking wizard
 * for one visitor. On each tap it creates a new booking typed with the visitor symptom. It adds a
 * single date selector limited to 30 days and a single contact selector, then hands the wizard to
 * the launcher supplied by the host.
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
import com.galvanix.accesscontrol.modules.booking.lib.BookingManager;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.VisitorSymptom;
import com.galvanix.accesscontrol.modules.booking.wizard.BookingWizard;
import com.galvanix.accesscontrol.modules.booking.wizard.contact.SingleContactSelector;
import com.galvanix.accesscontrol.modules.booking.wizard.date.SingleDateSelector;

import java.util.concurrent.TimeUnit;

public class FutureBooking extends BookingChannel {
    /**
     * Supplied by the host. The wizard's outcome comes back through this launcher's callback, not
     * through onActivityResult.
     */
    private ActivityResultLauncher<BookingWizard> mLauncher;

    public FutureBooking(Fragment fragment, ActivityResultLauncher<BookingWizard> launcher) {
        super(fragment);

        this.mLauncher = launcher;
    }

    @Override
    public Drawable getDrawable() {
        return super.getDrawable(R.drawable.icon_calender);
    }

    @Override
    public String getLabel() {
        return super.getLabel(R.string.btnBookingsAddFutureBookingViaContactList);
    }

    @Override
    public BookingChannel register() {
        if (AppData.getInstance().getMobileAppInviteFuture()) {
            return this;
        }
        return null;
    }


    @Override
    public void onClick(View view, BookingConfig config) {
        // Each tap starts from a fresh booking from BookingManager, whose type comes from the
        // visitor symptom.
        Booking booking = BookingManager.createBooking().setBookingType(new VisitorSymptom().getSymptom());
        BookingWizard wizard = new BookingWizard.Builder(booking)
                .addDateSelector(new SingleDateSelector(30, TimeUnit.DAYS))
                .addContactSelector(new SingleContactSelector())
                .build();
        // Launching does not wait; the result is delivered later to whoever registered the
        // launcher.
        mLauncher.launch(wizard);
    }
}
