/*
 * Result type for client list requests; it holds no fields.
 */
package com.galvanix.accesscontrol.api.auth.results;

public class RequestClientListResult {
}
