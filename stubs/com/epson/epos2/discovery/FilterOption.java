/*
 * Stand-in for the Epson ePOS2 SDK's discovery filter (com.epson.epos2), which no registry serves:
 * only the address searched matters to the stand-in.
 */
package com.epson.epos2.discovery;

public class FilterOption {
    String mBroadcast = "255.255.255.255";

    public void setDeviceType(int deviceType) {
    }

    public void setDeviceModel(int deviceModel) {
    }

    public void setPortType(int portType) {
    }

    public void setEpsonFilter(int epsonFilter) {
    }

    public void setBroadcast(String broadcast) {
        mBroadcast = broadcast;
    }
}
