/*
 * Checked base type with no members that all the pin verification exceptions extend.
 */
package com.galvanix.openitemsdk.lib.cases.exceptions;

public class PinVerificationException extends Exception {
}
