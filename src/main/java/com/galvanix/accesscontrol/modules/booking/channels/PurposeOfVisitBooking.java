/*
 * Turns one purpose-of-visit lookup item into a booking channel. setPurposeOfBooking stores the
 * item's code, name and description, and the other methods read those fields. The code picks the
 * icon and decides registration through LookupItemRepository, and on click it is passed to
 * DeliveriesAndCollectionsActivity. If the item's tag-info map carries a disclaimer, a
 * Continue/Cancel dialog shows it before the activity starts; otherwise the activity starts at
 * once.
 */
package com.galvanix.accesscontrol.modules.booking.channels;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.modules.booking.BookingConfig;
import com.galvanix.accesscontrol.modules.booking.channels.deliveries.DeliveriesAndCollectionsActivity;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.util.HashMap;
import java.util.Map;

public class PurposeOfVisitBooking extends BookingChannel {
    public static final String TAG = "PurposeOfVisitBooking";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    private String mPurposeOfVisitCode;
    private String mPurposeOfVisitName;
    private String mPurposeOfVisitDescription;

    public PurposeOfVisitBooking(Fragment fragment) {
        super(fragment);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public PurposeOfVisitBooking setPurposeOfBooking(String code, String name, String description) {
        mPurposeOfVisitCode = code;
        mPurposeOfVisitName = name;
        mPurposeOfVisitDescription = description;

        return this;
    }

    @Override
    public String getDescription() {
        return mPurposeOfVisitDescription;
    }

    @Override
    public Drawable getDrawable() {
        // Switching on a null code throws NullPointerException, so the code must be set first; any
        // code not listed here gets the delivery-truck icon.
        switch (mPurposeOfVisitCode) {
            case "PackageDelivery":
                return super.getDrawable(R.drawable.icon_package_delivery);
            case "GoodsRemoval":
                return super.getDrawable(R.drawable.icon_goods_removal);
            case "ShowHouse":
                return super.getDrawable(R.drawable.icon_showhouse);
            case "HomeDelivery":
                return super.getDrawable(R.drawable.icon_home_delivery);
            case "Taxi":
                return super.getDrawable(R.drawable.taxi);
            default:
                return super.getDrawable(R.drawable.icon_delivery_truck);
        }
    }

    @Override
    public String getLabel() {
        return mPurposeOfVisitName;
    }

    @Override
    public BookingChannel register() {

        // The channel registers only if the purpose-of-visit list is non-empty, an item matches
        // this code, and that item's type equals MobileAppPreBook, ignoring case.
        LookupItemContract purposeOfVisit = LookupItemRepository.LookUpPurposeOfVisitByCode(mPurposeOfVisitCode);

        if (LookupItemRepository.LookUpPurposeOfVisit().length == 0) {
            return null;
        }

        if (purposeOfVisit == null) {
            return null;
        }

        if (!"MobileAppPreBook".equalsIgnoreCase(purposeOfVisit.realmGet$Type())) {
            return null;
        }

        return this;
    }

    @Override
    public void onClick(View view, BookingConfig config) {
        try {
            // With no attached activity the click does nothing.
            if (getActivity() != null) {

                LookupItemContract purposeOfVisit = LookupItemRepository.LookUpPurposeOfVisitByCode(mPurposeOfVisitCode);

                // An empty string means no disclaimer; it stays empty if the item is missing, its
                // map lacks the key, or reading the map throws.
                String disclaimer = "";
                try {
                    if (purposeOfVisit != null) {

                        Map<?, ?> map;
                        if (purposeOfVisit.getTagInfoXmlMap() != null) {
                            map = purposeOfVisit.getTagInfoXmlMap();
                        } else {
                            // A null tag-info map is swapped for an empty one so the key lookup
                            // below simply misses.
                            map = new HashMap<>();
                        }

                        if (map.get("Disclaimer") != null) {
                            // The cast expects a String; any other value type throws
                            // ClassCastException, which the catch below absorbs, leaving no
                            // disclaimer.
                            disclaimer = (String) map.get("Disclaimer");
                        }
                    }
                } catch (Exception e) {
                    // The disclaimer is optional; continue without it
                }

                // Built before the branch so the direct path and the Continue button start the
                // same activity with the same code extra.
                Intent intent = new Intent(getActivity(), DeliveriesAndCollectionsActivity.class);
                intent.putExtra("EXTRA_PURPOSE_OF_VISIT_CODE", mPurposeOfVisitCode);

                if (StringHelper.isNullOrEmpty(disclaimer)) {

                    fragment.startActivity(intent);

                } else {
                    new ActionDialog.Builder(getActivity())
                            .setTitle(mPurposeOfVisitName)
                            .setMessage(disclaimer)
                            .setPrimaryAction(new ActionDialogButton("Continue", (dialog, view1) -> {
                                // Continue dismisses the dialog, then starts the activity from the
                                // fragment; Cancel only dismisses, so the activity is not started.
                                dialog.dismiss();
                                fragment.startActivity(intent);
                            }))
                            .setSecondaryAction(new ActionDialogButton("Cancel", (dialog, view1) -> {
                                dialog.dismiss();
                            }))
                            .create()
                            .show();
                }
            }
        } catch (Exception ex) {
            // Errors anywhere in the click path, including building or showing the dialog, are
            // logged and reported rather than thrown.
            Log.e(TAG, "Error opening collections and delivery scheduler.", ex);
            Crashlytics.getInstance().recordException(ex);
        }
    }
}
