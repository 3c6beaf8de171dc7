/*
 * Stand-in for the Epson ePOS2 SDK's connection listener (com.epson.epos2), which no registry serves.
 */
package com.epson.epos2;

public interface ConnectionListener {
    void onConnection(Object device, int eventType);
}
