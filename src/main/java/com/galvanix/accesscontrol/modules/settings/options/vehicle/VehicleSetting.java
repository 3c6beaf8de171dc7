/*
 * A settings row that shows how many vehicles are stored locally, counted in the default Realm on
 * each bind. It registers only when the app data allows vehicles to be maintained and the user is
 * either not a guard or a compliance user. Taps do nothing.
 */
package com.galvanix.accesscontrol.modules.settings.options.vehicle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingVehicleBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.helpers.communication.VehicleContract;

import io.realm.Realm;


/**
 * The member's registered vehicles, when the estate maintains them.
 */
public class VehicleSetting extends Setting {

    public static final String TAG = "Vehicles";

    public VehicleSetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SettingVehicleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onRegister(AppData appData) {
        // Example: with maintain vehicles on, guard on and compliance off, this gives false; with
        // compliance also on, it gives true.
        return appData.getMobileAppMaintainVehicles() && (!appData.isGuard() || appData.isCompliance());
    }

    private static long countVehicles() {
        // The Realm instance is closed right after counting.
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(VehicleContract.class).count();
        }
    }

    @Override
    public String getTitle() {
        return TAG;
    }

    public class ViewHolder extends SettingViewHolder {
        private final SettingVehicleBinding binding;

        public ViewHolder(SettingVehicleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Setting setting) {
            // The count is read each time the row is bound, so it matches the database at that
            // moment.
            binding.tvNoOfVehicles.setText(String.valueOf(countVehicles()));
        }
    }
}
