package com.galvanix.accesscontrol.modules.registration.lib.exception;

/**
 * The estate found for a phone number has no client configuration key.
 */
public class UnspecifiedClientException extends Exception {
}
