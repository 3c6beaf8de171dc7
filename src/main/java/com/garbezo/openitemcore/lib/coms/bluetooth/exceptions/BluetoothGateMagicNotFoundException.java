/*
 * Checked exception with no added state; setResult records it for response code 2.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothGateMagicNotFoundException extends Exception {
}
