/*
 * Builds the system section: a header, a generic DetailsSetting titled "Device Settings" with its
 * detail text, then the hardware, serial, version and banner settings. Every entry is added
 * without conditions. SettingsAdapter can still drop any entry whose onRegister returns false.
 */
package com.galvanix.accesscontrol.modules.settings.lib.groups;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.modules.settings.lib.ISettingsGroup;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.banner.BannerSetting;
import com.galvanix.accesscontrol.modules.settings.options.detail.DetailsSetting;
import com.galvanix.accesscontrol.modules.settings.options.hardware.HardwareSetting;
import com.galvanix.accesscontrol.modules.settings.options.serial.SerialSetting;
import com.galvanix.accesscontrol.modules.settings.options.version.VersionSetting;

import java.util.ArrayList;
import java.util.List;

public class SystemSettings implements ISettingsGroup {
    private List<Setting> mSettings = new ArrayList<>();

    public SystemSettings(Fragment fragment) {
        addSetting(new GroupSetting(fragment));
        // setDetail is chained on the new DetailsSetting and its result is what gets added, so the
        // detail text is already set when the setting is registered.
        addSetting(new DetailsSetting(fragment, "Device Settings").setDetail("Manage Device Settings"));
        addSetting(new HardwareSetting(fragment));
        addSetting(new SerialSetting(fragment));
        addSetting(new VersionSetting(fragment));
        addSetting(new BannerSetting(fragment));
    }

    @Override
    public List<Setting> getSettings() {
        // Returns the backing list itself, so callers share it.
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
