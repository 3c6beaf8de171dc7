/*
 * Builds the developer settings section: a GroupSetting header followed by the temperature demo,
 * crash, print and passport settings, all tied to the given fragment. Both addSetting methods
 * mutate the same list and return the group, so additions can be chained.
 */
package com.galvanix.accesscontrol.modules.settings.lib.groups;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.modules.settings.lib.ISettingsGroup;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.crash.CrashSetting;
import com.galvanix.accesscontrol.modules.settings.options.passport.PassportSetting;
import com.galvanix.accesscontrol.modules.settings.options.print.PrintSetting;
import com.galvanix.accesscontrol.modules.settings.options.temperature_demo.TemperatureDemoSetting;

import java.util.ArrayList;
import java.util.List;

public class DeveloperSettings implements ISettingsGroup {
    private List<Setting> mSettings = new ArrayList<>();

    public DeveloperSettings(Fragment fragment) {
        addSetting(new GroupSetting(fragment));
        addSetting(new TemperatureDemoSetting(fragment));
        addSetting(new CrashSetting(fragment));
        addSetting(new PrintSetting(fragment));
        addSetting(new PassportSetting(fragment));
    }

    @Override
    public List<Setting> getSettings() {
        // Returns the backing list itself, so any change a caller makes to it changes the group.
        return mSettings;
    }

    @Override
    public ISettingsGroup addSetting(int index, Setting setting) {
        // Inserting shifts later settings down by one. An index outside 0 to size throws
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
        // The only group shown here with a non-empty title.
        return "Developer";
    }
}
