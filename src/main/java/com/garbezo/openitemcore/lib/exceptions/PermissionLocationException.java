package com.garbezo.openitemcore.lib.exceptions;

/**
 * Signals that the location permission, which a Bluetooth scan needs, has not been granted.
 */
public class PermissionLocationException extends Exception
{
}
