/*
 * Checked exception with no added state; setResult records it for response code 3.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothGateMagicLockedException extends Exception {
}
