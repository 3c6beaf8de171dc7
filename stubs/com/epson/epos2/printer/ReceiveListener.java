/*
 * Stand-in for the Epson ePOS2 SDK's print result listener (com.epson.epos2), which no registry serves.
 */
package com.epson.epos2.printer;

public interface ReceiveListener {
    void onPtrReceive(Printer printer, int code, PrinterStatusInfo status, String printJobId);
}
