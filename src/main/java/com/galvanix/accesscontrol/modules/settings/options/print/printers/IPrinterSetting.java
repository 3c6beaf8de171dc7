/*
 * Contract for one printer entry: its label, its settings fragment, and its register check.
 */
package com.galvanix.accesscontrol.modules.settings.options.print.printers;

import androidx.fragment.app.Fragment;

public interface IPrinterSetting {
    Fragment getFragment();

    public String getLabel();

    public boolean register();
}
