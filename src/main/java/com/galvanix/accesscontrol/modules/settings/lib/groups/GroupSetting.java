/*
 * A Setting that renders the setting_group layout as a section header row. It always registers,
 * binds nothing and ignores clicks. DeveloperSettings, GuardSettings, InformationSettings and
 * SystemSettings add it first, so it tops each of those sections in SettingsAdapter.
 */
package com.galvanix.accesscontrol.modules.settings.lib.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;

public class GroupSetting extends Setting {
    public GroupSetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getTitle() {
        // The title is fixed, so findSettingByTag("GroupSetting") returns the first header that
        // was registered.
        return "GroupSetting";
    }

    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_group, parent, false);

        return new GroupViewHolder(layout);
    }

    @Override
    public boolean onRegister(AppData data) {
        // Returning true means SettingsAdapter keeps the header whatever the AppData state.
        return true;
    }

    public class GroupViewHolder extends SettingViewHolder {
        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Setting item) {}
    }

    @Override
    public void onClick(View view) {}
}
