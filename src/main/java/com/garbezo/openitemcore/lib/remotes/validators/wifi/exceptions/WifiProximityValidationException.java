package com.garbezo.openitemcore.lib.remotes.validators.wifi.exceptions;

/**
 * Represents an error wherein no compatible wifi SSID is not nearby during validation or
 * a relay is far away from the current mobile device.
 */
public class WifiProximityValidationException extends Exception {}
