/*
 * Builds a banner from the BannerActionBinding layout, sets its message and button label, and
 * inserts it hidden as the first child of the given parent. show() and dismiss() change only the
 * root view's visibility. A tap on the button passes this banner to the listener, so the listener
 * can dismiss it.
 */
package com.garbezo.openitemcore.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.garbezo.openitemcore.databinding.BannerActionBinding;

/**
 * A banner with a message and one action button, placed hidden at the top of its parent;
 * show() and dismiss() toggle it.
 */
public class ActionBanner {

    public interface OnActionListener {
        void onAction(ActionBanner banner);
    }

    public static class ActionButton {
        private final String mLabel;
        private final OnActionListener mListener;

        public ActionButton(String label, OnActionListener listener) {
            mLabel = label;
            mListener = listener;
        }
    }

    private final BannerActionBinding mBinding;

    private ActionBanner(ViewGroup parent, String text, ActionButton button) {
        // The layout is inflated with attachToRoot false so that addView below can place it at
        // index 0, above the parent's other children.
        mBinding = BannerActionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        mBinding.tvBanner.setText(text);
        mBinding.btnAction.setText(button.mLabel);
        mBinding.btnAction.setOnClickListener(v -> {
            // With a null listener, a tap on the button does nothing.
            if (button.mListener != null)
                button.mListener.onAction(this);
        });
        mBinding.getRoot().setVisibility(View.GONE);
        parent.addView(mBinding.getRoot(), 0);
    }

    public static ActionBanner make(View parent, String text, ActionButton button) {
        // The cast throws ClassCastException when parent is not a ViewGroup.
        return new ActionBanner((ViewGroup) parent, text, button);
    }

    public void setBannerColor(Context context, @ColorRes int color) {
        mBinding.getRoot().setBackgroundColor(ContextCompat.getColor(context, color));
    }

    public void show() {
        mBinding.getRoot().setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        mBinding.getRoot().setVisibility(View.GONE);
    }
}
