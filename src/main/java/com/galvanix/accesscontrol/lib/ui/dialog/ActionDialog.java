package com.galvanix.accesscontrol.lib.ui.dialog;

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
        private final ActionDialog mInstance = new ActionDialog();

        public Builder(FragmentActivity context) {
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
            mInstance.mShowHideDimiss = false;
            return this;
        }

        public Builder useAlternateDrawableLayout(boolean alternate) {
            mInstance.mAlternateDrawableLayout = alternate;
            return this;
        }

        public Builder setAllowDimissOnOutsideClick(boolean allowDimissOnOutsideClick) {
            mInstance.setAllowDimissOnOutsideClick(allowDimissOnOutsideClick);
            return this;
        }

        public ActionDialog create() {
            return mInstance;
        }
    }

    private boolean mAlternateDrawableLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogActionBinding binding = DialogActionBinding.inflate(inflater, container, false);
        binding.tvActionDialogTitle.setText(title);
        binding.tvActionDialogMessage.setText(message);

        ImageView image = mAlternateDrawableLayout ? binding.ivDrawableAlt : binding.ivDrawable;
        (mAlternateDrawableLayout ? binding.ivDrawable : binding.ivDrawableAlt).setVisibility(View.GONE);
        if (mDrawable != null) {
            image.setImageDrawable(mDrawable);
        } else {
            image.setVisibility(View.GONE);
        }

        bindAction(binding.btnActionDialogPrimaryAction, getPrimaryAction());
        bindAction(binding.btnActionDialogSecondaryAction, getSecondaryAction());
        binding.btnActionDialogCancel.setVisibility(mShowHideDimiss ? View.VISIBLE : View.INVISIBLE);
        binding.btnActionDialogCancel.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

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
