/*
 * Extends the SDK action dialog with a builder and its own onCreateView. The builder fills one
 * instance and create returns it. The view shows title and message (optionally recoloured) and
 * places the drawable either above the title or in the alternate spot, hiding the unused image
 * view. It also wires the primary, secondary and cancel buttons, and, when an adapter was given,
 * inserts a list of choices right after the message. Builder values are read only in onCreateView,
 * so they take effect when the view is built.
 */
package com.galvanix.accesscontrol.lib.ui.dialog;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.databinding.DialogActionBinding;
import com.galvanix.openitemsdk.controls.OpenItemActionButton;
import com.galvanix.openitemsdk.controls.OpenItemActionDialog;

/**
 * The app's action dialog: the SDK's action dialog in the app's own layout, where the image may
 * stand in the alternate place beside the title instead of above it.
 */
public class ActionDialog extends OpenItemActionDialog {

    public static class Builder {
        /**
         * Every setter writes into this one instance; calling create twice returns the same
         * dialog.
         */
        private final ActionDialog mInstance = new ActionDialog();

        public Builder(FragmentActivity context) {
            // The activity is stored in the SDK dialog's ctx field.
            mInstance.ctx = context;
        }

        public Builder setTitle(String title) {
            mInstance.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            mInstance.setMessage(message);
            return this;
        }

        public Builder setPrimaryAction(ActionDialogButton primaryAction) {
            mInstance.setPrimaryAction(primaryAction);
            return this;
        }

        public Builder setSecondaryAction(ActionDialogButton secondaryAction) {
            mInstance.setSecondaryAction(secondaryAction);
            return this;
        }

        public Builder setDrawable(int drawable) {
            mInstance.setDrawable(drawable);
            return this;
        }

        public Builder hideDimiss() {
            // Clears mShowHideDimiss, which onCreateView turns into an INVISIBLE cancel button
            // that keeps its space.
            mInstance.mShowHideDimiss = false;
            return this;
        }

        public Builder setDrawable(Uri image) {
            // Loads the image from the uri's file path; createFromPath gives null when the file
            // cannot be decoded, and then no image is shown.
            mInstance.mDrawable = Drawable.createFromPath(image.getPath());
            return this;
        }

        public Builder setTextColor(int color) {
            mInstance.mTextColor = color;
            return this;
        }

        public Builder useAlternateDrawableLayout(boolean alternate) {
            // True puts the image in ivDrawableAlt instead of ivDrawable.
            mInstance.mAlternateDrawableLayout = alternate;
            return this;
        }

        public Builder setAllowDimissOnOutsideClick(boolean allowDimissOnOutsideClick) {
            mInstance.setAllowDimissOnOutsideClick(allowDimissOnOutsideClick);
            return this;
        }

        /** A list of choices under the message; a chosen one closes the dialog. */
        public Builder setAdapter(android.widget.ListAdapter adapter, android.widget.AdapterView.OnItemClickListener listener) {
            // The listener is stored with the adapter and called after the dialog dismisses
            // itself.
            mInstance.mAdapter = adapter;
            mInstance.mOnItemClickListener = listener;
            return this;
        }

        public ActionDialog create() {
            return mInstance;
        }
    }

    private boolean mAlternateDrawableLayout;
    private android.widget.ListAdapter mAdapter;
    private android.widget.AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Boxed so that null means the layout's own message colour is kept.
     */
    private Integer mTextColor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogActionBinding binding = DialogActionBinding.inflate(inflater, container, false);
        binding.tvActionDialogTitle.setText(title);
        binding.tvActionDialogMessage.setText(message);
        if (mTextColor != null) binding.tvActionDialogMessage.setTextColor(mTextColor);

        // Only one image view can show: the unused one is always hidden, and the chosen one too
        // when there is no drawable.
        ImageView image = mAlternateDrawableLayout ? binding.ivDrawableAlt : binding.ivDrawable;
        (mAlternateDrawableLayout ? binding.ivDrawable : binding.ivDrawableAlt).setVisibility(View.GONE);
        if (mDrawable != null) {
            image.setImageDrawable(mDrawable);
        } else {
            image.setVisibility(View.GONE);
        }

        // A missing action hides its button with GONE, collapsing its space.
        bindAction(binding.btnActionDialogPrimaryAction, getPrimaryAction());
        bindAction(binding.btnActionDialogSecondaryAction, getSecondaryAction());
        // INVISIBLE rather than GONE keeps the layout's spacing when cancel is hidden.
        binding.btnActionDialogCancel.setVisibility(mShowHideDimiss ? View.VISIBLE : View.INVISIBLE);
        binding.btnActionDialogCancel.setOnClickListener(v -> dismiss());
        if (mAdapter != null) {
            // Built in code and given the platform list id, since the layout has no list of its
            // own.
            android.widget.ListView choices = new android.widget.ListView(inflater.getContext());
            choices.setId(android.R.id.list);
            choices.setAdapter(mAdapter);
            // Dismiss runs before the caller's listener, so the listener must not rely on the
            // dialog still showing.
            choices.setOnItemClickListener((parent, view, position, id) -> {
                dismiss();
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(parent, view, position, id);
            });
            // Inserted in the message's own parent at the index after it, so the choices sit
            // directly under the message text.
            ViewGroup messageParent = (ViewGroup) binding.tvActionDialogMessage.getParent();
            messageParent.addView(choices, messageParent.indexOfChild(binding.tvActionDialogMessage) + 1);
        }
        return binding.getRoot();
    }

    /**
     * Labels the button with the action's text and routes taps to its handler together with this
     * dialog; the handler decides whether to dismiss.
     */
    private void bindAction(Button button, OpenItemActionButton action) {
        if (action == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(action.getLabel());
        button.setOnClickListener(v -> {
            if (action.getOnClickHandler() != null) action.getOnClickHandler().onClick(this, v);
        });
    }
}
