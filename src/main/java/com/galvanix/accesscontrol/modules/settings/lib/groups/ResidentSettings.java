/*
 * Builds the resident settings section, the only group shown here without a GroupSetting header.
 * It lists passcode, auto trigger, location, access points, vehicle, notification preferences,
 * residence, email, identity documents and vaccination settings in that order. The email entry
 * depends on AppData values read once at construction.
 */
package com.galvanix.accesscontrol.modules.settings.lib.groups;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.settings.lib.ISettingsGroup;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.accesspoints.AccessPointsSetting;
import com.galvanix.accesscontrol.modules.settings.options.autotrigger.AutoTriggerSetting;
import com.galvanix.accesscontrol.modules.settings.options.email.EmailSetting;
import com.galvanix.accesscontrol.modules.settings.options.identitydocuments.IdentityDocumentsSetting;
import com.galvanix.accesscontrol.modules.settings.options.location.LocationSetting;
import com.galvanix.accesscontrol.modules.settings.options.notification.AdvancedSetting;
import com.galvanix.accesscontrol.modules.settings.options.notification.NotificationPreferencesSource;
import com.galvanix.accesscontrol.modules.settings.options.passcode.PasscodeSetting;
import com.galvanix.accesscontrol.modules.settings.options.residence.ResidenceSetting;
import com.galvanix.accesscontrol.modules.settings.options.vaccination_certificate.VaccinationSetting;
import com.galvanix.accesscontrol.modules.settings.options.vehicle.VehicleSetting;

import java.util.ArrayList;
import java.util.List;

public class ResidentSettings implements ISettingsGroup {
    private List<Setting> mSettings = new ArrayList<>();

    public ResidentSettings(Fragment fragment) {
        addSetting(new PasscodeSetting(fragment));
        addSetting(new AutoTriggerSetting(fragment));
        addSetting(new LocationSetting(fragment));
        addSetting(new AccessPointsSetting(fragment));
        addSetting(new VehicleSetting(fragment));
        // A generic AdvancedSetting gets its title and a NotificationPreferencesSource. The value
        // returned by setSource is what gets added, so the source is set before registration.
        addSetting(new AdvancedSetting(fragment, "Notification Preferences").setSource(new NotificationPreferencesSource()));
        addSetting(new ResidenceSetting(fragment));
        // Same rule as the rating entry in InformationSettings: registered, and either not a guard
        // or a compliance user. When it fails, the list is one item shorter and the identity and
        // vaccination settings each move up one position.
        if(AppData.getInstance().getIsRegistered() && (!AppData.getInstance().isGuard() ||
                AppData.getInstance().isCompliance())) {
            addSetting(new EmailSetting(fragment));
        }
        addSetting(new IdentityDocumentsSetting(fragment));
        addSetting(new VaccinationSetting(fragment));
    }

    @Override
    public List<Setting> getSettings() {
        // Returns the live list, not a copy.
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
