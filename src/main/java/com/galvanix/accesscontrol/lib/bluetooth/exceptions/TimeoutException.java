package com.galvanix.accesscontrol.lib.bluetooth.exceptions;

/**
 * A Bluetooth operation ran out of time.
 */
public class TimeoutException extends Exception {
}
