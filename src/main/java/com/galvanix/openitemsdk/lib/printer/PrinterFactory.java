/*
 * Picks an IPrinter implementation. On a build flagged as having a hardware printer, it always
 * returns the built-in ChainwayC75 and ignores the type. Otherwise the type string, matched
 * case-insensitively, selects a Zebra ZQ210 or an Epson TM20III. An unknown type, or a ZQ210 with
 * no address, throws UnsupportedPrinterException.
 */
package com.galvanix.openitemsdk.lib.printer;

import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScannerBase;
import com.galvanix.openitemsdk.lib.printer.exceptions.UnsupportedPrinterException;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrinter;
import com.galvanix.openitemsdk.lib.printer.printers.chainway_c75.ChainwayC75;
import com.galvanix.openitemsdk.lib.printer.printers.epos_tm20III.EposTM20III;
import com.galvanix.openitemsdk.lib.printer.printers.zebra_zq210.ZebraZQ210;

/**
 * Factory class for instantiating an IPrinter object
 */

public class PrinterFactory {
    public static IPrinter getPrinter(ScannerBase scanner, String type, String macAddress)
    throws UnsupportedPrinterException {

        // Checked first, so on such builds the type and address arguments have no effect.
        if (BuildHelper.isHardwarePrinter()) {
            return (new ChainwayC75(scanner));
        }

        // A ZQ210 needs an address; with a null or empty one, control falls through to the
        // exception at the end.
        if ("ZQ210".equalsIgnoreCase(type)) {
            if (!StringHelper.isNullOrEmpty(macAddress)) {
                return (new ZebraZQ210().setMacAddress(macAddress));
            }
        }

        if ("EposTM20III".equalsIgnoreCase(type)) {
            if (!StringHelper.isNullOrEmpty(macAddress)) {
                // For this model the macAddress argument is passed to setIPAddress.
                return (new EposTM20III().setIPAddress(macAddress));
            }

            // Without an address the printer is still returned, unlike the ZQ210 case.
            return (new EposTM20III());
        }

        throw (new UnsupportedPrinterException());
    }

    /**
     * Passes a null scanner, which only the hardware-printer branch uses.
     */
    public static IPrinter getPrinter(String type, String macAddress)
    throws UnsupportedPrinterException {
        return (getPrinter(null, type, macAddress));
    }
}
