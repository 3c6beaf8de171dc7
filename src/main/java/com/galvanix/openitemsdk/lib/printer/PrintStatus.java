/*
 * Lifecycle states of a PrintJob, from PENDING through IN_PROGRESS to COMPLETE or EXCEPTION.
 */
package com.galvanix.openitemsdk.lib.printer;

public enum PrintStatus {
    PENDING,
    IN_PROGRESS,
    COMPLETE,
    EXCEPTION
}
