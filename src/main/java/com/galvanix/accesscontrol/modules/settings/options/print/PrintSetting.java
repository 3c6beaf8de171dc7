/*
 * Adds a Print Setting row to the settings list, shown only to development testers. The row's view
 * holder binds the setting itself as the click listener. A click opens PrintFragment in the
 * container view and pushes it on the back stack under the name Print so back can return. When no
 * child fragment manager is available, the click is logged and an exception is recorded instead of
 * navigating.
 */
package com.galvanix.accesscontrol.modules.settings.options.print;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingPrintBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class PrintSetting extends Setting {
    private static final String TAG = "PrintSetting";

    public PrintSetting(Fragment fragment)
    {
        super(fragment);
    }

    /**
     * Inflates the row without attaching it to the parent, leaving attachment to the list.
     */
    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new PrintViewHolder(inflater.inflate(R.layout.setting_print, parent, false));
    }

    @Override
    public void onClick(View v) {
        if (getChildFragmentManager() != null)
            getChildFragmentManager().beginTransaction().replace(R.id.container, new PrintFragment()).addToBackStack("Print").commitAllowingStateLoss();
        else {
            Crashlytics.getInstance().log("On Print Settings Click...");
            Crashlytics.getInstance().recordException(new Exception("Setting Module: Fragment Manager nullPointerException"));
        }
    }

    /**
     * Registration depends only on the SDK flag marking a development tester; the AppData argument
     * is not consulted.
     */
    @Override
    public boolean onRegister(AppData appData) {
        return OpenItemData.getInstance().isDevelopmentTester();
    }

    @Override
    public String getTitle() {
        return "Print Setting";
    }

    public class PrintViewHolder extends SettingViewHolder {
        SettingPrintBinding binding;

        public PrintViewHolder(@NonNull View itemView) {
            super(itemView);

            binding = SettingPrintBinding.bind(itemView);
        }

        /**
         * Setting acts as the row's OnClickListener, so a tap on the row calls this setting's
         * onClick.
         */
        @Override
        public void bind(Setting setting) {
            binding.getRoot().setOnClickListener(setting);
        }
    }
}
