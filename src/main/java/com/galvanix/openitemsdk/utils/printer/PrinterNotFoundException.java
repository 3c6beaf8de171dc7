package com.galvanix.openitemsdk.utils.printer;

/**
 * No printer is attached or configured to print on.
 */
public class PrinterNotFoundException extends Exception {

    public PrinterNotFoundException() {
        // canPrint fails with this when there is neither kind of printer.
        super("No printer found.");
    }
}
