/*
 * Facial biometric result that adds a source image, a result image and match metrics (distance,
 * confidence, threshold) to the common tag, code and error. Every setter returns this typed as
 * BiometricFacialResult, so a chain keeps the facial setters in reach. Unlike BiometricResult,
 * setException here stores only the error and leaves the result code as it was, which may still be
 * null.
 */
package com.garbezo.openitemcore.lib.coms.biometrics.facial;

import com.garbezo.openitemcore.lib.coms.biometrics.BiometricResultCode;
import com.garbezo.openitemcore.lib.coms.biometrics.IBiometricResult;

public class BiometricFacialResult implements IBiometricResult {

    private String mTAG;
    private BiometricResultCode mResultCode;
    private Throwable mException;
    private String mSourceImageAsBase64;
    private String mResultImageAsBase64;

    /**
     * The metrics stay 0 until set; the verification contract fills them only for a successful
     * verification.
     */
    private float mDistance;
    private float mConfidence;
    private float mThreshold;

    /**
     * Tag values for the constructor; FacialBiometrics uses TYPE_VERIFICATION, while the
     * verification contract passes its own literal tag.
     */
    public static final String TYPE_ENROLLMENT = "BIOMETRIC_FACIAL_ENROLLMENT";
    public static final String TYPE_VERIFICATION = "BIOMETRIC_FACIAL_VERIFICATION";

    public BiometricFacialResult(String tag){
        mTAG = tag;
    }

    @Override
    public String getTAG() {
        return mTAG;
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
    public BiometricFacialResult setResultCode(BiometricResultCode resultCode) {
        mResultCode = resultCode;
        return this;
    }

    @Override
    public BiometricFacialResult setException(Throwable e) {
        mException  = e;
        return this;
    }

    public BiometricFacialResult setConfidence(float confidence){
        mConfidence = confidence;
        return this;
    }

    public float getConfidence(){
        return mConfidence;
    }

    /**
     * Stores the threshold reported alongside the distance; nothing here compares the two.
     */
    public BiometricFacialResult setThreshold(float distanceThreshold){
        mThreshold = distanceThreshold;
        return this;
    }

    public float getThreshold(){
        return mThreshold;
    }

    public BiometricFacialResult setResult(String resultImage){
        mResultImageAsBase64 = resultImage;
        return this;
    }

    public String getResult(){
        return mResultImageAsBase64;
    }

    public BiometricFacialResult setDistance(float distance){
        mDistance = distance;
        return this;
    }

    public float getDistance(){
        return mDistance;
    }

    public BiometricFacialResult setSource(String sourceImage){
        mSourceImageAsBase64=sourceImage;
        return this;
    }

    public String getSource(){
        return mSourceImageAsBase64;
    }

}
