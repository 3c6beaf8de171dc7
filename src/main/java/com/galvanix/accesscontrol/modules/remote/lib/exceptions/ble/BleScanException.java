package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * A Bluetooth scan for remotes failed for a reason the screen has no own handling for.
 */
public class BleScanException extends Exception {
}
