/*
 * Checked exception with no added state; setResult records it for response code 10.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothWrongGateException extends Exception {
}
