/*
 * Adds a settings row that opens another installed app through its launch intent.
 * onCreateViewHolder inflates the row binding into a RatingViewHolder, and its bind sends the
 * row's taps to this setting. onClick asks the package manager for the launch intent of a fixed
 * package name and starts it. onRegister admits the row only when AppData's guard flag is set and
 * BuildHelper reports temperature support.
 */
package com.galvanix.accesscontrol.modules.settings.options.temperature_demo;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingTemperatureDemoBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class TemperatureDemoSetting extends Setting {

    public class RatingViewHolder extends SettingViewHolder {

        /**
         * Elements
         */
        private SettingTemperatureDemoBinding binding;

        public RatingViewHolder(SettingTemperatureDemoBinding binding) {
            super(binding.getRoot());

            //Param
            this.binding = binding;
        }

        /**
         * Bind
         */
        public void bind(Setting setting){
            if(setting != null){
                //Set click
                binding.getRoot().setOnClickListener(setting);
            }
        }
    }

    /**
     * Class TAG
     */
    public static final String TAG = "DemoSetting";

    /**
     * Constructor
     */
    public TemperatureDemoSetting(Fragment fragment){
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SettingTemperatureDemoBinding binding = SettingTemperatureDemoBinding
                .inflate(LayoutInflater.from(parent.getContext()));
        return new RatingViewHolder(binding);
    }

    @Override
    public void onClick(View v) {
        //Guard
        if(getContext() == null || getContext().getPackageManager() == null)
            return;

        try {
            //Launch App
            Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.rscja.temperatur");
            // getLaunchIntentForPackage returns null when that package is not installed or has no
            // launcher activity, and the tap then does nothing.
            if(intent != null){

                //Start new activity
                getContext().startActivity(intent);
            }
        }catch (Exception e){
            // Failures while starting the activity are logged with the tag and recorded rather
            // than thrown.
            Crashlytics.getInstance().log(Log.ERROR, TAG, "Launching Temperature Demo");
            Crashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public boolean onRegister(AppData appData) {
        try {
            // An exception from either check counts as not registered.
            return appData.isGuard() && BuildHelper.isTemperatureSupported();
        }catch (Exception e){
            Crashlytics.getInstance().recordException(e);
            return false;
        }
    }

    @Override
    public String getTitle() {
        // The title is the TAG string, "DemoSetting".
        return TAG;
    }
}
