/*
 * Checked exception whose getMessage always returns its own class name.
 */
package com.galvanix.openitemsdk.lib.printer.exceptions;

public class InvalidPrintFormatException extends Exception {
    public String getMessage(){
        return "InvalidPrintFormatException";
    }
}
