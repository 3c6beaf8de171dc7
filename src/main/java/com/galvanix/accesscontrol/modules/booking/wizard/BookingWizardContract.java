/*
 * Connects the booking wizard to the Activity Result API: createIntent asks the BookingWizard for
 * its launch Intent, and parseResult takes the edited Booking from the result extra.
 */
package com.galvanix.accesscontrol.modules.booking.wizard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvanix.accesscontrol.modules.booking.lib.Booking;

public class BookingWizardContract extends ActivityResultContract<BookingWizard, Booking> {
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, BookingWizard input) {
        return input.launch(context);
    }

    @Override
    public Booking parseResult(int resultCode, @Nullable Intent intent) {

        // A cancelled wizard, any other result code or a missing Intent each give a null Booking.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            Booking booking = intent.getParcelableExtra("EXTRA_BOOKING_WIZARD_RESULT");
            return booking;
        }
        return null;
    }
}
