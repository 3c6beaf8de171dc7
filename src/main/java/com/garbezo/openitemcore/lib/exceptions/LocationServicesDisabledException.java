package com.garbezo.openitemcore.lib.exceptions;

/**
 * Signals that the device's location services are switched off, so a Bluetooth scan finds nothing.
 */
public class LocationServicesDisabledException extends Exception
{
}
