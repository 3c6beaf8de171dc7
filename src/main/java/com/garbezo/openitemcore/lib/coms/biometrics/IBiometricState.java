/*
 * Read access to state values looked up by string key.
 */
package com.garbezo.openitemcore.lib.coms.biometrics;

public interface IBiometricState {

    Object get(String key);
}
