/*
 * Checked exception with no message or state, signalling an invalid visitor identifier.
 */
package com.galvanix.accesscontrol.modules.visitors.exceptions;

public class InvalidVisitorIdentifierException extends Exception {
}
