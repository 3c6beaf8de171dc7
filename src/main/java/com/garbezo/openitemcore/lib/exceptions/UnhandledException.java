/*
 * Declares a plain checked exception with no state or constructors beyond those of Exception.
 */
package com.garbezo.openitemcore.lib.exceptions;

public class UnhandledException extends Exception
{
}
