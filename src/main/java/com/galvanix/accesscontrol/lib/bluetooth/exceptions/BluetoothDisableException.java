package com.galvanix.accesscontrol.lib.bluetooth.exceptions;

/**
 * Bluetooth is switched off.
 */
public class BluetoothDisableException extends Exception {
}
