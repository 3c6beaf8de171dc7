/*
 * A settings row that opens the user manual address held in AppData, using a view intent. It
 * registers only when that address is non-empty. Its view holder wires the whole row to onClick.
 */
package com.galvanix.accesscontrol.modules.settings.options.usermanual;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingUserManualBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import android.content.Intent;
import android.net.Uri;

import com.galvanix.openitemsdk.helpers.StringHelper;

/**
 * Opens the estate's user manual of the app, when it has one.
 */
public class UserManualSetting extends Setting {

    /**
     * The row's title, through getTitle.
     */
    public static final String TAG = "User Manual";

    public UserManualSetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SettingUserManualBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onClick(View view) {
        // Without a context, the tap is ignored.
        if (getContext() != null) {
            // The address is read from the AppData singleton at tap time, not kept from
            // onRegister.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppData.getInstance().getMobileAppAndroidUserManual())));
        }
    }

    @Override
    public boolean onRegister(AppData appData) {
        // Returns false when the manual address is null or empty.
        return !StringHelper.isNullOrEmpty(appData.getMobileAppAndroidUserManual());
    }

    @Override
    public String getTitle() {
        return TAG;
    }

    public class ViewHolder extends SettingViewHolder {
        private final SettingUserManualBinding binding;

        public ViewHolder(SettingUserManualBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Setting setting) {
            // Tapping anywhere on the row calls the setting's onClick.
            binding.getRoot().setOnClickListener(setting);
        }
    }
}
