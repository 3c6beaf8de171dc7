/*
 * Drives one SOS trigger from raw touch events instead of the usual click handling. A press starts
 * untriggered; in long-press mode it posts mHeld, which runs trigger after HOLD_MS. mTriggered
 * then decides whether the release or cancel that follows sends onReset. Callbacks go only to a
 * listener that has been set.
 */
package com.galvanix.accesscontrol.modules.panic.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The single SOS button. It triggers on a tap or, in long-press mode, only once it has been held
 * for HOLD_MS; letting go sooner resets it without triggering.
 */
public class PanicButton extends AppCompatButton {

    public interface TriggerListener {
        void onTrigger();

        void onReset();
    }

    public static final long HOLD_MS = 3000;

    private boolean mTriggerOnLongPress;
    private boolean mTriggered;
    private TriggerListener mListener;
    private final Runnable mHeld = this::trigger;

    public PanicButton(Context context) {
        super(context);
    }

    public PanicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void doTriggerOnLongPress(boolean triggerOnLongPress) {
        mTriggerOnLongPress = triggerOnLongPress;
    }

    public void setOnPanicListener(TriggerListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button consumes nothing, so presses pass through.
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // Each press starts untriggered, so mTriggered later separates a release after the
                // hold from one before it.
                mTriggered = false;
                if (mTriggerOnLongPress) postDelayed(mHeld, HOLD_MS);
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (mTriggerOnLongPress) {
                    removeCallbacks(mHeld);
                    // Once triggered, letting go sends no reset.
                    if (!mTriggered) reset();
                } else {
                    performClick();
                }
                return true;
            // A cancel, e.g. a parent taking the gesture, resets in both modes without triggering.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                removeCallbacks(mHeld);
                if (!mTriggered) reset();
                return true;
            default:
                // Moves are consumed too, so the hold keeps counting even if the finger slides off
                // the button.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // In long-press mode a click from elsewhere, such as accessibility, does not trigger.
        if (!mTriggerOnLongPress) trigger();
        return true;
    }

    private void trigger() {
        mTriggered = true;
        if (mListener != null) mListener.onTrigger();
    }

    private void reset() {
        if (mListener != null) mListener.onReset();
    }
}
