package com.garbezo.openitemcore.lib.coms.network.exceptions;

/**
 * A conditional exception for specifying unknown server exception issues
 */
public class UnknownServerException extends Exception {

}
