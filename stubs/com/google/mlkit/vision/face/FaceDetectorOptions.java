package com.google.mlkit.vision.face;

/**
 * STAND-IN for ML Kit's face detector options (com.google.mlkit:face-detection is not served). The
 * stand-in detector reports the faces a run sets whatever the options.
 */
public class FaceDetectorOptions {

    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;

    public static class Builder {

        /**
         * Modes are ignored here; ML Kit's builder keeps them for the detector.
         */
        public Builder setPerformanceMode(int mode) {
            return this;
        }

        public Builder setLandmarkMode(int mode) {
            return this;
        }

        public Builder setClassificationMode(int mode) {
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
