/*
 * Printer entry that registers only when the build reports a hardware printer, and creates a new
 * settings fragment each time it is selected.
 */
package com.galvanix.accesscontrol.modules.settings.options.print.printers.chainway_c75;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.modules.settings.options.print.printers.IPrinterSetting;
import com.galvanix.openitemsdk.helpers.BuildHelper;

public class ChainwayC75Setting implements IPrinterSetting {
    @Override
    public Fragment getFragment() {
        return new ChainwayC75SettingsFragment();
    }

    @Override
    public boolean register() {
        return BuildHelper.isHardwarePrinter();
    }

    /**
     * ArrayAdapter displays items through toString, so the label is what the drop-down shows.
     */
    @NonNull
    @Override
    public String toString() {
        return getLabel();
    }

    @Override
    public String getLabel() {
        return "Chainway C75";
    }
}
