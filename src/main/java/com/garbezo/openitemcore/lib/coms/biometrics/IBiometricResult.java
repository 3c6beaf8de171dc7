/*
 * Common shape of biometric results: a tag, an outcome code and an error, with setters that return
 * the result for chaining.
 */
package com.garbezo.openitemcore.lib.coms.biometrics;

public interface IBiometricResult {

    public String getTAG();
    public BiometricResultCode getResultCode();
    public Throwable getException();

    public IBiometricResult setResultCode(BiometricResultCode code);
    public IBiometricResult setException(Throwable e);
}
