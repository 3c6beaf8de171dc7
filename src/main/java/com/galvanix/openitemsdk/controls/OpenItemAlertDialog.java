/*
 * Alert-style variant of OpenItemActionDialog that reuses its fields, setters, show guard and
 * dismiss handling. It changes only the layout it inflates and how a hidden dismiss button is laid
 * out. Its Builder mirrors the parent's, so the same rules hold: every setting is stored on one
 * instance and read only when the framework builds the dialog and its view. onCreateView first
 * runs the parent's version and then rebuilds everything from the alert layout, so the fields end
 * up pointing at the alert views.
 */
package com.galvanix.openitemsdk.controls;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;

public class OpenItemAlertDialog extends OpenItemActionDialog {

    /**
     * Each setter forwards to one alert instance, and create returns that same instance typed as
     * OpenItemActionDialog, so a caller needs a cast to use it as OpenItemAlertDialog.
     */
    public static class Builder {
        private OpenItemAlertDialog mInstance;

        public Builder(FragmentActivity context) {
            // Stores the activity directly in the inherited ctx field, because the parent's
            // activity constructor is private; the parent's no-argument constructor runs first.
            mInstance = new OpenItemAlertDialog(context);
        }

        public OpenItemAlertDialog.Builder setTitle(String title) {
            mInstance.setTitle(title);
            return this;
        }

        public OpenItemAlertDialog.Builder setMessageSize(int size) {
            mInstance.setMessageSize(size);
            return this;
        }

        public OpenItemAlertDialog.Builder setPrimaryAction(OpenItemActionButton primaryAction) {
            mInstance.setPrimaryAction(primaryAction);
            return this;
        }

        public OpenItemAlertDialog.Builder setDrawable(String drawable) {
            mInstance.setDrawable(drawable);
            return this;
        }

        public OpenItemAlertDialog.Builder setDrawable(Drawable drawable) {
            mInstance.setDrawable(drawable);
            return this;
        }

        public OpenItemAlertDialog.Builder setDrawable(int drawable) {
            mInstance.setDrawable(drawable);
            return this;
        }

        public OpenItemAlertDialog.Builder setSecondaryAction(OpenItemActionButton secondaryAction) {
            mInstance.setSecondaryAction(secondaryAction);
            return this;
        }

        public OpenItemAlertDialog.Builder setDismissAction(OpenItemActionButton dismiss) {
            mInstance.setDismissAction(dismiss);
            return this;
        }

        public OpenItemAlertDialog.Builder setMessage(String message) {
            mInstance.setMessage(message);
            return this;
        }

        /**
         * Here the hidden dismiss button is laid out GONE rather than invisible.
         */
        public OpenItemAlertDialog.Builder hideDimiss() {
            mInstance.setShowHideDimss(false);
            return this;
        }

        public OpenItemAlertDialog.Builder setTertiaryAction(OpenItemActionButton tertiaryAction) {
            mInstance.setTertiaryAction(tertiaryAction);
            return this;
        }

        public OpenItemAlertDialog.Builder setAllowDimissOnOutsideClick(boolean allowDimissOnOutsideClick) {
            mInstance.setAllowDimissOnOutsideClick(allowDimissOnOutsideClick);
            return this;
        }

        public OpenItemActionDialog create() {
            return mInstance;
        }
    }

    private OpenItemAlertDialog(FragmentActivity context) {
        this.ctx = context;
    }

    /**
     * Used by the framework when it recreates the dialog after a configuration change or
     * process recreation.
     */
    public OpenItemAlertDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The parent inflates and wires the action layout; its returned view is discarded, and
        // every view field it set is reassigned below from the alert layout.
        super.onCreateView(inflater, container, savedInstanceState);

        // The alert layout must contain the same view ids as the action layout, since each lookup
        // below relies on them.
        View view = inflater.inflate(R.layout.openitem_dialog_alert, container, false);

