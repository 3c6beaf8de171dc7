/*
 * Marker checked exception with no members beyond what Exception provides.
 */
package com.galvanix.openitemsdk.lib.printer.exceptions;

public class PrinterOpenCoverException extends Exception {
}
