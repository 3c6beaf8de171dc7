package com.garbezo.openitemcore.lib.remotes.exceptions;

/**
 * Represents an exception that will occur when a strategy is expected but none is not
 * found. This exception is used in circumstances where a strategy is needed
 * to supplement a failed process or a process requiring validation.
 */
public class NullStrategyException extends Exception {}
