package com.galvanix.accesscontrol.modules.remote.lib.exceptions;

/**
 * The remote has no ID (barcode).
 */
public class UnspecifiedRemoteIDException extends Exception {
}
