/*
 * Checked exception with no fields or message of its own.
 */
package com.galvanix.openitemsdk.exceptions;

public class InvalidIdentifierException extends Exception {
}
