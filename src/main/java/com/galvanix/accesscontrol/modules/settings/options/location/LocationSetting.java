/*
 * Shows the active location from AppData as the detail of a settings row. The row is listed only
 * when that location is not null or empty. Taps on it do nothing.
 */
package com.galvanix.accesscontrol.modules.settings.options.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingLocationBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.helpers.StringHelper;

/**
 * The estate location the phone is registered at.
 */
public class LocationSetting extends Setting {

    public static final String TAG = "Location";

    public LocationSetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SettingLocationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onRegister(AppData appData) {
        // A null or empty active location hides the row.
        return !StringHelper.isNullOrEmpty(appData.getActiveLocation());
    }

    @Override
    public String getTitle() {
        return TAG;
    }

    public class ViewHolder extends SettingViewHolder {
        private final SettingLocationBinding binding;

        public ViewHolder(SettingLocationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Setting setting) {
            // Reads AppData again at bind time instead of the value checked at registration, so a
            // location changed later shows up when the row is bound again.
            binding.tvLocationDesc.setText(AppData.getInstance().getActiveLocation());
        }
    }
}
