/*
 * Declares an empty class with no fields or methods.
 */
package com.galvanix.accesscontrol.lib.contacts;

public class ContactAdapter {
}
