/*
 * Checked exception with no added state; setResult records it for response code 1.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.exceptions;

public class BluetoothScheduleException extends Exception {
}
