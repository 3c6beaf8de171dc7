/*
 * Holds an enrollment image URI, an error, or both, fixed by whichever constructor is used; any
 * field not passed stays null.
 */
package com.garbezo.openitemcore.lib.coms.biometrics.facial;

import android.net.Uri;

public class FacialEnrollmentResult {

    private Uri mImage;
    private Throwable mException;

    public FacialEnrollmentResult (Uri imageUri) {
        mImage =imageUri;
    }

    public FacialEnrollmentResult (Uri imageUri, Throwable exception) {
        mImage = imageUri;
        mException = exception;
    }

    public FacialEnrollmentResult (Throwable exception) { mException = exception; }
}
