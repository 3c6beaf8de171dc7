/*
 * General biometric result holding a tag, an outcome code and an optional error, with setters that
 * return this for chaining.
 */
package com.garbezo.openitemcore.lib.coms.biometrics;

public class BiometricResult implements IBiometricResult {

    private String mTAG;
    private BiometricResultCode mResultCode;
    private Throwable mException;

    public BiometricResult (String tag) {
        mTAG =tag;
    }

    @Override
    public BiometricResultCode getResultCode() {
        return mResultCode;
    }

    @Override
    public Throwable getException() {
        return mException;
    }

    @Override
    public String getTAG() {
        return mTAG;
    }

    @Override
    public IBiometricResult setResultCode(BiometricResultCode code){
        mResultCode = code;
        return this;
    }

    @Override
    public IBiometricResult setException(Throwable e){
        // Recording an error forces FAILED and overwrites any earlier code, though a later
        // setResultCode can still change it.
        setResultCode(BiometricResultCode.FAILED);
        mException =e;
        return this;
    }
}
