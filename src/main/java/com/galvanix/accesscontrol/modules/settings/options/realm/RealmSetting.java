/*
 * Settings entry that opens the Realm browser. It inflates its own row, and the row's holder
 * routes taps back to this setting. A tap swaps a new RealmBrowserFragment into the child
 * container and records a back-stack entry. The entry is offered only when the app data reports a
 * registered guard.
 */
package com.galvanix.accesscontrol.modules.settings.options.realm;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingRealmBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class RealmSetting extends Setting {

    public static final String TAG = "RealmSetting";

    public RealmSetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.setting_realm, parent, false);
        return new RealmViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        // When no child fragment manager is available, the tap is logged to Crashlytics instead of
        // opening the browser.
        if (getChildFragmentManager() != null) {
            Log.d(TAG, "Open Realm Browser...");
            // replace puts the browser in R.id.container, and addToBackStack lets back navigation
            // return to the previous content. commitAllowingStateLoss commits even after state has
            // been saved, at the cost that the change may not be restored.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new RealmBrowserFragment())
                    .addToBackStack(TAG)
                    .commitAllowingStateLoss();
        } else {
            Crashlytics.getInstance().log("On Realm Settings Click...");
            Crashlytics.getInstance().recordException(new Exception("Setting Module: Fragment Manager nullPointerException"));
        }
    }

    @Override
    public boolean onRegister(AppData appData) {
        // Returns true only when both hold; for example, a guard that is not yet registered gets
        // false.
        return appData.isGuard() && appData.getIsRegistered();
    }

    @Override
    public String getTitle() {
        return "Realm Browser";
    }

    /**
     * Row holder whose bind makes the setting itself the click listener, so taps reach onClick
     * above.
     */
    public class RealmViewHolder extends SettingViewHolder {
        SettingRealmBinding binding;
        public RealmViewHolder(View itemView) {
            super(itemView);
            binding = SettingRealmBinding.bind(itemView);
        }
        @Override
        public void bind(Setting setting) {
            binding.getRoot().setOnClickListener(setting);
        }
    }
}
