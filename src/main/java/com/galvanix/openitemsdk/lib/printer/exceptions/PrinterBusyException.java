/*
 * Marker checked exception with no members or message of its own.
 */
package com.galvanix.openitemsdk.lib.printer.exceptions;

public class PrinterBusyException extends Exception {
}
