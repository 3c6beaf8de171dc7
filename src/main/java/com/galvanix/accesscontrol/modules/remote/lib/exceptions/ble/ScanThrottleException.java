package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The system throttled the Bluetooth scan (too many scans started in a short time).
 */
public class ScanThrottleException extends Exception {
}
