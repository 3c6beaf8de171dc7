/*
 * Builds the information section: a header, an optional rating setting, then the privacy policy
 * and user manual settings. The rating entry depends on AppData values read once in the
 * constructor. A later change to registration or role therefore leaves an existing group
 * unchanged.
 */
package com.galvanix.accesscontrol.modules.settings.lib.groups;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.settings.lib.ISettingsGroup;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.privacypolicy.PrivacyPolicySetting;
import com.galvanix.accesscontrol.modules.settings.options.rating.RatingSetting;
import com.galvanix.accesscontrol.modules.settings.options.usermanual.UserManualSetting;

import java.util.ArrayList;
import java.util.List;

public class InformationSettings implements ISettingsGroup{
    private List<Setting> mSettings = new ArrayList<>();

    public InformationSettings(Fragment fragment) {
        addSetting(new GroupSetting(fragment));
        // Rating appears only for a registered user who is either not a guard or is a compliance
        // user, and only when mobile app rating is on. For example, a registered guard without
        // compliance never sees it.
        if(AppData.getInstance().getIsRegistered() && (!AppData.getInstance().isGuard() ||
            AppData.getInstance().isCompliance())) {
            if(AppData.getInstance().getMobileAppRating()) {
                addSetting(new RatingSetting(fragment));
            }
        }
        addSetting(new PrivacyPolicySetting(fragment));
        addSetting(new UserManualSetting(fragment));


    }

    @Override
    public List<Setting> getSettings() {
        // Returns the backing list directly, so callers share and can change it.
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
