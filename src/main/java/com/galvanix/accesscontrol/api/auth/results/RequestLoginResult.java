/*
 * Result type for login requests; it has no fields.
 */
package com.galvanix.accesscontrol.api.auth.results;

public class RequestLoginResult {
}
