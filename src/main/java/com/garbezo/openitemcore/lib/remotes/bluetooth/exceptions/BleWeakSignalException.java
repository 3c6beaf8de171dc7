package com.garbezo.openitemcore.lib.remotes.bluetooth.exceptions;

/**
 * A Ble remote has weak connection signal.
 */

public class BleWeakSignalException extends Exception {

}
