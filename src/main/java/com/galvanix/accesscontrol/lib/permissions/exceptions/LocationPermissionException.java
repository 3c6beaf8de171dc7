package com.galvanix.accesscontrol.lib.permissions.exceptions;

/**
 * The location permission is not granted: the core library's PermissionLocationException, which its scans raise.
 */
public class LocationPermissionException extends com.garbezo.openitemcore.lib.exceptions.PermissionLocationException {
}
