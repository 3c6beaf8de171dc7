package com.garbezo.openitemcore.lib.remotes.exceptions;

/**
 * Represents an error wherein a remote is needed from the operation but is set to null.
 */
public class NullRemoteException extends Exception {}
