/*
 * Describes the EPOS TM20III printer option: each request gets a new settings fragment, the fixed
 * label doubles as its string form, and registration always succeeds.
 */
package com.galvanix.accesscontrol.modules.settings.options.print.printers.epos_tm20III;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.modules.settings.options.print.printers.IPrinterSetting;

public class EposTM20IIISetting implements IPrinterSetting {
    @Override
    public Fragment getFragment() {
        return new EposTM20IIISettingsFragment();
    }

    @Override
    public String toString() {
        return getLabel();
    }

    @Override
    public String getLabel() {
        return "EPOS TM20III";
    }

    @Override
    public boolean register() {
        return true;
    }
}
