/*
 * A titled, ordered list of Setting items that SettingsAdapter can register in a single call.
 */
package com.galvanix.accesscontrol.modules.settings.lib;

import com.galvanix.accesscontrol.modules.settings.options.Setting;

import java.util.List;

public interface ISettingsGroup {
    List<Setting> getSettings();
    ISettingsGroup addSetting(Setting setting);
    ISettingsGroup addSetting(int index, Setting setting);

    String getTitle();
}
