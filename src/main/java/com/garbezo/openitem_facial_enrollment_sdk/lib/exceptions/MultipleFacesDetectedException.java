package com.garbezo.openitem_facial_enrollment_sdk.lib.exceptions;

/**
 * The enrolment image holds more than one face, so it can't say whose face to enrol.
 */
public class MultipleFacesDetectedException extends Exception {

    public MultipleFacesDetectedException() {
        // getMessage() returns this fixed text to whoever reports the refusal.
        super("More than one face was found in the image");
    }
}
