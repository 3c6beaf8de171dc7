package com.garbezo.openitem_facial_enrollment_sdk.lib;

import com.google.mlkit.vision.face.Face;

/**
 * The one face found in an enrolment image, checked before it is kept as the person's template.
 */
public class FacialTemplate {

    /** A face turned further aside than this (head yaw, in degrees) shows too little of itself. */
    private static final float MAXIMUM_HEAD_TURN = 30.0f;

    private final Face mFace;

    public FacialTemplate(Face face) {
        mFace = face;
    }

    /** A result without an error when the face looks at the camera; else one with the reason. */
    public FacialEnrollmentResult isValid() {
        // The yaw's sign only gives the side, so both turns are limited. For example, -35 is
        // refused, while exactly 30 passes.
        if (Math.abs(mFace.getHeadEulerAngleY()) > MAXIMUM_HEAD_TURN) {
            return new FacialEnrollmentResult(new Exception("FaceNotFacingCameraException"));
        }
        return new FacialEnrollmentResult();
    }
}
