package com.garbezo.openitem_facial_sdk.lib;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.garbezo.openitem_facial_sdk.lib.ui.GraphicOverlay;

import java.nio.ByteBuffer;

/**
 * Takes camera frames (a bitmap, an NV21 buffer or a CameraX image) to detect in, drawing what it
 * finds on the overlay.
 */
public interface VisionImageProcessor {

    void processBitmap(Bitmap bitmap, GraphicOverlay graphicOverlay);

    void processByteBuffer(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay);

    /**
     * The processor owns the image and must close it. VerificationActivity closes frames itself
     * only when there is no processor.
     */
    void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay);

    /** Stops processing; later frames are dropped. */
    void stop();
}
