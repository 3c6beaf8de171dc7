/*
 * A settings row that throws an uncaught RuntimeException when tapped, which stops the app. It is
 * always listed, because onRegister returns true. Binding makes the setting itself the row's click
 * listener.
 */
package com.galvanix.accesscontrol.modules.settings.options.crash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingCrashBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;


/**
 * Developer row that crashes the app on purpose, to try the crash reporting.
 */
public class CrashSetting extends Setting {

    public static final String TAG = "Crash";

    public CrashSetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SettingCrashBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onClick(View view) {
        // Tests the crash reporting: the app stops here.
        throw new RuntimeException("Crash test from the developer settings");
    }

    @Override
    public boolean onRegister(AppData appData) {
        // Listed for every estate configuration.
        return true;
    }

    @Override
    public String getTitle() {
        return TAG;
    }

    public class ViewHolder extends SettingViewHolder {
        private final SettingCrashBinding binding;

        public ViewHolder(SettingCrashBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Setting setting) {
            // The Setting is the row's OnClickListener, so a tap on the row reaches onClick above.
            binding.getRoot().setOnClickListener(setting);
        }
    }
}
