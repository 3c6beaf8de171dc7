/*
 * Checked exception with no members; ChainwayC75.discover emits it on non-matching devices.
 */
package com.galvanix.openitemsdk.lib.printer.exceptions;

public class UnsupportedHardwarePrinterException extends Exception {
}
