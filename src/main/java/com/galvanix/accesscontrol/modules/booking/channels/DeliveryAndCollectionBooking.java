/*
 * A booking channel offered only when the configuration enables collections and deliveries.
 * Tapping it shows a confirmation dialog explaining that the feature is only for unknown visitors,
 * not personal ones. Continue dismisses the dialog and starts DeliveriesAndCollectionsActivity
 * from the host fragment. Cancel only dismisses.
 */
package com.galvanix.accesscontrol.modules.booking.channels;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.modules.booking.BookingConfig;
import com.galvanix.accesscontrol.modules.booking.channels.deliveries.DeliveriesAndCollectionsActivity;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class DeliveryAndCollectionBooking extends BookingChannel {
    /**
     * Log tag used when opening the dialog fails.
     */
    public static final String TAG = "DeliveryAndCollections";

    public DeliveryAndCollectionBooking(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Drawable getDrawable() {
        return super.getDrawable(R.drawable.icon_delivery_truck);
    }

    @Override
    public String getLabel() {
        return super.getLabel(R.string.btnBookingsAddDeliveriesCollectionsText);
    }

    @Override
    public BookingChannel register() {
        // Returns null when the flag is off, so the channel is not offered.
        if (AppData.getInstance().getMobileAppCollectionsDeliveries()) {
            return this;
        }
        return null;
    }

    // Collections and Deliveries Booking
    @Override
    public void onClick(View view, BookingConfig config) {
        // Nothing happens while the fragment has no activity. The view and config arguments are
        // not read.
        try {
            if (getActivity() != null) {
                ActionDialog.Builder builder = new ActionDialog.Builder(getActivity())
                        .setTitle("Deliveries & Collections")
                        .setMessage("Would you like to schedule a Collection, Delivery, Service or Pickup ( Uber, Bolt etc )?\n\n ***Please Note that this feature may only be used for Unknown Visitors" +
                                " such as the examples mentioned above, it is not permitted for Personal Visitors. ***")
                        .setPrimaryAction(new ActionDialogButton("Continue", (fragment, view1) -> {
                            // The lambda's fragment parameter is the dialog, which is dismissed
                            // first. this.fragment is the host fragment that starts the activity.
                            fragment.dismiss();
                            Intent intent = new Intent(getActivity(), DeliveriesAndCollectionsActivity.class);
                            this.fragment.startActivity(intent);
                        }))
                        .setSecondaryAction(new ActionDialogButton("Cancel", (fragment, view12) -> fragment.dismiss()));
                builder.create().show();
            }
        } catch (Exception e) {
            // Any exception while building or showing the dialog is logged and reported to
            // Crashlytics instead of escaping from the click.
            Log.e(TAG, "Error opening collections and delivery scheduler.", e);
            Crashlytics.getInstance().recordException(e);
        }
    }
}
