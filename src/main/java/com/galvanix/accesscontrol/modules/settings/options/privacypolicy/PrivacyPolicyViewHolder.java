/*
 * Binds a privacy policy row in the settings list: the view binding is made once per holder, and
 * each bind makes the whole row pass taps to the given Setting, which serves as the click
 * listener.
 */
package com.galvanix.accesscontrol.modules.settings.options.privacypolicy;

import android.view.View;

import com.galvanix.accesscontrol.databinding.SettingPrivacyPolicyBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;

public class PrivacyPolicyViewHolder extends SettingViewHolder {

    SettingPrivacyPolicyBinding binding;

    public PrivacyPolicyViewHolder(View itemView) {
        super(itemView);
        binding = SettingPrivacyPolicyBinding.bind(itemView);
    }

    @Override
    public void bind(Setting setting) {
        binding.getRoot().setOnClickListener(setting);
    }
}
