/*
 * Converts an IPrint into a printer-specific payload; the returned type differs by implementation.
 */
package com.galvanix.openitemsdk.lib.printer.formats;

import com.galvanix.openitemsdk.lib.printer.interfaces.IPrint;

public interface IPrintFormat {
    Object format(IPrint print);
}
