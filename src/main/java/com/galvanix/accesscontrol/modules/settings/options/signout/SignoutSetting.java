/*
 * Adds a "Sign Out" row to the settings list. onCreateViewHolder inflates the setting_signout
 * layout into a SignoutViewHolder, and its bind makes the row's container send taps to this
 * setting. onClick then passes the tapped view to the callback given at construction, so the
 * sign-out action itself belongs to whoever created the setting.
 */
package com.galvanix.accesscontrol.modules.settings.options.signout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;

public class SignoutSetting extends Setting {

    public class SignoutViewHolder extends SettingViewHolder {

        /**
         * Layout
         */
        ConstraintLayout container;

        /**
         * Constructor
         */
        public SignoutViewHolder(View itemView){
            super(itemView);

            //Views
            container = itemView.findViewById(R.id.container);
        }

        /**
         * Bind
         */
        public void bind(Setting setting){
            // The setting is the listener, so taps go through onClick below, which forwards them
            // to the callback.
            container.setOnClickListener(setting);
        }
    }

    /**
     * Callback
     */
    private View.OnClickListener mCallback;

    /**
     * Constructor
     */
    public SignoutSetting(Fragment fragment, View.OnClickListener callback){
        super(fragment);
        // May be null; onClick checks for that and then ignores taps.
        mCallback = callback;
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.setting_signout, parent, false);
        return new SignoutViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        if(mCallback != null)
            mCallback.onClick(v);
    }

    @Override
    public String getTitle() {
        return "Sign Out";
    }

    @Override
    public boolean onRegister(AppData appData) {
        // Returns true whatever AppData holds, unlike the storage and demo settings, which test
        // the guard flag.
        return true;
    }
}
