package com.google.mlkit.vision.face;

import android.graphics.Rect;

/**
 * STAND-IN for ML Kit's detected face (com.google.mlkit:face-detection is not served): where the
 * face is in the image and how the head is turned (Y) and tilted (Z), in degrees.
 */
public class Face {

    private final Rect mBoundingBox;
    private final float mHeadEulerAngleY;
    private final float mHeadEulerAngleZ;

    /**
     * ML Kit gives Face no public constructor; only detectors create faces.
     */
    public Face(Rect boundingBox, float headEulerAngleY, float headEulerAngleZ) {
        mBoundingBox = boundingBox;
        mHeadEulerAngleY = headEulerAngleY;
        mHeadEulerAngleZ = headEulerAngleZ;
    }

    public Rect getBoundingBox() {
        return mBoundingBox;
    }

    public float getHeadEulerAngleY() {
        return mHeadEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return mHeadEulerAngleZ;
    }
}
