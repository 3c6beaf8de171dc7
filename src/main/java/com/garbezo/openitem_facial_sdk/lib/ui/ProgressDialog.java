/*
 * Shows a progress dialog that the user cannot cancel, with a title and a message, on the
 * FragmentActivity given at construction. The title and message are kept in fields so they can be
 * set before the view exists. onCreateView copies them into the views, and the setters push later
 * changes straight to the views. show() uses the title, or TAG when the title is empty, as the
 * fragment tag, and does nothing if a fragment with that tag is already present. A flag written in
 * onSaveInstanceState makes a recreated instance dismiss itself in onCreate, so a restored dialog
 * does not stay on screen.
 */
package com.garbezo.openitem_facial_sdk.lib.ui;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garbezo.openitem_facial_sdk.R;
import com.garbezo.openitem_facial_sdk.lib.utils.StringHelper;

public class ProgressDialog extends DialogFragment {
    private static final String TAG = "ProgressDialog";


    /**
     * Also serves as the fragment tag in show(), so it should be set before show() is called.
     */
    private String mTitle = "";
    private String mDescription = "";
    /**
     * Tracks calls rather than real visibility: it is set true only after show(manager, tag)
     * returns, and set false on every dismiss().
     */
    private boolean isShowing = false;

    TextView tvProgressDialogTitle;
    TextView tvProgressDialogDescription;
    ProgressBar vProgressBar;

    /**
     * Stays null when the framework uses the no-argument constructor, and show() then returns
     * early.
     */
    private FragmentActivity ctx;

    /**
     * Fragments need a public no-argument constructor so the framework can re-instantiate them.
     */
    public ProgressDialog() { }

    public ProgressDialog(FragmentActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_ProgressDialog);
        // Only a state saved by this class carries the flag, and it is always true, so a recreated
        // dialog dismisses at once.
        if(savedInstanceState != null && savedInstanceState.getBoolean("onResume"))
            dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Blocks cancelling by back press and by outside touches at the dialog level, and the
        // view's key listener also consumes back.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.facial_dialog_progress, container, false);

        if (view != null) {

            // Consume the back key so it does not dismiss the dialog
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

            tvProgressDialogTitle = view.findViewById(R.id.tv_progress_dialog_title);
            tvProgressDialogDescription = view.findViewById(R.id.tv_progress_dialog_description);
            vProgressBar = view.findViewById(R.id.v_progress_bar);

            // Applies any title and message that were set before the view was inflated.
            tvProgressDialogTitle.setText(mTitle);
            tvProgressDialogDescription.setText(mDescription);

            // Set ProgressBar Color
            vProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.dialog_progress_bar));
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back by onCreate when the fragment is recreated.
        outState.putBoolean("onResume", true);
        super.onSaveInstanceState(outState);
    }

    public void setTitle(String title) {
        mTitle = title;
        if (tvProgressDialogTitle != null) {
            tvProgressDialogTitle.setText(title);
        }
    }

    public void setMessage(String description) {
        mDescription = description;
        if (tvProgressDialogDescription != null) {
            tvProgressDialogDescription.setText(description);
        }
    }


    public void show() {

        Log.d(TAG, "Attempting to show dialog");

        try {

            if (ctx == null || ctx == null || ctx.isFinishing() || ctx.getSupportFragmentManager() == null) {
                Log.d(TAG, "failed to show Progress Dialog");
                return;
            }

            // Check if Progress display is not visible (it's fine just to pass in anything as a tag)
            Fragment inst = ctx.getSupportFragmentManager().findFragmentByTag(StringHelper.isNullOrEmpty(mTitle) ? TAG : mTitle);
            if(inst == null) {
                Log.d(TAG, "Show Progress Dialog");
                show(ctx.getSupportFragmentManager(), StringHelper.isNullOrEmpty(mTitle) ? TAG : mTitle);
                isShowing = true;
            } else {
                Log.d(TAG, "Already Displaying Dialog");
            }

        } catch (Exception e) {
            Log.d(TAG, "Failed to Show Progress Dialog: " + e.toString());
        }
    }



    @Override
    public void dismiss() {
        Log.d(TAG, "Attempting Dismiss");

        try {
            Log.d(TAG, "Dismiss");
            // An IllegalStateException from the framework is logged and swallowed, and the flag is
            // still cleared.
            super.dismiss();
        } catch (IllegalStateException e) {
            Log.d(TAG, "" + e.getMessage());
        }
        isShowing = false;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Each setter forwards to the one wrapped dialog, and build() returns that same instance every
     * time.
     */
    public static class Builder {
        private ProgressDialog mDialog;

        public Builder(FragmentActivity ctx) {
            mDialog = new ProgressDialog(ctx);
        }

        public Builder setTitle(String title) {
            mDialog.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            mDialog.setMessage(message);
            return this;
        }

        public ProgressDialog build() {
            return mDialog;
        }
    }
}
