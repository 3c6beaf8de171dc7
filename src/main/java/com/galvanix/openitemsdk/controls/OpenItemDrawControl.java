/*
 * An input control that lets the user draw on a SignaturePad, optionally over a background image
 * taken from the current work item, and returns the result as a Base64 string. init inflates the
 * layout and initAfterInflate hooks the pad's signed and cleared events to refresh validity and
 * notify the listener. When the control is attached to a window it loads the background once,
 * after the pad is measured, and stores the bitmap. getDrawingBase64String then merges the drawing
 * onto that stored background, scaled to the background's size.
 */
package com.galvanix.openitemsdk.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.PhotoHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;

public class OpenItemDrawControl extends OpenItemInputControl {

    private static final String TAG = "OpenItemDrawControl";
    /**
     * Public so callers can reach the pad directly, for example to read or clear it.
     */
    public SignaturePad drawPad;
    /**
     * Stays null until Glide delivers the image; getDrawingBase64String merges only when it is
     * set.
     */
    private Bitmap _background;
    /**
     * Set before the load starts, so attaching the control to a window again does not start a
     * second load.
     */
    protected boolean didLoadBackground = false;

    public OpenItemDrawControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The listener callbacks pass self as the source control, so it must be set before init
        // wires them.
        this.self = this;

        // No attribute is read; the array is recycled at once.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OpenItemDrawControl, 0, 0);
        a.recycle();

        init(context);
    }

    @Override
    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.openitem_draw, this, true);

        tvValueLabel = view.findViewById(R.id.tv_value_label);
        tvValueValid = view.findViewById(R.id.tv_value_tick);

        drawPad = findViewById(R.id.draw_pad);

        drawPad.setPenColor(Color.RED);

        // Must run after drawPad is found, because it attaches the sign listener to it.
        initAfterInflate();
    }

    public void clearDrawing() {
        drawPad.clear();
    }

    @Override
    public void initAfterInflate() {
        super.initAfterInflate();

        if (drawPad != null) {

            // Only onSigned notifies the listener; clearing only refreshes validity.
            drawPad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                @Override
                public void onStartSigning() {

                }

                @Override
                public void onSigned() {
                    Log.d(TAG, "On Signed");
                    updateValidity();

                    if (openItemInputControlListener != null) {
                        // The value argument is empty; the drawing itself is read later through
                        // getDrawingBase64String.
                        openItemInputControlListener.onOpenItemInputControlValueChanged(self, "", true);
                    }
                }

                @Override
                public void onClear() {
                    updateValidity();
                }
            });
        }

        this.self.setEnabled(true);
    }

    /**
     * Loads the background at most once per instance, and only when the current work item has a
     * non-empty background image URL.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (OpenItemData.getInstance() != null && OpenItemData.getInstance().currentWorkItem != null) {
                if (!StringHelper.isNullOrEmpty(OpenItemData.getInstance().currentWorkItem.workItemListItem.backgroudImageUrl()) && !didLoadBackground) {
                    didLoadBackground = true;

                    if (this.drawPad != null) {
                        // Waits for the pre-draw pass so drawPad has its measured width and
                        // height. The listener removes itself first so it runs once, and returning
                        // false cancels this one frame.
                        this.drawPad.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {

                                OpenItemDrawControl.this.drawPad.getViewTreeObserver().removeOnPreDrawListener(this);

                                Glide.with(OpenItemDrawControl.this.self.getContext())
                                        .load(OpenItemData.getInstance().currentWorkItem.workItemListItem.backgroudImageUrl())
                                        .asBitmap()
                                        .into(new SimpleTarget<Bitmap>(drawPad.getWidth(), drawPad.getHeight()) {
                                            @Override
                                            public void onResourceReady(Bitmap b, GlideAnimation<? super Bitmap> glideAnimation) {
                                                BitmapDrawable d = new BitmapDrawable((b));
                                                _background = b;
                                                // On API levels below 16 the image is not shown on
                                                // the pad, but _background is still stored and used
                                                // when merging.
                                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    drawPad.setBackground(d);
                                                }
                                            }
                                        });

                                return false;
                            }
                        });
                    }


                }

            }
        } catch (Exception ex) {
            // Any failure while reading the work item or starting the load is passed to
            // ExceptionHelper rather than thrown from the attach callback.
            ExceptionHelper.handleException(this.getContext(), ex);
        }
    }

    /**
     * A GONE control always counts as valid, while an INVISIBLE one is still checked; a required
     * control needs a non-empty pad.
     */
    @Override
    public boolean isValid() {
        if (getVisibility() != View.GONE) {
            if (this.required)
                return !drawPad.isEmpty();

            return true;
        }

        return true;
    }

    /**
     * Returns an empty string when there is no pad or nothing has been drawn. Example: a 540x960
     * drawing over a 1080x1920 background is scaled 2x to 1080x1920 before merging.
     */
    public String getDrawingBase64String() {
        if (this.drawPad != null && !this.drawPad.isEmpty()) {
            Bitmap b = this.drawPad.getTransparentSignatureBitmap(true);
            if (_background != null && b != null) {
                Bitmap s = Bitmap.createScaledBitmap(b, _background.getWidth(), _background.getHeight(), true);

                // Merge the drawing onto the background image
                try {
                    // RGB_565 has no alpha channel, so the background is drawn first to fill every
                    // pixel and the transparent drawing goes on top.
                    Bitmap finalBitmap = Bitmap.createBitmap(_background.getWidth(), _background.getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(finalBitmap);
                    canvas.drawBitmap(_background, 0, 0, null);
                    canvas.drawBitmap(s, 0, 0, null);
                    return PhotoHelper.bitmapToBase64(finalBitmap);
                } catch (Exception ex) {
                    // If the merge throws, the drawing alone is returned without the background.
                    return PhotoHelper.bitmapToBase64(b);
                }
            }
            if (b != null) {
                return PhotoHelper.bitmapToBase64(b);
            }
        }

        return "";
    }
}
