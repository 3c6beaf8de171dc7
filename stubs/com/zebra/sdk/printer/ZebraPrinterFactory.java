/*
 * Stand-in for the Zebra Link-OS SDK's printer factory (com.zebra.sdk), which no registry serves:
 * the printer on an open connection.
 */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.ConnectionException;

public class ZebraPrinterFactory {
    public static ZebraPrinter getInstance(BluetoothConnection connection) throws ConnectionException {
        if (!connection.isConnected()) {
            throw new ConnectionException("Connection is not open");
        }
        return new ZebraPrinter();
    }
}
