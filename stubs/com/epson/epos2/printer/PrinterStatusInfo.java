/*
 * Stand-in for the Epson ePOS2 SDK's printer status (com.epson.epos2), which no registry serves.
 */
package com.epson.epos2.printer;

public class PrinterStatusInfo {
    private final int mConnection;

    PrinterStatusInfo(boolean connected) {
        mConnection = connected ? 1 : 0;
    }

    public int getConnection() {
        return mConnection;
    }

    public int getOnline() {
        return mConnection;
    }

    public int getErrorStatus() {
        return 0;
    }
}
