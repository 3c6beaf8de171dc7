/*
 * Fills the residence settings row with a count of residences and the name of the selected one.
 * bind rebuilds the same list that ResidenceFragment uses: the default customer plus each linked
 * customer from AppData. It then resolves the selected customer ID to a display name and makes the
 * setting the row's click listener.
 */
package com.galvanix.accesscontrol.modules.settings.options.residence;

import android.util.Log;
import android.view.View;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingResidencesBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.CustomerContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResidenceViewHolder extends SettingViewHolder {
    private static final String TAG = "ResidenceViewHolder";

    /**
     * View binding created once per holder in the constructor; bind only changes its text and
     * visibility.
     */
    SettingResidencesBinding binding;
    public ResidenceViewHolder(View itemView) {
        super(itemView);
        binding = SettingResidencesBinding.bind(itemView);
    }

    @Override
    public void bind(Setting setting) {
        // Cast assumes this holder is bound only to a ResidenceSetting; any other Setting raises
        // ClassCastException.
        ResidenceSetting residenceSetting = (ResidenceSetting) setting;
        ArrayList<CustomerContract> customers = new ArrayList<>();
        String displayName;
        CustomerContract parent = new CustomerContract();
        parent.realmSet$CustomerID(AppData.getInstance().getCustomerIDDefault());
        // As in ResidenceFragment, a failure reading the contact name leaves an empty name, so the
        // default customer is still counted.
        try {
            parent.realmSet$CustomerName(AppData.getInstance().getContactByDeviceTokenResult().getString("CustomerName"));
        } catch (Exception e) {
            parent.realmSet$CustomerName("");
        }
        customers.add(parent);

        // Starts from the selected ID, or the default ID when none is selected. Only linked
        // customers are looked up, so when the default customer or an unmatched ID is selected,
        // the raw ID is what shows.
        if (StringHelper.isNullOrEmpty(AppData.getInstance().getCustomerIDOnly())) {
            displayName = AppData.getInstance().getCustomerIDDefault();
        } else {
            displayName = AppData.getInstance().getCustomerIDOnly();
        }

        // A parse error ends the loop, keeping the customers added and any name matched so far.
        try {
            JSONArray linkedToCustomers = AppData.getInstance().getLinkedToCustomers();
            for (int i = 0; i < linkedToCustomers.length(); i++) {
                JSONObject curCustomerJSON = linkedToCustomers.getJSONObject(i);
                CustomerContract customer = new CustomerContract(curCustomerJSON);
                customers.add(customer);

                // Trimmed, case-insensitive match; for example, a selected "c2" matches a linked
                // ID " C2 " and shows that customer's display name.
                if (customer.realmGet$CustomerID().trim().equalsIgnoreCase(displayName.trim())) {
                    displayName = customer.getCustomerDisplayName();
                }
            }
        } catch (JSONException e) {
            Crashlytics.getInstance().recordException(e);
            Log.e(TAG, e.toString());
        }


        // The count includes the default customer, so two linked customers show 3.
        if (customers.size() != 0 ) {
            binding.tvNoOfResidences.setVisibility(View.VISIBLE);
            binding.tvNoOfResidences.setText("" + customers.size());
        } else {
            binding.tvNoOfResidences.setVisibility(View.GONE);
        }

        // Details are hidden when neither an ID nor a matched name is available.
        if (!StringHelper.isNullOrEmpty(displayName)) {
            binding.tvDetails.setVisibility(View.VISIBLE);
            binding.tvDetails.setText(displayName);
        } else {
            binding.tvDetails.setVisibility(View.GONE);
        }

        // Taps on the row reach ResidenceSetting.onClick, which opens the residence dialog.
        binding.getRoot().setOnClickListener(residenceSetting);
    }
}
