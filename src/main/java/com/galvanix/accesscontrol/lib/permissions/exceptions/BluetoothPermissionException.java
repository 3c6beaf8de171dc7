package com.galvanix.accesscontrol.lib.permissions.exceptions;

/**
 * The Bluetooth (nearby devices) permission is not granted.
 */
public class BluetoothPermissionException extends Exception {
}
