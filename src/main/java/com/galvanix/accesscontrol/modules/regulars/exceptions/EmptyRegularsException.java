/*
 * Checked exception that adds no fields, message or behavior to Exception.
 */
package com.galvanix.accesscontrol.modules.regulars.exceptions;

public class EmptyRegularsException extends Exception {
}
