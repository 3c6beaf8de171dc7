package com.galvanix.accesscontrol.lib.bluetooth.exceptions;

/**
 * Bluetooth is switched off: the core library's BluetoothDisabledException, which its scans raise.
 */
public class BluetoothDisableException extends com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothDisabledException {
}
