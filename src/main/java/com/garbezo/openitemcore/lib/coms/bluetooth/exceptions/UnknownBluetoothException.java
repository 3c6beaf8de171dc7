/*
 * Checked exception that setResult records for any response code without its own constant.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class UnknownBluetoothException extends Exception {
}
