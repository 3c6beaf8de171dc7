/*
 * Builds a settings section of a header followed by the battery, Realm, permissions, storage and
 * OIID settings for the given fragment. The battery setting alone takes an extra dependency: the
 * Battery instance looked up from the fragment's context. The empty title and the chainable
 * addSetting methods work as in the other groups.
 */
package com.galvanix.accesscontrol.modules.settings.lib.groups;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.modules.settings.lib.ISettingsGroup;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.battery.BatterySetting;
import com.galvanix.accesscontrol.modules.settings.options.oiid.OIIDSetting;
import com.galvanix.accesscontrol.modules.settings.options.permissions.PermissionsSetting;
import com.galvanix.accesscontrol.modules.settings.options.realm.RealmSetting;
import com.galvanix.accesscontrol.modules.settings.options.storage.StorageSetting;
import com.galvanix.accesscontrol.utils.Battery;

import java.util.ArrayList;
import java.util.List;

public class GuardSettings implements ISettingsGroup {
    private List<Setting> mSettings = new ArrayList<>();

    public GuardSettings(Fragment fragment) {
        addSetting(new GroupSetting(fragment));
        // The fragment's context is read here at construction time, so it is whatever the fragment
        // holds when the group is built.
        addSetting(new BatterySetting(fragment, Battery.getInstance(fragment.getContext())));
        addSetting(new RealmSetting(fragment));
        addSetting(new PermissionsSetting(fragment));
        addSetting(new StorageSetting(fragment));
        addSetting(new OIIDSetting(fragment));
    }

    @Override
    public List<Setting> getSettings() {
        // Returns the live list, not a copy, so callers' edits change this group.
        return mSettings;
    }

    @Override
    public ISettingsGroup addSetting(int index, Setting setting) {
        // Insertion shifts later settings. An index outside 0 to size throws
        // IndexOutOfBoundsException.
        this.mSettings.add(index, setting);

        return this;
    }

    @Override
    public ISettingsGroup addSetting(Setting setting) {
        this.mSettings.add(setting);

        return this;
    }

    @Override
    public String getTitle() {
        return "";
    }
}
