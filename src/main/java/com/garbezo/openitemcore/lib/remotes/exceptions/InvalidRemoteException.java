package com.garbezo.openitemcore.lib.remotes.exceptions;

/**
 * A remote has an invalid configuration.
 */
public class InvalidRemoteException extends Exception {}
