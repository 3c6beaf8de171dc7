/*
 * Adds a shortcut to the regular-visitors screen as a booking channel. It is offered only when the
 * regulars feature is on and the regulars tab is hidden. Clicking it opens RegularVisitorsActivity
 * from the host activity, and no Booking is created here.
 */
package com.galvanix.accesscontrol.modules.booking.channels;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.booking.BookingConfig;
import com.galvanix.accesscontrol.modules.regulars.RegularVisitorsActivity;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class RegularsBooking extends BookingChannel {
    private static final String TAG = "RegularsBooking";

    //region Constructor

    public RegularsBooking(Fragment fragment) {
        super(fragment);
    }

    //endregion

    //region BookingChannel

    @Override
    public Drawable getDrawable() {
        return super.getDrawable(R.drawable.icon_regulars);
    }

    @Override
    public String getLabel() {
        return super.getLabel(R.string.btnBookingsRegulars);
    }

    @Override
    public BookingChannel register() {
        // Both AppData flags must be true; while the regulars tab is shown, this channel returns
        // null.
        return (AppData.getInstance().getMobileAppRegulars() && AppData.getInstance().getMobileAppRegularsTabHidden()) ? this : null;
    }

    @Override
    public void onClick(View view, BookingConfig config) {
        try {
            // The activity is started only when the host exists and is not finishing, which also
            // keeps the getActivity() calls below from getting null.
            if(!UIHelper.isFinishingOrNull(getActivity())) {
                Intent intent = new Intent(getActivity(), RegularVisitorsActivity.class);
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            // Failures are logged and sent to Crashlytics instead of escaping the click handler.
            Log.e(TAG, e.toString());
            Crashlytics.getInstance().recordException(e);
        }

    }

    //endregion
}
