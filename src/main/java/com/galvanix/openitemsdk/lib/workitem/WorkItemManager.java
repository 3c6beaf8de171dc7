/*
 * Declares a public class that has no fields or methods.
 */
package com.galvanix.openitemsdk.lib.workitem;

public class WorkItemManager {
}
