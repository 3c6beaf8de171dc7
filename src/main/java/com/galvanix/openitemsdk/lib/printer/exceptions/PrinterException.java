/*
 * Base checked exception with no members, extended by PrinterDisabledException.
 */
package com.galvanix.openitemsdk.lib.printer.exceptions;

public class PrinterException extends Exception {
}
