package com.galvanix.openitemsdk.utils.printer;

import android.app.Activity;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.lib.printer.PrintJob;
import com.galvanix.openitemsdk.lib.printer.PrintManager;
import com.galvanix.openitemsdk.lib.printer.printers.epos_tm20III.EposTM20III;

import io.reactivex.Single;

/**
 * Which printer this device can print on, and printing on the network printer.
 */
public class PrintHelper {

    /**
     * The built-in printer of a C75, else the estate's default network printer (its address is the
     * MobileAppDefaultPrinterIpAddress setting); none otherwise.
     */
    public static Single<PrinterInfo> canPrint(Activity activity) {
        // The built-in printer wins; the network printer is offered only on devices without one.
        if (BuildHelper.isHardwarePrinter()) {
            return Single.just(new PrinterInfo(PrinterInfo.Device.ChainwayC75, null));
        }
        String address = OpenItemData.getInstance().getMobileAppDefaultPrinterIpAddress();
        if (!StringHelper.isNullOrEmpty(address)) {
            return Single.just(new PrinterInfo(PrinterInfo.Device.EpsonTM20lll, address));
        }
        // Having no printer is an error, so subscribers handle it in the error path.
        return Single.error(new PrinterNotFoundException());
    }

    public static Single<Object> Print(Activity activity, Printable printable) {
        EposTM20III printer = new EposTM20III().setIPAddress(printable.getPrinterInfo().getAddress());
        // Completes with the printable itself, so the caller gets back what was printed.
        return PrintManager.print(activity, new PrintJob(printer, printable.getPrint())).toSingleDefault(printable);
    }
}
