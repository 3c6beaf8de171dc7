/*
 * Contract for login requests; it declares no methods.
 */
package com.galvanix.accesscontrol.api.auth.interfaces;

public interface IRequestLogin {
}
