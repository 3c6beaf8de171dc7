/*
 * Stand-in for the Epson ePOS2 SDK's network discovery (com.epson.epos2), which no registry serves.
 * The one TM-T20III on the network is the stand-in printer on this machine (printer.Printer): a
 * broadcast search finds it at 127.0.0.1, a search aimed at an address finds it when that address
 * is this machine's. No network is searched.
 */
package com.epson.epos2.discovery;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;

public class Discovery {
    public static synchronized void start(android.content.Context context, FilterOption filter, DiscoveryListener listener) throws Epos2Exception {
        if (filter == null || listener == null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        if ("255.255.255.255".equals(filter.mBroadcast)) {
            listener.onDiscovery(new DeviceInfo("127.0.0.1"));
        } else if (Printer.isThisMachine(filter.mBroadcast)) {
            listener.onDiscovery(new DeviceInfo(filter.mBroadcast));
        }
    }

    public static synchronized void stop() throws Epos2Exception {
    }
}
