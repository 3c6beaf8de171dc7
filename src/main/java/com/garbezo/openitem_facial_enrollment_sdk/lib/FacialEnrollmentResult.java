package com.garbezo.openitem_facial_enrollment_sdk.lib;

import android.net.Uri;

/**
 * The outcome of a facial enrolment: the enrolled image, or the error that refused it.
 */
public class FacialEnrollmentResult {
    private Uri mUri;
    private Exception mError;

    /**
     * Accepted: getError() is null, and getUri() stays null until setUri.
     */
    public FacialEnrollmentResult() {
    }

    /**
     * Refused: the error is the reason, and getUri() stays null.
     */
    public FacialEnrollmentResult(Exception error) {
        mError = error;
    }

    public Exception getError() {
        return mError;
    }

    public Uri getUri() {
        return mUri;
    }

    public void setUri(Uri uri) {
        mUri = uri;
    }
}
