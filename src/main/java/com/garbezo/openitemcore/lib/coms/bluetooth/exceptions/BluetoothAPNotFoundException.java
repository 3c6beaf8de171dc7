/*
 * Marker checked exception; only the default constructor exists, so message stays null.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothAPNotFoundException extends Exception {
}
