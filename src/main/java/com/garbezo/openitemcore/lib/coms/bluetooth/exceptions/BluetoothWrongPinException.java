/*
 * Checked exception with no added state; setResult records it for response code 7.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothWrongPinException extends Exception {
}
