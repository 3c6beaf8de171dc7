/*
 * A settings row that shows the device serial number from BuildHelper. It registers only for
 * guards, and tapping it does nothing. The serial is read again on each bind rather than stored.
 */
package com.galvanix.accesscontrol.modules.settings.options.serial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingSerialBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.helpers.BuildHelper;

/**
 * The device serial number, by which the estate knows a guard device.
 */
public class SerialSetting extends Setting {

    /**
     * Returned as the row's title.
     */
    public static final String TAG = "Serial";

    public SerialSetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SettingSerialBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Left empty: the row only shows the serial and does not react to taps.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onRegister(AppData appData) {
        // Registration depends only on the guard flag of the app data.
        return appData.isGuard();
    }

    @Override
    public String getTitle() {
        return TAG;
    }

    public class ViewHolder extends SettingViewHolder {
        private final SettingSerialBinding binding;

        public ViewHolder(SettingSerialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Setting setting) {
            // No listener is set, so the setting passed in is not used here.
            binding.tvSerial.setText(BuildHelper.getDeviceSerial());
        }
    }
}
