/*
 * Checked exception with no added state; setResult records it for response code 4.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothAccessSuspendedException extends Exception {
}
