/*
 * Checked exception with no message or state beyond Exception's defaults.
 */
package com.galvanix.openitemsdk.exceptions;

public class NoVisitorScheduleFoundException extends Exception {}
