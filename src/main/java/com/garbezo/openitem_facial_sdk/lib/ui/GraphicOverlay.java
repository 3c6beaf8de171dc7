/*
 * A view that keeps a list of graphics and draws all of them over the camera preview. Detection
 * code clears the list and adds new graphics, while the UI thread draws them in onDraw. One lock
 * guards the list, so adding and drawing never overlap.
 */
package com.garbezo.openitem_facial_sdk.lib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that draws the graphics of the latest detection (the faces found) over the camera frame.
 */
public class GraphicOverlay extends View {

    /**
     * Guards graphics, which is changed from the processing thread and iterated on the UI thread.
     */
    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();

    /** One thing drawn on the overlay. */
    public abstract static class Graphic {

        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public GraphicOverlay getOverlay() {
            return overlay;
        }

        public abstract void draw(Canvas canvas);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        // postInvalidate can be called from any thread. Only clear requests a redraw, so graphics
        // added later appear on the next redraw.
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // Graphics are drawn in the order they were added, so later ones appear on top.
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
