/*
 * Checked exception with no added state; setResult records it for response code 12.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothInvalidMessageType extends Exception {
}
