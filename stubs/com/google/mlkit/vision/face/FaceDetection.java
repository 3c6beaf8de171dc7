package com.google.mlkit.vision.face;

import java.util.Arrays;
import java.util.List;

/**
 * STAND-IN for ML Kit's face detection entry (com.google.mlkit:face-detection is not served). A run
 * sets the faces its images hold (setFaces); the detectors report them.
 */
public class FaceDetection {

    static volatile List<Face> faces = Arrays.asList();

    /**
     * Options are ignored here, unlike ML Kit.
     */
    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }

    /** The faces every image holds from now on: none, one or several. */
    public static void setFaces(Face... held) {
        faces = Arrays.asList(held);
    }
}
