package com.galvanix.openitemsdk.exceptions;

/**
 * When an individual visitor is not found
 *
 */

public class VisitorNotFoundException extends Exception {
}
