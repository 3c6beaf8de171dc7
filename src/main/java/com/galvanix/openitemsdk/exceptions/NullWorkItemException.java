package com.galvanix.openitemsdk.exceptions;

/**
 * There is no current work item (the guard's screen was started without one).
 */
public class NullWorkItemException extends Exception {
}
