/*
 * Adds a battery status row to the settings list, shown only when the app data reports guard mode.
 * The list asks onRegister whether to include the row, onCreateViewHolder to inflate it, and the
 * holder's bind to fill it. Each bind reads the percentage from the Battery passed to the
 * constructor and makes the setting the row's click listener.
 */
package com.galvanix.accesscontrol.modules.settings.options.battery;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingBatteryBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.accesscontrol.utils.Battery;

public class BatterySetting extends Setting {

    private static final String TAG = "BatterySetting";
    private String title;
    private Battery mBattery;


    /**
     * Every holder created by this setting reads from the Battery stored here, because the inner
     * holder reaches it through the enclosing instance.
     */
    public BatterySetting(Fragment fragment, Battery battery) {
        super(fragment);
        mBattery = battery;
    }

    @Override
    public boolean onRegister(AppData appData) {
        return appData.isGuard();
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_battery, parent, false);
        return new DetailsViewHolder(view);
    }


    @Override
    public String getTitle() {
        return  "Battery Status";
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The holder is an inner, non-static class so that bind can read mBattery from the setting
     * that created it.
     */
    public class DetailsViewHolder extends SettingViewHolder {

        private SettingBatteryBinding binding;

        public DetailsViewHolder(final View itemView) {

            super(itemView);
            binding = SettingBatteryBinding.bind(itemView);
        }

        @Override
        public void bind(Setting setting) {

            // The percentage is read again on every bind and turned into text by string
            // concatenation, so a rebind shows the current value.
            String txt = String.format(mBattery.getBatteryPercentage() + "");
            Log.d(TAG, "Battery Percentage: ");
            // The setting itself is the row's click listener, so taps go to
            // BatterySetting.onClick.
            binding.getRoot().setOnClickListener(setting);
            binding.tvDetails.setText(txt);
        }
    }
}
