/*
 * A settings row whose tap opens the privacy policy address, read from a string resource, through
 * a view intent. Android hands that intent to whichever app handles it. The view holder sets the
 * setting itself as the root's click listener, so a tap reaches onClick.
 */
package com.galvanix.accesscontrol.modules.settings.options.privacypolicy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingPrivacyPolicyBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import android.content.Intent;
import android.net.Uri;

import com.galvanix.accesscontrol.R;

/**
 * Opens the privacy policy in the browser.
 */
public class PrivacyPolicySetting extends Setting {

    /**
     * Also used as the row's title, through getTitle.
     */
    public static final String TAG = "Privacy Policy";

    public PrivacyPolicySetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SettingPrivacyPolicyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onClick(View view) {
        // When there is no context, the tap does nothing.
        if (getContext() != null) {
            // The address comes from the privacy_policy string resource. If no app can handle the
            // view intent, startActivity throws ActivityNotFoundException.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(R.string.privacy_policy))));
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
        private final SettingPrivacyPolicyBinding binding;

        public ViewHolder(SettingPrivacyPolicyBinding binding) {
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
