package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * No Bluetooth device was found for the remote.
 */
public class BleDeviceNotFoundException extends Exception {
    /**
     * Both values go into the message as given; a null shows as "null".
     */
    public BleDeviceNotFoundException(String remoteName, String address) {
        super("Remote not found: " + remoteName + " (" + address + ")");
    }
}
