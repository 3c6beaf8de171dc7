/*
 * Shows an action dialog with a title, a message, up to two action buttons, a cancel button and an
 * OTP entry field. The Builder sets state on one instance. show(activity) stores the activity in
 * the inherited ctx field before showing, and onCreateView builds the view from that state. The
 * text listener and the field returned by getInput work only while the view exists: a listener
 * must be set before the view is created, and getInput returns null until then.
 */
package com.galvanix.accesscontrol.lib.ui.dialog;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.databinding.DialogActionWithOtpBinding;
import com.galvanix.openitemsdk.controls.OpenItemActionButton;
import com.galvanix.openitemsdk.controls.OpenItemActionDialog;

/**
 * An action dialog that asks for an OTP: the typed code is its input, watched by its listener.
 */
public class OTPDialog extends OpenItemActionDialog {

    public static class Builder {
        private final OTPDialog mInstance = new OTPDialog();

        public Builder setTitle(String title) {
            mInstance.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            mInstance.setMessage(message);
            return this;
        }

        public Builder setSecondaryAction(ActionDialogButton secondaryAction) {
            mInstance.setSecondaryAction(secondaryAction);
            return this;
        }

        /**
         * The cancel button then becomes INVISIBLE, not GONE, so it keeps its space in the layout.
         */
        public Builder hideDimiss() {
            mInstance.mShowHideDimiss = false;
            return this;
        }

        public OTPDialog create() {
            return mInstance;
        }
    }

    /**
     * Null until onCreateView runs.
     */
    private DialogActionWithOtpBinding binding;
    private TextWatcher mListener;

    public void setListener(TextWatcher listener) {
        mListener = listener;
    }

    @Nullable
    public EditText getInput() {
        // Null before the view is inflated.
        return binding == null ? null : binding.tvPinentryview;
    }

    public void show(FragmentActivity activity) {
        // ctx is inherited and is set before the base dialog's show() runs.
        ctx = activity;
        show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogActionWithOtpBinding.inflate(inflater, container, false);
        binding.tvActionDialogTitle.setText(title);
        binding.tvActionDialogMessage.setText(message);
        bindAction(binding.btnActionDialogPrimaryAction, getPrimaryAction());
        bindAction(binding.btnActionDialogSecondaryAction, getSecondaryAction());
        binding.btnActionDialogCancel.setVisibility(mShowHideDimiss ? View.VISIBLE : View.INVISIBLE);
        binding.btnActionDialogCancel.setOnClickListener(v -> dismiss());
        // Attached once per view creation; a listener set after this point is not attached to the
        // current field.
        if (mListener != null) binding.tvPinentryview.addTextChangedListener(mListener);
        return binding.getRoot();
    }

    /**
     * A missing action hides its button; an action whose click handler is null shows a button that
     * does nothing.
     */
    private void bindAction(Button button, OpenItemActionButton action) {
        if (action == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(action.getLabel());
        button.setOnClickListener(v -> {
            // The handler gets this dialog, so it can read getInput() or dismiss it.
            if (action.getOnClickHandler() != null) action.getOnClickHandler().onClick(this, v);
        });
    }
}
