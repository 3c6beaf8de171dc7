/*
 * Stand-in for the Zebra Link-OS SDK's printer (com.zebra.sdk), which no registry serves. The
 * stand-in printer is a ZQ210, which speaks CPCL.
 */
package com.zebra.sdk.printer;

public class ZebraPrinter {
    public PrinterLanguage getPrinterControlLanguage() {
        // Fixed here; the SDK gets the language from the printer.
        return PrinterLanguage.CPCL;
    }
}
