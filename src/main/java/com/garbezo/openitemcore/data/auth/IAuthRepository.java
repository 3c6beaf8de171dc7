/*
 * Declares no methods, so any class can implement it without adding behaviour.
 */
package com.garbezo.openitemcore.data.auth;

public interface IAuthRepository {
}