        if (view != null) {

            try {
                mImageContainer = view.findViewById(R.id.frameLayout);

                this.tvActionDialogTitle = view.findViewById(R.id.tvActionDialogTitle);

                this.btnActionDialogDismiss = view.findViewById(R.id.btnActionDialogCancel);
                // Without a dismiss handler the button simply closes the dialog; a custom handler
                // gets this dialog and must close it itself.
                this.btnActionDialogDismiss.setOnClickListener((View viewClicked) -> {

                    if (this.dismiss != null && this.dismiss.getOnClickHandler() != null) {
                        this.dismiss.getOnClickHandler().onClick(this, viewClicked);
                    } else {
                        dismiss();
                    }
                });

                this.btnActionDialogPrimaryAction = view.findViewById(R.id.btnActionDialogPrimaryAction);
                // Callbacks read the action fields at click time and receive this dialog; clicking
                // does not close it automatically.
                this.btnActionDialogPrimaryAction.setOnClickListener((View viewClicked) -> {
                    if (this.action.getOnClickHandler() != null) {
                        this.action.getOnClickHandler().onClick(this, viewClicked);
                    }
                });

                this.btnActionDialogSecondaryAction = view.findViewById(R.id.btnActionDialogSecondaryAction);
                this.btnActionDialogSecondaryAction.setOnClickListener((View viewClicked) -> {
                    if (this.secondaryAction.getOnClickHandler() != null) {
                        this.secondaryAction.getOnClickHandler().onClick(this, viewClicked);
                    }
                });

                this.btnActionDialogTertiaryAction = view.findViewById(R.id.btnActionDialogTertiaryAction);
                this.btnActionDialogTertiaryAction.setOnClickListener((View viewClicked) -> {
                    if (this.tertiaryAction.getOnClickHandler() != null) {
                        this.tertiaryAction.getOnClickHandler().onClick(this, viewClicked);
                    }
                });

                this.tvActionDialogMessage = view.findViewById(R.id.tvActionDialogMessage);

                ivDrawable = view.findViewById(R.id.ivDrawable);

                // Title and message are copied once, so later setter calls do not change the shown
                // text.
                this.tvActionDialogTitle.setText(this.title);
                this.tvActionDialogMessage.setText(this.message);

                if (this.mMessageSize != 0) {
                    // Zero keeps the layout's size; other values are scaled pixels, so 14 gives
                    // 14sp.
                    this.tvActionDialogMessage.setTextSize(this.mMessageSize);
                }

                // A set Drawable wins; otherwise a non-empty URL is loaded by Glide, and with
                // neither the image container is removed from the layout.
                if (mDrawable != null) {
                    this.ivDrawable.setImageDrawable(mDrawable);
                } else if (!StringHelper.isNullOrEmpty(mDrawableUrl)) {
                    Glide.with(this.ivDrawable.getContext()).load(mDrawableUrl).into(this.ivDrawable);
                } else {
                    mImageContainer.setVisibility(View.GONE);
                }

                // Absent actions are hidden with GONE; present ones show their label as text and
                // their drawable as icon.
                if (this.getPrimaryAction() != null) {
                    this.btnActionDialogPrimaryAction.setVisibility(View.VISIBLE);
                    this.btnActionDialogPrimaryAction.setText(this.getPrimaryAction().getLabel());
                    this.btnActionDialogPrimaryAction.setIcon(this.getPrimaryAction().getDrawable());
                } else {
                    this.btnActionDialogPrimaryAction.setVisibility(View.GONE);
                }

                // Unlike the parent, a hidden dismiss button is GONE, which frees its space, and
                // its enabled state is left untouched.
                if (mShowHideDimiss) {
                    this.btnActionDialogDismiss.setVisibility(View.VISIBLE);
                } else {
                    this.btnActionDialogDismiss.setVisibility(View.GONE);
                }

                if (this.getSecondaryAction() != null) {
                    this.btnActionDialogSecondaryAction.setVisibility(View.VISIBLE);
                    this.btnActionDialogSecondaryAction.setText(this.getSecondaryAction().getLabel());
                    this.btnActionDialogSecondaryAction.setIcon(this.getSecondaryAction().getDrawable());
                } else {
                    this.btnActionDialogSecondaryAction.setVisibility(View.GONE);
                }

                if (this.getTertiaryAction() != null) {
                    this.btnActionDialogTertiaryAction.setVisibility(View.VISIBLE);
                    this.btnActionDialogTertiaryAction.setText(this.getTertiaryAction().getLabel());
                    this.btnActionDialogTertiaryAction.setIcon(this.getTertiaryAction().getDrawable());
                } else {
                    this.btnActionDialogTertiaryAction.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                // Any exception while wiring views goes to ExceptionHelper, and the possibly
                // partly set up view is still returned.
                ExceptionHelper.handleException(this.getContext(), ex);
            }

        }

        return view;
    }

}
