/*
 * View holder for the user manual settings row. The constructor attaches the generated binding to
 * the inflated view, and bind makes the root send taps to the given setting's onClick.
 */
package com.galvanix.accesscontrol.modules.settings.options.usermanual;

import android.view.View;

import com.galvanix.accesscontrol.databinding.SettingUserManualBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;

public class UserManualViewHolder extends SettingViewHolder {

    /**
     * Binding
     */
    private SettingUserManualBinding binding;

    /**
     * Constructor
     */
    public UserManualViewHolder(View itemView) {
        super(itemView);

        //Binding
        binding = SettingUserManualBinding.bind(itemView);
    }

    /**
     * The model acts as the click listener, so it must be non-null.
     */
    @Override
    public void bind(Setting model) {
        //On Click
        binding.getRoot().setOnClickListener(model);
    }
}
