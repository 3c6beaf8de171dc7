/*
 * Keeps one lazily created registry of printer entries keyed by label. It is filled at
 * construction with three candidate printers, and each is kept only if its register check passes.
 * The settings screen reads it through getAdapter, which copies the current entries into a simple
 * one-line list adapter.
 */
package com.galvanix.accesscontrol.modules.settings.options.print;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.galvanix.accesscontrol.modules.settings.options.print.printers.IPrinterSetting;
import com.galvanix.accesscontrol.modules.settings.options.print.printers.chainway_c75.ChainwayC75Setting;
import com.galvanix.accesscontrol.modules.settings.options.print.printers.epos_tm20III.EposTM20IIISetting;
import com.galvanix.accesscontrol.modules.settings.options.print.printers.zebra_zq210.ZebraZQ210Setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintSettingManager {
    private static PrintSettingManager mInstance;

    private Map<String, IPrinterSetting> mSupportedPrinters;

    private PrintSettingManager() {
        if (mSupportedPrinters == null)
            mSupportedPrinters = new HashMap<>();

        // Each add returns the manager, which allows the chained calls.
        addSupportedPrinter(new ZebraZQ210Setting())
                .addSupportedPrinter(new EposTM20IIISetting())
                .addSupportedPrinter(new ChainwayC75Setting());
    }

    public static PrintSettingManager getInstance() {
        if (mInstance == null)
            mInstance = new PrintSettingManager();

        return mInstance;
    }

    /**
     * A printer whose register returns false is skipped, and a later printer whose label is
     * already present does not replace the first.
     */
    public PrintSettingManager addSupportedPrinter(IPrinterSetting printer) {
        if (printer.register())
            if (mSupportedPrinters.get(printer.getLabel()) == null)
                mSupportedPrinters.put(printer.getLabel(), printer);

        return this;
    }

    public List<IPrinterSetting> getSupportedPrinters() {
        // HashMap order is unspecified, so the drop-down order need not match the order the
        // printers were added.
        return new ArrayList<>(mSupportedPrinters.values());
    }

    public static ArrayAdapter<IPrinterSetting> getAdapter(Context context) {
        return new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, PrintSettingManager.getInstance().getSupportedPrinters());
    }
}
