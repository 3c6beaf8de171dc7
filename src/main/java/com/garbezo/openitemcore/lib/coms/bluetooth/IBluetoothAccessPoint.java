/*
 * Reports a Bluetooth access point's RSSI, MAC address, details and request bytes.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth;

public interface IBluetoothAccessPoint {
    int getRSSI();
    String getMacAddress();
    String getDetails();
    byte[] getRequest();
}
