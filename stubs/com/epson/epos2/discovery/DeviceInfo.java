/*
 * Stand-in for the Epson ePOS2 SDK's found device (com.epson.epos2), which no registry serves.
 */
package com.epson.epos2.discovery;

public class DeviceInfo {
    private final String mIpAddress;

    DeviceInfo(String ipAddress) {
        mIpAddress = ipAddress;
    }

    public String getDeviceName() {
        return "TM-T20III";
    }

    public int getDeviceType() {
        return 1;
    }

    public String getIpAddress() {
        return mIpAddress;
    }
}
