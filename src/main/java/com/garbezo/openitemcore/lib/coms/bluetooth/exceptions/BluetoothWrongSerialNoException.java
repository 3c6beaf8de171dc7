/*
 * Checked exception with no added state; setResult records it for response code 9.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothWrongSerialNoException extends Exception {
}
