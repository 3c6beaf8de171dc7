package com.garbezo.openitemcore.lib.exceptions.registration;

/**
 * Signals that a registration named no estate; callers tell it apart by type.
 */
public class UnspecifiedEstateException extends Exception
{
}
