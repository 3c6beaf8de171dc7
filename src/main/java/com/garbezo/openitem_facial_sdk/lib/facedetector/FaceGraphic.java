/*
 * Draws one detected face as a green rectangle with a 5-pixel stroke around its bounding box, for
 * display on a GraphicOverlay.
 */
package com.garbezo.openitem_facial_sdk.lib.facedetector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garbezo.openitem_facial_sdk.lib.ui.GraphicOverlay;
import com.google.mlkit.vision.face.Face;

/**
 * A detected face drawn as a box around it.
 */
public class FaceGraphic extends GraphicOverlay.Graphic {

    private final Face face;
    private final Paint boxPaint = new Paint();

    public FaceGraphic(GraphicOverlay overlay, Face face) {
        super(overlay);
        this.face = face;
        boxPaint.setColor(Color.GREEN);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(5.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        // The bounding box is drawn exactly as the detector reports it, with no scaling or
        // mirroring to the view's size.
        canvas.drawRect(face.getBoundingBox(), boxPaint);
    }
}
