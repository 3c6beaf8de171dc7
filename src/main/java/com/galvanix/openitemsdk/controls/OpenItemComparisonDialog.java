/*
 * A modal dialog fragment that shows a title, a message, two images side by side and up to four
 * buttons: dismiss, primary, secondary and tertiary. The nested Builder wraps one instance created
 * with a weak reference to the activity, and its setters only store values in fields. onCreateView
 * reads those fields when it inflates the view, so later changes do not reach a view that already
 * exists, except through hideDismiss. Each image slot uses its Drawable first, then a URL loaded
 * by Glide, then a default resource. show() adds the fragment through the activity's support
 * FragmentManager, and each button click passes the dialog and the clicked view to the handler of
 * its OpenItemActionButton.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.ref.WeakReference;

public class OpenItemComparisonDialog extends DialogFragment {

    /**
     * Used for log output and also as the fragment tag passed to show(fm, TAG).
     */
    private static final String TAG = "ActionDialog";
    /**
     * View references are assigned in onCreateView and stay null until the view is inflated;
     * hideDismiss relies on that null to choose its path.
     */
    MaterialButton btnActionDialogDismiss;
    MaterialButton btnActionDialogPrimaryAction;
    MaterialButton btnActionDialogSecondaryAction;
    MaterialButton btnActionDialogTertiaryAction;
    ImageView ivDrawable1;
    ImageView ivDrawable2;

    /**
     * May stay null; the cancel button then falls back to dismiss().
     */
    private OpenItemActionButton dismiss;
    private OpenItemActionButton action;
    private OpenItemActionButton secondaryAction;
    private OpenItemActionButton tertiaryAction;
    /**
     * Title and message default to empty strings and are pushed into the TextViews only in
     * onCreateView.
     */
    private String title = "";
    private String message = "";
    /**
     * For each image slot a Drawable takes precedence over a URL; both are read only in
     * onCreateView.
     */
    private Drawable mDrawable1;
    private String mDrawable1URL;
    private Drawable mDrawable2;
    private String mDrawable2URL;

    /**
     * Set only by the private constructor that the Builder uses, so an instance re-created through
     * the public constructor has a null ctx.
     */
    private WeakReference<FragmentActivity> ctx;
    private View mView = null;
    /**
     * Applied in onCreateDialog, so it has to be set before the dialog is created.
     */
    private boolean mCancelOnTouchOutside = false;
    /**
     * Guards against adding the fragment twice when show() is called repeatedly; cleared again in
     * onDestroy, once the fragment is removed, and not when the app only goes to the background.
     */
    private boolean mShowing = false;
    /**
     * Read only in onCreateView; hideDismiss writes it instead when the button does not exist yet.
     */
    private boolean mShowHideDimiss = true;


    private Dialog mDialog;
    /**
     * Called after the framework's own onDismiss handling has run.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * Needed by the fragment framework to re-create the dialog; such an instance has a null ctx,
     * so getContext() falls back to the host's context.
     */
    public OpenItemComparisonDialog() {
        super();
    }

    /**
     * Private, so client code gets instances only through the Builder and always has an activity
     * reference.
     */
    private OpenItemComparisonDialog(FragmentActivity context) {
        super();
        this.ctx = new WeakReference<>(context);
    }

    /**
     * Requires a secondary action to be set; its handler is called only when it has one.
     */
    void onSecondaryAction(View view) {
        if (this.secondaryAction.getOnClickHandler() != null) {
            this.secondaryAction.getOnClickHandler().onClick(this, view);
        }
    }

    /**
     * Requires a tertiary action to be set; its handler is called only when it has one.
     */
    void onTertiaryAction(View view) {
        if (this.tertiaryAction.getOnClickHandler() != null) {
            this.tertiaryAction.getOnClickHandler().onClick(this, view);
        }
    }

    /**
     * Back-press cancelling is always allowed, while touches outside cancel only when
     * setAllowDimissOnOutsideClick(true) was called before this point.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = super.onCreateDialog(savedInstanceState);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(this.mCancelOnTouchOutside);
        return mDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before onCreateDialog builds the dialog, or the theme
        // is not applied.
        this.setStyle(STYLE_NORMAL, R.style.AppTheme_ActionDialog);
    }

    TextView tvActionDialogTitle, tvActionDialogMessage;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.openitem_dialog_compare, container, false);
        if (view != null) {
            tvActionDialogTitle = view.findViewById(R.id.tvActionDialogTitle);
            btnActionDialogDismiss = view.findViewById(R.id.btnActionDialogCancel);
            // With no dismiss action, or one without a handler, the button simply closes the
            // dialog; otherwise the handler decides and must dismiss the dialog itself if it wants
            // it closed.
            btnActionDialogDismiss.setOnClickListener(v -> {
                if (dismiss != null && dismiss.getOnClickHandler() != null) {
                    dismiss.getOnClickHandler().onClick(OpenItemComparisonDialog.this, v);
                } else {
                    dismiss();
                }
            });

            btnActionDialogPrimaryAction = view.findViewById(R.id.btnActionDialogPrimaryAction);
            // Expects a primary action to be set; clicks do nothing when it has no handler.
            btnActionDialogPrimaryAction.setOnClickListener(v -> {
                if (action.getOnClickHandler() != null) {
                    action.getOnClickHandler().onClick(OpenItemComparisonDialog.this, v);
                }
            });

            btnActionDialogSecondaryAction = view.findViewById(R.id.btnActionDialogSecondaryAction);
            btnActionDialogSecondaryAction.setOnClickListener(v -> {
                if (secondaryAction.getOnClickHandler() != null) {
                    secondaryAction.getOnClickHandler().onClick(OpenItemComparisonDialog.this, v);
                }
            });
            btnActionDialogTertiaryAction = view.findViewById(R.id.btnActionDialogTertiaryAction);
            btnActionDialogTertiaryAction.setOnClickListener(v -> {
                if (tertiaryAction.getOnClickHandler() != null) {
                    tertiaryAction.getOnClickHandler().onClick(OpenItemComparisonDialog.this, v);
                }
            });

            tvActionDialogMessage = view.findViewById(R.id.tvActionDialogMessage);
            ivDrawable1 = view.findViewById(R.id.ivDrawable1);
            ivDrawable2 = view.findViewById(R.id.ivDrawable2);

            tvActionDialogTitle.setText(title);
            tvActionDialogMessage.setText(message);

            // Example: if both setDrawable1(drawable) and setDrawable1(url) were called, the
            // drawable is shown and the URL is never loaded.
            if (this.mDrawable1 != null) {
                ivDrawable1.setImageDrawable(mDrawable1);
            } else if (!StringHelper.isNullOrEmpty(this.mDrawable1URL)) {
                Log.d(TAG, "" + this.mDrawable1URL);
                // Glide is bound to getContext(), which here is the Builder's activity rather than
                // the fragment's host.
                Glide.with(this.getContext())
                        .load(this.mDrawable1URL)
                        .into(ivDrawable1);
            } else {
                // With neither a Drawable nor a non-empty URL, the slot gets the default portfolio
                // image.
                ivDrawable1.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.portfolio));
            }

            if (this.mDrawable2 != null) {
                ivDrawable2.setImageDrawable(mDrawable2);
            } else if (!StringHelper.isNullOrEmpty(this.mDrawable2URL)) {
                Log.d(TAG, "" + this.mDrawable2URL);
                Glide.with(this.getContext())
                        .load(this.mDrawable2URL)
                        .into(ivDrawable2);
            } else {
                ivDrawable2.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.portfolio));
            }


            // A button is shown only when its action is set, taking its label and icon from that
            // action; otherwise it is GONE and takes no space.
            if (getPrimaryAction() != null) {
                btnActionDialogPrimaryAction.setVisibility(View.VISIBLE);
                btnActionDialogPrimaryAction.setText(getPrimaryAction().getLabel());
                btnActionDialogPrimaryAction.setIcon(getPrimaryAction().getDrawable());
            } else {
                btnActionDialogPrimaryAction.setVisibility(View.GONE);
            }

            // Applies a hideDimiss() call made on the Builder, or a hideDismiss() call made before
            // the view existed.
            if (mShowHideDimiss)
                btnActionDialogDismiss.setVisibility(View.VISIBLE);
            else
                btnActionDialogDismiss.setVisibility(View.GONE);

            if (getSecondaryAction() != null) {
                btnActionDialogSecondaryAction.setVisibility(View.VISIBLE);
                btnActionDialogSecondaryAction.setText(getSecondaryAction().getLabel());
                btnActionDialogSecondaryAction.setIcon(getSecondaryAction().getDrawable());
            } else {
                btnActionDialogSecondaryAction.setVisibility(View.GONE);
            }

            if (getTertiaryAction() != null) {
                btnActionDialogTertiaryAction.setVisibility(View.VISIBLE);
                btnActionDialogTertiaryAction.setText(getTertiaryAction().getLabel());
                btnActionDialogTertiaryAction.setIcon(getTertiaryAction().getDrawable());
            } else {
                btnActionDialogTertiaryAction.setVisibility(View.GONE);
            }
        }
        // The view is returned even when inflation yields null, and in that case no fields are
        // applied.
        return view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDismissAction(OpenItemActionButton dismiss) {
        this.dismiss = dismiss;
    }

    public void setPrimaryAction(OpenItemActionButton action) {
        this.action = action;
    }

    public OpenItemActionButton getPrimaryAction() {
        return action;
    }

    public OpenItemActionButton getSecondaryAction() {
        return secondaryAction;
    }

    public void setSecondaryAction(OpenItemActionButton secondaryAction) {
        this.secondaryAction = secondaryAction;
    }

    /**
     * Overridden to return the activity given to the Builder rather than the fragment's host; the
     * host's context when there is no weak reference, null when the activity has been collected.
     */
    @Override
    public Context getContext() {
        if (this.ctx != null)
            return ctx.get();

        return super.getContext();
    }

    /**
     * Example: two show() calls before onDestroy add the fragment once. If the activity was
     * collected or is finishing, or the state is already saved, nothing happens, and mShowing
     * stays false so a later call can try again.
     */
    public void show() {
        Log.d(TAG, "Context: " + ctx + " isFinishing: " + (ctx != null && ctx.get() != null && ctx.get().isFinishing()));
        if (!mShowing && this.ctx != null && this.ctx.get() != null) {
            FragmentManager fm = this.ctx.get().getSupportFragmentManager();
            if (!this.ctx.get().isFinishing() && !fm.isStateSaved()) {
                Log.d(TAG, " State Saved: " + fm.isStateSaved());
                // Showing after state is saved would throw, which is why isStateSaved is checked
                // first.
                this.show(fm, TAG);
                mShowing = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mShowing = false;
    }


    public OpenItemActionButton getTertiaryAction() {
        return tertiaryAction;
    }

    public void setTertiaryAction(OpenItemActionButton tertiaryAction) {
        this.tertiaryAction = tertiaryAction;
    }

    /**
     * Works both before and after the view exists, acting on the button directly once it is
     * inflated.
     */
    public void hideDismiss() {
        if (this.btnActionDialogDismiss != null)
            this.btnActionDialogDismiss.setVisibility(View.GONE);
        else
            this.mShowHideDimiss = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (this.mOnDismissListener != null)
            this.mOnDismissListener.onDismiss(dialog);
    }

    /**
     * Private and used only by Builder.hideDimiss, so the flag it sets takes effect when the view
     * is first inflated.
     */
    private void setShowHideDimss(boolean val) {
        this.mShowHideDimiss = val;
    }

    /**
     * Takes effect only if called before onCreateDialog runs.
     */
    public void setAllowDimissOnOutsideClick(boolean val) {
        this.mCancelOnTouchOutside = val;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    public void setDrawable1(Drawable d) {
        this.mDrawable1 = d;
    }

    /**
     * The resource is resolved right away through the activity; if the activity is gone nothing is
     * stored, and any exception is recorded to Crashlytics and leaves the slot as it was.
     */
    public void setDrawable1(int id) {
        try {
            if (this.ctx != null && this.ctx.get() != null)
                this.mDrawable1 = this.ctx.get().getResources().getDrawable(id);
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[setDrawable] Exception: " + e.getMessage(), e);
        }
    }

    /**
     * Used only when no Drawable is set for this slot.
     */
    public void setDrawable1(String url) {
        this.mDrawable1URL = url;
    }

    public void setDrawable2(Drawable d) {
        this.mDrawable2 = d;
    }

    /**
     * Works like setDrawable1(int) but for the second slot.
     */
    public void setDrawable2(int id) {
        try {
            if (this.ctx != null && this.ctx.get() != null)
                this.mDrawable2 = this.ctx.get().getResources().getDrawable(id);
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[setDrawable] Exception: " + e.getMessage(), e);
        }
    }

    public void setDrawable2(String url) {
        this.mDrawable2URL = url;
    }

    /**
     * Every setter forwards to the single instance created in the constructor and returns the
     * Builder for chaining.
     */
    public static class Builder {

        private OpenItemComparisonDialog mInstance;

        public Builder(FragmentActivity context) {
            mInstance = new OpenItemComparisonDialog(context);
        }

        public Builder setTitle(String title) {
            mInstance.setTitle(title);
            return this;
        }

        public Builder setPrimaryAction(OpenItemActionButton action) {
            mInstance.setPrimaryAction(action);
            return this;
        }

        public Builder setDrawable1(Drawable d) {
            mInstance.setDrawable1(d);
            return this;
        }

        public Builder setDrawable1(int id) {
            mInstance.setDrawable1(id);
            return this;
        }

        public Builder setDrawable1(String url) {
            mInstance.setDrawable1(url);
            return this;
        }


        public Builder setDrawable2(Drawable d) {
            mInstance.setDrawable2(d);
            return this;
        }

        public Builder setDrawable2(int id) {
            mInstance.setDrawable2(id);
            return this;
        }

        public Builder setDrawable2(String url) {
            mInstance.setDrawable2(url);
            return this;
        }


        public Builder setSecondaryAction(OpenItemActionButton action) {
            mInstance.setSecondaryAction(action);
            return this;
        }

        public Builder setDismissAction(OpenItemActionButton action) {
            mInstance.setDismissAction(action);
            return this;
        }

        public Builder setMessage(String message) {
            mInstance.setMessage(message);
            return this;
        }

        public Builder hideDimiss() {
            mInstance.setShowHideDimss(false);
            return this;
        }

        public Builder setTertiaryAction(OpenItemActionButton tertiaryAction) {
            this.mInstance.setTertiaryAction(tertiaryAction);
            return this;
        }

        public Builder setAllowDimissOnOutsideClick(boolean val) {
            mInstance.setAllowDimissOnOutsideClick(val);
            return this;
        }


        /**
         * Returns the same instance on every call, not a copy, so a Builder reused after create()
         * changes the dialog it already returned.
         */
        public OpenItemComparisonDialog create() {
            return mInstance;
        }
    }
}
