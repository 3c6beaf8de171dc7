/*
 * Checked exception with no added state; setResult records it for response code 11.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothMessageExpired extends Exception {
}
