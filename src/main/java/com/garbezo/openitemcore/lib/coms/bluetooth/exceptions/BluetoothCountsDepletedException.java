/*
 * Checked exception with no added state; setResult records it for response code 5.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothCountsDepletedException extends Exception {
}
