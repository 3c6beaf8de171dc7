/*
 * Checked exception with no added state; setResult records it for response code 13.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothDecryptionException extends Exception {
}
