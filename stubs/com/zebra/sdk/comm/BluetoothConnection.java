/*
 * Stand-in for the Zebra Link-OS SDK's Bluetooth connection (com.zebra.sdk), a device SDK that no
 * registry serves: only the members the app calls. The printer is a device: any printer address
 * opens (a ZQ210 paired with this phone), and what is written to it is kept per address
 * (printed(address)) in place of paper.
 */
package com.zebra.sdk.comm;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BluetoothConnection {
    private static final Map<String, ByteArrayOutputStream> sPrinted = new HashMap<>();
    private final String mMacAddress;
    private boolean mOpen;

    public BluetoothConnection(String macAddress) {
        mMacAddress = macAddress;
    }

    /**
     * Any non-empty address opens here; the SDK connects over Bluetooth and throws
     * ConnectionException when it cannot.
     */
    public void open() throws ConnectionException {
        if (mMacAddress == null || mMacAddress.isEmpty()) {
            throw new ConnectionException("No printer address");
        }
        mOpen = true;
    }

    public void close() throws ConnectionException {
        mOpen = false;
    }

    public void write(byte[] data) throws ConnectionException {
        if (!mOpen) {
            throw new ConnectionException("Connection is not open");
        }
        synchronized (sPrinted) {
            sPrinted.computeIfAbsent(mMacAddress, a -> new ByteArrayOutputStream()).write(data, 0, data.length);
        }
    }

    public boolean isConnected() {
        return mOpen;
    }

    /** What the printer at this address has printed so far, as text. */
    public static String printed(String macAddress) {
        synchronized (sPrinted) {
            ByteArrayOutputStream out = sPrinted.get(macAddress);
            return out == null ? "" : new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
