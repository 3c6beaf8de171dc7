package com.galvanix.openitemsdk.utils.printer;

/**
 * The printer this device prints on: the built-in one or the network printer at its address.
 */
public class PrinterInfo {
    public enum Device { ChainwayC75, EpsonTM20lll }

    private final Device mDevice;
    private final String mAddress;

    public PrinterInfo(Device device, String address) {
        mDevice = device;
        // Null for the built-in printer; the IP address for the network printer.
        mAddress = address;
    }

    public Device getDevice() {
        return mDevice;
    }

    public String getAddress() {
        return mAddress;
    }
}
