package com.galvanix.openitemsdk.workitemlist;

/**
 * A customer in the list a guard chooses from.
 */
public class CustomerArrayItem {
}
