/*
 * Declares a bluetooth-package class that has no fields or methods.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth;

public class BluetoothTriggerRequest {
}
