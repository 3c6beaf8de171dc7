/*
 * A settings-list row that shows a title and a detail line read from a Datasource, and opens the
 * notification preferences dialog when tapped. Its view holder puts the title and the freshly
 * refreshed source data into the layout and registers the setting itself as the click listener, so
 * a tap reaches onClick, which shows NotificationPreferencesFragment through the child fragment
 * manager. setSource must be called before the row is bound, because getData reads the source with
 * no null check.
 */
package com.galvanix.accesscontrol.modules.settings.options.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingAdvancedBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.accesscontrol.modules.settings.utils.Datasource;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class AdvancedSetting extends Setting {
    private int icon;
    private Datasource src;

    private String title;

    public AdvancedSetting(Fragment mFragment, String title) {
        super (mFragment);
        this.title = title;
    }

    @NonNull
    @Override
    public String getTitle() {
        return this.title;
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.setting_advanced, parent, false);
        return new AdvancedViewHolder(view);
    }

    /**
     * Refreshes the new source at once and returns this so setup calls can be chained.
     */
    public Setting setSource(@NonNull Datasource source) {
        src = source;
        src.refresh();
        return this;
    }

    /**
     * Refreshes the source on every call, so each bind shows current data; the result must not be
     * null because the view holder trims it.
     */
    public String getData() {
        src.refresh();
        return src.getData();
    }

    public Setting setIcon(int ic) {
        icon = ic;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public void onClick(View v) {
        // Without a child fragment manager the dialog cannot be shown, so the click only logs a
        // message and records an exception with Crashlytics.
        if (getChildFragmentManager() != null) {
            NotificationPreferencesFragment advancedFragment = new NotificationPreferencesFragment();
            FragmentManager fm = getChildFragmentManager();
            if (fm != null)
                advancedFragment.show(
                        fm.beginTransaction()
                        , "Notifications");
        } else {
            Crashlytics.getInstance().log("Notifications Settings Click...");
            Crashlytics.getInstance().recordException(new Exception("Setting Module: Fragment Manager nullPointerException"));
        }
    }

    @Override
    public boolean onRegister(@NonNull AppData data) {

        // True only for registered users who are either not guards or are in compliance; for
        // example a registered guard whose compliance flag is false gets false.
        return (!data.isGuard() || data.isCompliance()) && data.getIsRegistered();
    }

    public
    class AdvancedViewHolder extends SettingViewHolder {
        private SettingAdvancedBinding binding;

        public AdvancedViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = SettingAdvancedBinding.bind(itemView);
        }

        @Override
        public void bind(Setting data) {
            // The cast assumes this holder is only bound to AdvancedSetting items; any other
            // Setting throws ClassCastException.
            AdvancedSetting setting = (AdvancedSetting) data;

            binding.tvTitle.setText(setting.getTitle());

            binding.tvDetail.setText(setting.getData().trim());
            binding.getRoot().setOnClickListener(setting);
        }

    }
}
