package com.garbezo.openitem_facial_sdk.lib;

/**
 * The size of a camera frame and how far (degrees) it must turn to stand upright.
 */
public class FrameMetadata {

    private final int width;
    private final int height;
    private final int rotation;

    /**
     * Width and height are of the unturned frame; rotation goes straight to Matrix.postRotate.
     */
    public FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }
}
