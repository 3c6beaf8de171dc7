package com.garbezo.openitem_facial_enrollment_sdk.lib.exceptions;

/**
 * The enrolment image holds no face.
 */
public class NoFacesDetectedException extends Exception {

    public NoFacesDetectedException() {
        // getMessage() returns this fixed text to whoever reports the refusal.
        super("No face was found in the image");
    }
}
