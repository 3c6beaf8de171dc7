package com.garbezo.openitemcore.lib.remotes.exceptions;

/**
 * A relay is involved on the remote operation as designated for validation, but
 * no such relay can be found. The collection of relays can either be empty or no valid relay
 * can be found.
 */
public class InvalidRelayException extends Exception {}
