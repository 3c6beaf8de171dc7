/*
 * Carries the outcome of one facial verification between components as a Parcelable. It holds an
 * identifier, a result code, a face distance, a derived confidence percentage, two base64 images
 * and an optional error. setConfidence derives its value from its argument and the current
 * threshold, so setDistanceThreshhold must be called first when the default threshold does not
 * apply. The parcel constructor reads fields in the same order that writeToParcel writes them.
 */
package com.garbezo.openitem_facial_sdk.lib;

import android.os.Parcel;
import android.os.Parcelable;

public class FacialVerificationResult implements Parcelable{

    private String mIdentifier;
    private int mResultCode;
    private float mConfidence;
    /**
     * Stays at -1 until setDistance is called, and setConfidence does not change it.
     */
    private float mDistance = -1.0f;
    /**
     * This default of 1.0 is what setConfidence divides by when no other threshold has been set.
     */
    private float mMaximumDistanceThreshhold = 1.0f;
    // in base64
    private String mSourceImageBase64;
    // in base64
    private String mResultImageBase64;

    private Throwable mError = null;

    public FacialVerificationResult() {

    }


    /**
     * The fields must be read in exactly the order writeToParcel writes them, or every value after
     * a mismatch is read from the wrong slot.
     */
    protected FacialVerificationResult(Parcel in) {
        mIdentifier = in.readString();
        mResultCode = in.readInt();
        mMaximumDistanceThreshhold = in.readFloat();
        mSourceImageBase64 = in.readString();
        mResultImageBase64 = in.readString();
        mDistance = in.readFloat();
        mConfidence = in.readFloat();
        mError = (Throwable) in.readSerializable();
    }

    public static final Creator<FacialVerificationResult> CREATOR = new Creator<FacialVerificationResult>() {
        @Override
        public FacialVerificationResult createFromParcel(Parcel in) {
            return new FacialVerificationResult(in);
        }

        @Override
        public FacialVerificationResult[] newArray(int size) {
            return new FacialVerificationResult[size];
        }
    };

    public void setDistanceThreshhold(float maxDistance) {
        mMaximumDistanceThreshhold = maxDistance;
    }

    /**
     * Confidence falls linearly from 100 at distance 0 to 0 at the threshold. For example, with
     * threshold 0.6 and distance 0.15, the result is (1 - 0.25) * 100 = 75. A distance of 0.6 or
     * more gives 0. The argument is not stored as mDistance.
     */
    public void setConfidence(float distance) {
        // fall back to 1 so a max distance that was never set doesn't divide by zero
        float max = mMaximumDistanceThreshhold != 0.0f ? mMaximumDistanceThreshhold : 1.0f;
        // The fallback is written back, so a zero threshold reads as 1.0 after this call.
        mMaximumDistanceThreshhold = max;
        if (distance < max) {
            mConfidence = (1 - (distance / max)) * 100.0f;
        } else {
            mConfidence = 0.0f;
        }
    }

    public float getConfidence() { return mConfidence; }

    public void setResultCode( int resultCode) {
        mResultCode = resultCode;
    }

    public int getResultCode() {return mResultCode;}

    public void setDistance(float distance) {
        mDistance = distance;
    }

    public void setEnrollmentImage( String srcBase64 ) {
        mSourceImageBase64 = srcBase64;
    }

    public void setVerificationImage( String dstBase64 ) {
        mResultImageBase64 = dstBase64;
    }

    public String getVerificationImage() { return mResultImageBase64; }

    public float getDistance() { return mDistance; }

    public float getDistanceThreshhold() { return mMaximumDistanceThreshhold; }

    public void setError(Throwable error) { mError = error; }

    public void setIdentifier(String enrollmentId) { mIdentifier = enrollmentId; }

    public String getIdentifier() { return mIdentifier; }

    public String getEnrollmentImage(){ return mSourceImageBase64; }

    public Throwable getError() { return mError; }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mIdentifier);
        dest.writeInt(mResultCode);
        dest.writeFloat(mMaximumDistanceThreshhold);
        dest.writeString(mSourceImageBase64);
        dest.writeString(mResultImageBase64);
        dest.writeFloat(mDistance);
        dest.writeFloat(mConfidence);
        // The error goes through Java serialization and may be null, which is its default.
        dest.writeSerializable(mError);
    }

    // enum ResultCode
    public static final int RESULT_CODE_SUCCESS = 1;
    /**
     * setResultCode accepts any int, so these constants are a convention that the class does not
     * enforce.
     */
    public static final int RESULT_CODE_TIMEOUT = 2;
    public static final int RESULT_CODE_FAILURE = 3;
    public static final int RESULT_CODE_CANCELLED = 4;
}
