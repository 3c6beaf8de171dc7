/*
 * Full-screen dialog for picking the active residence. onCreate builds the adapter once. It first
 * adds a residence for the default customer ID, named from the device-token contact result, then
 * adds one per entry in the linked-customers JSON array. onCreateView only wires that adapter into
 * the recycler, adds row spacing and makes the back button dismiss the dialog.
 */
package com.galvanix.accesscontrol.modules.settings.options.residence;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingResidencesFragmentBinding;
import com.galvanix.accesscontrol.controls.access.VerticalSpacingDecorator;
import com.galvanix.openitemsdk.helpers.communication.CustomerContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResidenceFragment extends DialogFragment {

    private static final String TAG = "ResidenceFragment";

    /**
     * Built in onCreate, so it outlives view re-creation for this fragment instance and
     * onCreateView reuses it.
     */
    private ResidenceAdapter mResidences;
    private SettingResidencesFragmentBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is created, so the full-screen theme applies to it.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);

        mResidences = new ResidenceAdapter();

        CustomerContract customerContract = new CustomerContract();
        customerContract.realmSet$CustomerID(AppData.getInstance().getCustomerIDDefault());
        // Any failure reading the name, including a missing result or key, falls back to an empty
        // name, so the default residence is still added.
        try {
            customerContract.realmSet$CustomerName(AppData.getInstance().getContactByDeviceTokenResult().getString("CustomerName"));
        } catch (Exception e) {
            customerContract.realmSet$CustomerName("");
        }
        mResidences.addResidence(customerContract);

        // A parse error ends the loop at the failing entry; entries already added stay, and the
        // error is reported and logged rather than thrown.
        try {
            JSONArray linkedToCustomers = AppData.getInstance().getLinkedToCustomers();
            for (int i = 0; i < linkedToCustomers.length(); i++) {
                JSONObject curCustomerJSON = linkedToCustomers.getJSONObject(i);
                CustomerContract customer = new CustomerContract(curCustomerJSON);
                mResidences.addResidence(customer);
            }
        } catch (JSONException e) {
            Crashlytics.getInstance().recordException(e);
            Log.e(TAG, e.toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; binding is replaced each time the view is created.
        binding = SettingResidencesFragmentBinding.inflate(inflater);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        binding.residences.setLayoutManager(layoutManager);
        binding.residences.setAdapter(mResidences);
        binding.residences.addItemDecoration(new VerticalSpacingDecorator(8));

        // Back only dismisses, because the adapter already stored the selection in AppData when it
        // was tapped.
        binding.btnBack.setOnClickListener(v -> this.dismiss());

        return binding.getRoot();
    }
}
