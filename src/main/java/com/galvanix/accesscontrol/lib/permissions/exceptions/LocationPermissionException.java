package com.galvanix.accesscontrol.lib.permissions.exceptions;

/**
 * The location permission is not granted.
 */
public class LocationPermissionException extends Exception {
}
