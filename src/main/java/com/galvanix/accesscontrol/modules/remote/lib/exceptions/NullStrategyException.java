package com.galvanix.accesscontrol.modules.remote.lib.exceptions;

/**
 * The remote has no strategy to trigger it with, or its screen is gone.
 */
public class NullStrategyException extends Exception {
}
