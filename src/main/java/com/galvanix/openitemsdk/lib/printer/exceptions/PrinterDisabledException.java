/*
 * Subtype of PrinterException whose message is always the fixed text Printer Disabled.
 */
package com.galvanix.openitemsdk.lib.printer.exceptions;

public class PrinterDisabledException extends PrinterException {
    @Override
    public String getMessage(){
        return "Printer Disabled";
    }
}
