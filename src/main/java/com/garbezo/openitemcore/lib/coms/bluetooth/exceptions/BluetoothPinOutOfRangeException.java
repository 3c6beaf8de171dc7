/*
 * Checked exception with no added state; setResult records it for response code 6.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothPinOutOfRangeException extends Exception {
}
