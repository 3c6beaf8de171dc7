/*
 * Checked exception with no members; only its distinct type carries meaning.
 */
package com.galvanix.openitemsdk.helpers.auth.managers;

public class ConcurrentAuthException extends Exception { }
