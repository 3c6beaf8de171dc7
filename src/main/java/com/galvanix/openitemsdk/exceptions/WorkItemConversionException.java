/*
 * Checked exception that adds nothing to Exception; only its type distinguishes it.
 */
package com.galvanix.openitemsdk.exceptions;

public class WorkItemConversionException extends Exception {
}
