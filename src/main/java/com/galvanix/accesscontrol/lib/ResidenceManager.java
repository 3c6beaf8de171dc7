package com.galvanix.accesscontrol.lib;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.CustomerContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The residences the member books for: the primary one (the member's own customer) and those the
 * estate's configuration links to the member. The active one is the customer chosen last
 * (AppData's customer ID), else the primary.
 */
public class ResidenceManager {

    /**
     * A new object on each call. The name is empty while there is no device-token contact result.
     */
    public static CustomerContract getPrimaryResidence() {
        CustomerContract primary = new CustomerContract();
        primary.realmSet$CustomerID(AppData.getInstance().getCustomerIDDefault());
        primary.realmSet$CustomerName(AppData.getInstance().getContactByDeviceTokenResult() == null ? ""
                : AppData.getInstance().getContactByDeviceTokenResult().optString("CustomerName"));
        return primary;
    }

    public static List<CustomerContract> getResidences() {
        List<CustomerContract> residences = new ArrayList<>();
        // The primary comes first and is always present, so the list is never empty.
        residences.add(getPrimaryResidence());
        try {
            JSONArray linked = AppData.getInstance().getLinkedToCustomers();
            for (int i = 0; i < linked.length(); i++) {
                residences.add(new CustomerContract(linked.getJSONObject(i)));
            }
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(e);
        }
        return residences;
    }

    /** The residence of the chosen customer ID, the primary one while none is chosen; null for an unknown ID. */
    public static CustomerContract getActiveResidence() {
        String active = AppData.getInstance().getCustomerIDOnly();
        if (StringHelper.isNullOrEmpty(active)) return getPrimaryResidence();
        for (CustomerContract residence : getResidences()) {
            // IDs are compared as text, trimmed and case-insensitively, so " ab12" matches "AB12".
            if (active.trim().equalsIgnoreCase(String.valueOf(residence.realmGet$CustomerID()).trim())) return residence;
        }
        // Null when the chosen ID matches no residence, so callers must handle it.
        return null;
    }

    public static boolean hasLinkedResidences() {
        return AppData.getInstance().hasPossibleLinkedCustomers();
    }

    public static ArrayAdapter<CustomerContract> getAdapter(Context context) {
        // The adapter gets a fresh list; later changes need a new adapter. ArrayAdapter shows each
        // item's toString.
        return new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, getResidences());
    }
}
