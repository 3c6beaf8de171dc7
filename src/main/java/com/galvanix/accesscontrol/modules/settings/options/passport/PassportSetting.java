/*
 * A settings row whose tap opens the OCR capture activity. The view holder binds the setting
 * itself as the click listener on the row's root, so a tap reaches onClick, which starts that
 * activity from the setting's context.
 */
package com.galvanix.accesscontrol.modules.settings.options.passport;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingPassportBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.helpers.ocr.OCRCaptureActivity;

/**
 * Developer row that tries reading a passport: the OCR capture of its machine-readable zone.
 */
public class PassportSetting extends Setting {

    /**
     * Also used as the row's title, through getTitle.
     */
    public static final String TAG = "Passport";

    public PassportSetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SettingPassportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onClick(View view) {
        // When getContext gives null, the tap is dropped and no activity is started.
        if (getContext() != null) {
            getContext().startActivity(new Intent(getContext(), OCRCaptureActivity.class));
        }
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

    public class ViewHolder extends SettingViewHolder {
        private final SettingPassportBinding binding;

        public ViewHolder(SettingPassportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Setting setting) {
            // Only the click is wired here; nothing from the setting is written into the layout.
            binding.getRoot().setOnClickListener(setting);
        }
    }
}
