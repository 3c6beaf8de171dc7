package com.galvanix.accesscontrol.modules.settings.options.passcode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingPasscodeBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;

public class PasscodeSetting extends Setting
{
    private String passcode;
    private SettingPasscodeBinding binding;
    private Boolean toggled = false;

    public PasscodeSetting(Fragment fragment)
    {
        super(fragment);
    }

    /**
     * Inflates the passcode setting row and wraps it in a new {@link SettingViewHolder}.
     *
     * @param parent   The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds the passcode setting view.
     */
    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.setting_passcode, parent, false);
        return new PasscodeViewHolder(view);
    }

    /**
     * Flips the local flag and returns the new value; it has no effect on the stored passcode
     * switch, which passcodeSwitch writes instead.
     */
    public Boolean toggle()
    {
        this.toggled = ! this.toggled;
        return this.toggled;
    }

    /**
     * Called when a {@link Fragment}. Registers the settings options for
     * that fragment.
     *
     * @return true - if module should be added
     * false - if module should not be added
     */
    @Override
    public boolean onRegister(AppData appData)
    {
        // The row is shown only when both the pre-book and mandatory-passcode flags are true;
        // either false hides it.
        return appData.getMobileAppPreBook() && appData.getMobileAppPasscodeMandatory();
    }

    @Override
    public String getTitle() {
        return "Passcode";
    }

    /**
     * Click this element.
     *
     * @param view view being clicked
     */
    @Override
    public void onClick(View view) {

    }

    public class PasscodeViewHolder extends SettingViewHolder
    {

        private SettingPasscodeBinding binding;

        public PasscodeViewHolder(View view) {
            super(view);
            this.binding = SettingPasscodeBinding.bind(view);
        }

        @Override
        public void bind(Setting setting) {
            PasscodeSetting passcodeSetting = (PasscodeSetting) setting;
            this.binding.switchPasscode.setChecked(AppData.getInstance().getPasscodeSwitch());
            this.binding.switchPasscode.setOnClickListener(view -> passcodeSwitch());
        }

        public void passcodeSwitch()
        {
            boolean checked = this.binding.switchPasscode.isChecked();
            // The switch state is read after the click has already toggled it, so the stored value
            // matches what the user now sees.
            AppData.getInstance().setPasscodeSwitch(checked);
        }

    }
}
