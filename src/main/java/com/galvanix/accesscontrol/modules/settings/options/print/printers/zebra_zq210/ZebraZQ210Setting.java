/*
 * Describes the Zebra ZQ210 printer option: each request returns a new settings fragment, the
 * fixed label doubles as its string form, and registration always succeeds.
 */
package com.galvanix.accesscontrol.modules.settings.options.print.printers.zebra_zq210;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.modules.settings.options.print.printers.IPrinterSetting;

public class ZebraZQ210Setting implements IPrinterSetting {
	@Override
	public Fragment getFragment() {
		return new ZebraZQ210SettingsFragment();
	}

	@Override
	public String toString() {
		return getLabel();
	}

	@Override
	public String getLabel() {
		return "Zebra ZQ210";
	}

	@Override
	public boolean register() {
		return true;
	}
}
