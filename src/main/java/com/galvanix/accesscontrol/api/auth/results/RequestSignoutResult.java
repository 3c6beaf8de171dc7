/*
 * Result type for signout requests; it holds no fields.
 */
package com.galvanix.accesscontrol.api.auth.results;

public class RequestSignoutResult {
}
