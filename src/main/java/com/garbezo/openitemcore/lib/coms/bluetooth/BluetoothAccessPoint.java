/*
 * Adapts an RxAndroidBle ScanResult to IBluetoothAccessPoint. Signal strength and MAC address are
 * read from the wrapped result on each call.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth;

import com.polidea.rxandroidble2.scan.ScanResult;

public class BluetoothAccessPoint implements IBluetoothAccessPoint {

    private ScanResult mScanResult;

    public BluetoothAccessPoint(ScanResult scanResult){
        mScanResult = scanResult;

    }
    @Override
    public int getRSSI() {
        return mScanResult.getRssi();
    }

    @Override
    public String getMacAddress() {
        return mScanResult.getBleDevice().getMacAddress();
    }

    @Override
    public String getDetails() {
        return null;
    }

    @Override
    public byte[] getRequest() {
        // Returns a new empty array on each call.
        return new byte[0];
    }
}
