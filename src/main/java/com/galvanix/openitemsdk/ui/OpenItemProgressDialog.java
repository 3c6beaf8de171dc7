/*
 * A non-cancelable progress dialog fragment showing a title, a message and a progress bar, tied to
 * the FragmentActivity given at construction. show() adds it to that activity's fragment manager
 * under the title as its tag, or under TAG when the title is empty. It skips the call when a
 * fragment with that tag is already attached or the activity is unusable. setTitle and setMessage
 * store text that onCreateView applies later, and they update the views directly once those exist.
 * A fragment restored from saved state dismisses itself at once.
 */
package com.galvanix.openitemsdk.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class OpenItemProgressDialog extends DialogFragment {

    private static final String TAG = "ProgressDialog";
    private String mTitle = "";
    private String mDescription = "";
    /**
     * This is null when the no-arg constructor is used, as when the framework recreates the
     * fragment; show() then only logs a failure.
     */
    private FragmentActivity ctx;
    TextView tvProgressDialogTitle;
    TextView tvProgressDialogDescription;
    ProgressBar vProgressBar;
    /**
     * Set only after a successful show() call, and cleared in dismiss() whether or not
     * super.dismiss actually ran.
     */
    private boolean isShowing = false;
    public OpenItemProgressDialog(){}

    public OpenItemProgressDialog(FragmentActivity ctx){
        this.ctx = ctx;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_ProgressDialog);

        // onSaveInstanceState always writes onResume=true, so every recreated instance closes
        // itself. It calls super.dismiss to bypass this class's dismiss, whose ctx check would
        // fail with no activity reference.
        if (savedInstanceState!=null)
        {
            Boolean isOnResume = savedInstanceState.getBoolean("onResume");

            if (isOnResume) {
                super.dismiss();
            }
        }


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Blocks cancel and outside-tap closing; back presses are also consumed by the key
        // listener set in onCreateView.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        try {
            super.onCreateView(inflater, container, savedInstanceState);
            v = inflater.inflate(R.layout.dialog_progress, container, false);
            if (v != null) {

                // The root view must hold focus for its key listener to receive the back key.
                // Returning true for KEYCODE_BACK consumes both the down and up events.
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                v.setOnKeyListener((v1, keyCode, event) -> {
                    // Disable Dismiss upon back button pressed
                    if( keyCode == KeyEvent.KEYCODE_BACK ) {
                        return true;
                    }
                    return false;
                });

                tvProgressDialogTitle = (TextView) v.findViewById(R.id.tvProgressDialogTitle);
                // Text set before the view existed is applied here from mTitle and mDescription.
                tvProgressDialogTitle.setText(mTitle);
                tvProgressDialogDescription = (TextView) v.findViewById(R.id.tvProgressDialogDescription);
                tvProgressDialogDescription.setText(mDescription);
                vProgressBar = (ProgressBar) v.findViewById(R.id.vProgressBar);
            }
        } catch (Exception ex) {
            // If inflation fails, the exception is reported and the dialog is left with no content
            // view.
            ExceptionHelper.handleException(getContext(), ex);
            return null;
        }
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("onResume", true);
        super.onSaveInstanceState(outState);


    }

    public void setTitle(String title) {
        this.mTitle = title;
        // Before onCreateView these views are null, so only the field changes. Changing the title
        // also changes the tag that the next show() looks up.
        if (tvProgressDialogTitle != null) {
            tvProgressDialogTitle.setText(mTitle);
        }
    }

    public void setMessage(String message) {
        this.mDescription = message;
        if (tvProgressDialogDescription != null) {
            tvProgressDialogDescription.setText(mDescription);
        }
    }

    public void show() {
        Log.d(TAG, "Attempting to show dialog");
        try {
            // Requires a non-null activity that is not finishing; otherwise only a log line is
            // written.
            if(ctx != null
                    && (ctx != null && !ctx.isFinishing())
                    && ctx.getSupportFragmentManager() != null){
                // Skip if a dialog with the same tag is still attached
                if(ctx.getSupportFragmentManager()
                        .findFragmentByTag(StringHelper.isNullOrEmpty(mTitle) ? TAG : mTitle) == null) {
                    Log.d(TAG, "Show Progress Dialog");
                    // For example, title "Saving" gives tag "Saving", and an empty title gives
                    // "ProgressDialog".
                    show(ctx.getSupportFragmentManager(), StringHelper.isNullOrEmpty(mTitle) ? TAG : mTitle);
                    isShowing = true;
                } else {
                    Log.d(TAG, "Already Displaying Dialog");
                }
            } else {
                Log.d(TAG, "failed to show Progress Dialog");
            }
        }
        catch (Exception ex) {
            // Failures while showing are reported to the Crashlytics helper instead of propagating
            // to the caller.
            Crashlytics.getInstance().log("Failed to Show Progress Dialog.");
            Crashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void dismiss() {
        Log.d(TAG, "Attempting Dismiss");
        try {
            // super.dismiss is skipped while the activity is null, finishing or destroyed. An
            // IllegalStateException from the fragment transaction is only logged.
            if(!UIHelper.isFinishingOrNull(ctx) && !ctx.isDestroyed()) {
                Log.d(TAG, "Dismiss");
                super.dismiss();
            }
        } catch (IllegalStateException ex) {
            Log.d(TAG, "" + ex.getMessage());
        }
        isShowing = false;
    }

    public static class Builder {
        private OpenItemProgressDialog mDialog;
        /**
         * Creates the dialog for the given activity; setTitle returns the same builder for
         * chaining.
         */
        public Builder(FragmentActivity ctx){
            mDialog = new OpenItemProgressDialog(ctx);
        }

        public Builder setTitle(String title){
            mDialog.setTitle(title);return Builder.this;
        }
    }

    public boolean isShowing() {
        return isShowing;
    }
}
