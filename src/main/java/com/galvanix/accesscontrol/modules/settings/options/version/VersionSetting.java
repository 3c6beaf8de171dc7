/*
 * A settings row that shows the app's version name, taken from the application class on each bind.
 * It is always registered and ignores taps.
 */
package com.galvanix.accesscontrol.modules.settings.options.version;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingVersionBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.accesscontrol.AccessControlApplication;

/**
 * The app's version.
 */
public class VersionSetting extends Setting {

    /**
     * Returned by getTitle as the row's title.
     */
    public static final String TAG = "Version";

    public VersionSetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SettingVersionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Left empty, because the row only displays the version.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onRegister(AppData appData) {
        // Registers whatever the app data holds.
        return true;
    }

    @Override
    public String getTitle() {
        return TAG;
    }

    /**
     * Keeps the binding so bind can reach the version text view.
     */
    public class ViewHolder extends SettingViewHolder {
        private final SettingVersionBinding binding;

        public ViewHolder(SettingVersionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Setting setting) {
            // No click listener is set here.
            binding.tvVersion.setText(AccessControlApplication.getApplicationVersionName());
        }
    }
}
