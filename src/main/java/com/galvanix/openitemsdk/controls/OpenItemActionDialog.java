/*
 * Shows a configurable dialog fragment with a title, message, optional image, up to three action
 * buttons and a dismiss button. The Builder writes into a single dialog instance through its
 * setters. The stored fields are only read later, when the framework calls onCreateDialog and
 * onCreateView, so every setting must be made before show. show refuses a second display and
 * refuses to run while the activity is finishing or fragment state is saved; onDestroy clears that
 * guard, and onDismiss forwards to an optional listener. Button clicks go to the callbacks of the
 * OpenItemActionButton objects, which receive the dialog and decide for themselves whether to
 * close it.
 */
package com.galvanix.openitemsdk.controls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class OpenItemActionDialog extends DialogFragment {

    /**
     * Each setter forwards to the one dialog built in the constructor, and create returns that
     * same object, so calling create twice gives one instance and setter calls made after create
     * still change it.
     */
    public static class Builder {
        private OpenItemActionDialog mInstance;

        public Builder(FragmentActivity context) {
            // The private constructor keeps the activity in ctx, which show and setDrawable(int)
            // need.
            mInstance = new OpenItemActionDialog(context);
        }

        public Builder setTitle(String title) {
            mInstance.setTitle(title);
            return this;
        }

        public Builder setMessageSize(int size) {
            mInstance.setMessageSize(size);
            return this;
        }

        public Builder setPrimaryAction(OpenItemActionButton primaryAction) {
            mInstance.setPrimaryAction(primaryAction);
            return this;
        }

        public Builder setDrawable(String drawable) {
            mInstance.setDrawable(drawable);
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            mInstance.setDrawable(drawable);
            return this;
        }

        public Builder setDrawable(int drawable) {
            mInstance.setDrawable(drawable);
            return this;
        }

        public Builder setSecondaryAction(OpenItemActionButton secondaryAction) {
            mInstance.setSecondaryAction(secondaryAction);
            return this;
        }

        public Builder setDismissAction(OpenItemActionButton dismiss) {
            mInstance.setDismissAction(dismiss);
            return this;
        }

        public Builder setMessage(String message) {
            mInstance.setMessage(message);
            return this;
        }

        /**
         * With this set, the dismiss button is laid out invisible and disabled.
         */
        public Builder hideDimiss() {
            mInstance.setShowHideDimss(false);
            return this;
        }

        public Builder setTertiaryAction(OpenItemActionButton tertiaryAction) {
            mInstance.setTertiaryAction(tertiaryAction);
            return this;
        }

        public Builder setAllowDimissOnOutsideClick(boolean allowDimissOnOutsideClick) {
            mInstance.setAllowDimissOnOutsideClick(allowDimissOnOutsideClick);
            return this;
        }

        public OpenItemActionDialog create() {
            return mInstance;
        }
    }

    private static final String TAG = "ActionDialog";

    /**
     * Set only through the Builder; for an instance made by the no-argument constructor it stays
     * null, so show returns at once and setDrawable(int) does nothing.
     */
    protected FragmentActivity ctx;
    protected String title = "";
    protected String message = "";

    /**
     * Primary action; a null action, like a null secondary or tertiary one, hides its button.
     */
    protected OpenItemActionButton action;
    protected OpenItemActionButton secondaryAction;
    protected OpenItemActionButton tertiaryAction;
    /**
     * Custom handler for the dismiss button; it replaces the default close, so it must close the
     * dialog itself if that is wanted.
     */
    protected OpenItemActionButton dismiss;

    protected FrameLayout mImageContainer;
    protected TextView tvActionDialogTitle;
    protected TextView tvActionDialogMessage;
    protected ImageView ivDrawable;
    protected MaterialButton btnActionDialogPrimaryAction;
    protected MaterialButton btnActionDialogSecondaryAction;
    protected MaterialButton btnActionDialogTertiaryAction;
    protected MaterialButton btnActionDialogDismiss;
    /**
     * mDrawable wins over mDrawableUrl when both are set; with neither, the image container is
     * hidden.
     */
    protected Drawable mDrawable;
    protected String mDrawableUrl;
    protected View mView = null;
    protected Dialog mDialog;
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created.
     */
    protected boolean mCancelOnTouchOutside = false;
    /**
     * True from a successful show until onDestroy.
     */
    protected boolean mShowing = false;
    protected DialogInterface.OnDismissListener mOnDismissListener;
    protected boolean mShowHideDimiss = true;
    /**
     * Zero, the default, keeps the text size from the layout.
     */
    protected int mMessageSize;

    /**
     * Public no-argument constructor that the fragment framework uses when it recreates the
     * dialog; ctx stays null here.
     */
    public OpenItemActionDialog(){}

    private OpenItemActionDialog(FragmentActivity context) {
        this.ctx = context;
    }

    /**
     * Expects secondaryAction to be set; a null handler inside it makes the call a no-op.
     */
    void onSecondaryAction(View v) {
        if (this.secondaryAction.getOnClickHandler() != null) {
            this.secondaryAction.getOnClickHandler().onClick(this, v);
        }
    }

    void onTertiaryAction(View v) {
        if (this.tertiaryAction.getOnClickHandler() != null) {
            this.tertiaryAction.getOnClickHandler().onClick(this, v);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // mCancelOnTouchOutside is applied here, once per created dialog, so a later call to
        // setAllowDimissOnOutsideClick only affects a dialog created afterwards.
        mDialog = super.onCreateDialog(savedInstanceState);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(mCancelOnTouchOutside);
        return mDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before onCreateDialog builds the dialog with its
        // theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_ActionDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the DialogFragment adds the returned view to the dialog
        // itself.
        View view = inflater.inflate(R.layout.openitem_dialog_action, container, false);

        if (view != null) {

            // Any exception while wiring views is handed to ExceptionHelper with this dialog's
            // context, and the view is still returned, possibly only partly set up.
            try {
                mImageContainer = view.findViewById(R.id.frameLayout);

                this.tvActionDialogTitle = view.findViewById(R.id.tvActionDialogTitle);

                this.btnActionDialogDismiss = view.findViewById(R.id.btnActionDialogCancel);
                this.btnActionDialogDismiss.setOnClickListener((View viewClicked) -> {

                    // Without a custom dismiss handler, the button simply closes the dialog.
                    if (this.dismiss != null && this.dismiss.getOnClickHandler() != null) {
                        this.dismiss.getOnClickHandler().onClick(this, viewClicked);
                    } else {
                        dismiss();
                    }
                });

                this.btnActionDialogPrimaryAction = view.findViewById(R.id.btnActionDialogPrimaryAction);
                // Handlers read the action fields when clicked, not when the view is built. The
                // dialog is not closed automatically: the callback gets this dialog and must
                // dismiss it.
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

                // Title and message are copied once; calling setTitle or setMessage after this
                // point does not update the shown text.
                this.tvActionDialogTitle.setText(this.title);
                this.tvActionDialogMessage.setText(this.message);

                if (this.mMessageSize != 0) {
                    // TextView.setTextSize(float) takes scaled pixels, so a size of 16 shows the
                    // message at 16sp.
                    this.tvActionDialogMessage.setTextSize(this.mMessageSize);
                }

                // Example: a Drawable from setDrawable(int) plus a URL from setDrawable(String)
                // shows the Drawable and never loads the URL.
                if (mDrawable != null) {
                    this.ivDrawable.setImageDrawable(mDrawable);
                } else if (!StringHelper.isNullOrEmpty(mDrawableUrl)) {
                    // Glide loads the URL asynchronously into the image view.
                    Glide.with(this.ivDrawable.getContext()).load(mDrawableUrl).into(this.ivDrawable);
                } else {
                    mImageContainer.setVisibility(View.GONE);
                }

                // GONE removes the button from the layout, so absent actions take no space;
                // setIcon with a null drawable leaves the button without an icon.
                if (this.getPrimaryAction() != null) {
                    this.btnActionDialogPrimaryAction.setVisibility(View.VISIBLE);
                    this.btnActionDialogPrimaryAction.setText(this.getPrimaryAction().getLabel());
                    this.btnActionDialogPrimaryAction.setIcon(this.getPrimaryAction().getDrawable());
                } else {
                    this.btnActionDialogPrimaryAction.setVisibility(View.GONE);
                }

                if (mShowHideDimiss) {
                    this.btnActionDialogDismiss.setVisibility(View.VISIBLE);
                    this.btnActionDialogDismiss.setEnabled(true);
                } else {
                    // INVISIBLE keeps the button's space in the layout, and disabling it keeps it
                    // from reacting.
                    this.btnActionDialogDismiss.setVisibility(View.INVISIBLE);
                    this.btnActionDialogDismiss.setEnabled(false);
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
                ExceptionHelper.handleException(this.getContext(), ex);
            }

        }

        return view;
    }

    /**
     * Setters on this dialog only store values; they take effect when the view is next built.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDismissAction(OpenItemActionButton action) {
        this.dismiss = action;
    }

    public void setPrimaryAction(OpenItemActionButton action) {
        this.action = action;
    }

    public OpenItemActionButton getPrimaryAction() {
        return this.action;
    }

    public OpenItemActionButton getSecondaryAction() {
        return this.secondaryAction;
    }

    public void setSecondaryAction(OpenItemActionButton action) {
        this.secondaryAction = action;
    }

    /**
     * Returns the activity given to the Builder rather than the fragment's host; an instance
     * created by the no-argument constructor falls back to the host's context.
     */
    @Override
    public Context getContext() {
        if (this.ctx != null) {
            return this.ctx;
        }

        return super.getContext();
    }

    public void show() {
        // mShowing blocks a second show call until the dialog is destroyed, which clears the flag;
        // going to the background leaves it set while the fragment is still added.
        if (mShowing || UIHelper.isFinishingOrNull(ctx)) return;

        Log.d(TAG, "Context: " + ctx + " isFinishing: " + ctx.isFinishing());
        FragmentManager fragmentManager = ctx.getSupportFragmentManager();

        // Committing a fragment transaction after state is saved throws IllegalStateException, so
        // show returns without showing in that case.
        if (ctx.isFinishing() || fragmentManager.isStateSaved()) return;


            Log.d(TAG, " State Saved: " + fragmentManager.isStateSaved());

        // Adds the fragment with the tag "ActionDialog"; the transaction runs later, so the view
        // does not exist yet when show returns.
        this.show(fragmentManager, TAG);

        mShowing = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the guard so that the same instance can be shown again once it has been
        // destroyed.
        mShowing = false;
    }

    public void setTertiaryAction(OpenItemActionButton tertiaryAction) {
        this.tertiaryAction = tertiaryAction;
    }

    /**
     * Before the view exists this only sets the flag, so onCreateView lays the button out
     * invisible and disabled; once the view exists it hides the live button with GONE, freeing its
     * space.
     */
    public void hideDismiss() {
        if (this.btnActionDialogDismiss != null) {
            this.btnActionDialogDismiss.setVisibility(View.GONE);
        } else {
            setShowHideDimss(false);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // When ctx is null or the activity is finishing or destroyed, the base dismiss handling is
        // skipped and only the listener below runs.
        if (this.ctx != null && !UIHelper.isFinishingOrNull(this.ctx) && !this.ctx.isDestroyed()) {
            super.onDismiss(dialog);
        }

        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    protected void setShowHideDimss(boolean showHideDimss) {
        mShowHideDimiss = showHideDimss;
    }

    public void setAllowDimissOnOutsideClick(boolean allowDimissOnOutsideClick) {
        mCancelOnTouchOutside = allowDimissOnOutsideClick;
    }

    /**
     * The listener is called on every dismiss, including when the base handling is skipped.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * Used only when no Drawable is set; a null or empty URL counts as none.
     */
    public void setDrawable(String drawableUrl) {
        mDrawableUrl = drawableUrl;
    }

    public void setDrawable(Drawable drawable) {
        this.mDrawable = drawable;
    }

    /**
     * Resolves the resource at once through ctx, so it only works on a dialog built by the
     * Builder; a failed lookup, such as Resources.NotFoundException, is recorded to Crashlytics
     * and leaves mDrawable unchanged.
     */
    public void setDrawable(int drawable) {

        try {
            if (this.ctx != null && this.ctx != null) {
                mDrawable = this.ctx.getResources().getDrawable(drawable);
            }
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[setDrawable] Exception: " + e.getMessage(), e);
        }

    }

    public void setMessageSize(int mMessageSize) {
        this.mMessageSize = mMessageSize;
    }

    public OpenItemActionButton getTertiaryAction() {
        return this.tertiaryAction;
    }
}
