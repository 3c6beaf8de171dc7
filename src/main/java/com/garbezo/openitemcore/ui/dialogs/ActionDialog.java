/*
 * A DialogFragment that holds up to two action buttons, each pairing a label with a callback. The
 * dialog's setters return the dialog itself so they can be chained. The nested Builder separately
 * collects an image slot (drawable, bitmap or URI), three labelled buttons, a dismiss button and a
 * flag for hiding dismiss.
 */
package com.garbezo.openitemcore.ui.dialogs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class ActionDialog extends DialogFragment {

    /**
     * Each setter stores its value and returns the same builder so calls chain; setting a button
     * twice replaces the earlier one.
     */
    public static class Builder {
        private Drawable mDrawable;
        private Bitmap mBitmap;
        private Uri mDrawableURI;


        private ActionDialogButton mPrimaryActionButton;
        private ActionDialogButton mSecondaryActionButton;
        private ActionDialogButton mTertiaryActionButton;

        private ActionDialogButton mDismissActionButton;
        /**
         * Dismiss stays shown unless setHideDismiss(true) is called.
         */
        private boolean mHideDismiss = false;

        public Builder(FragmentActivity activity) {
        }

        public Builder setPrimaryButton(String label, ActionDialogCallback listener) {

            mPrimaryActionButton = new ActionDialogButton(label, listener);


            return this;
        }

        public Builder setSecondaryButton(String label, ActionDialogCallback listener) {

            mSecondaryActionButton = new ActionDialogButton(label, listener);

            return this;
        }

        public Builder setTertiaryButton(String label, ActionDialogCallback listener) {

            mTertiaryActionButton = new ActionDialogButton(label, listener);


            return this;
        }

        public Builder setDismissButton(ActionDialogCallback listener) {

            // Stored like the other buttons but takes no label from the caller.
            mDismissActionButton = new ActionDialogButton("", listener);

            return this;
        }

        public Builder setHideDismiss(boolean hide) {
            mHideDismiss = hide;
            return this;
        }

        public ActionDialog build() {
            return null;
        }

    }


    /**
     * Pairs a label with its callback; both are set only in the constructor.
     */
    public static class ActionDialogButton {

        private String mLabel;
        private ActionDialogCallback mListener;

        public ActionDialogButton(String label, ActionDialogCallback listener) {
            this.mLabel = label;
            this.mListener = listener;
        }

    }

    /**
     * The dialog's own buttons, kept apart from the Builder's fields and filled only by the two
     * setters below.
     */
    private ActionDialogButton mPrimaryActionButton;
    private ActionDialogButton mSecondaryActionButton;

    public ActionDialog setPrimaryActionButton(String label, ActionDialogCallback listener) {

        mPrimaryActionButton = new ActionDialogButton(label, listener);

        return this;
    }

    public ActionDialog setSecondaryActionButton(String label, ActionDialogCallback listener) {

        mSecondaryActionButton = new ActionDialogButton(label, listener);

        return this;
    }

    /**
     * The handler receives both the dialog and the clicked View, so it can act on the dialog
     * itself.
     */
    public interface ActionDialogCallback {
        void onClick(DialogFragment dialogFragment, View v);
    }

}
