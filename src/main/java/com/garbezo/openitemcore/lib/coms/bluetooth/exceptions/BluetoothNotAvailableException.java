/*
 * Marker checked exception with no fields; message and cause stay null.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothNotAvailableException extends Exception {
}
