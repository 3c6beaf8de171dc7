/*
 * Stand-in for the Epson ePOS2 SDK's discovery listener (com.epson.epos2), which no registry serves.
 */
package com.epson.epos2.discovery;

public interface DiscoveryListener {
    void onDiscovery(DeviceInfo deviceInfo);
}
