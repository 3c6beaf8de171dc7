/*
 * Builds an indefinite-length Snackbar whose stock text is hidden and replaced by an inflated
 * banner layout holding a message plus confirm and dismiss buttons. make creates the Snackbar,
 * sizes it and strips its padding, then adds the inflated view. The setters set button text and
 * click handling, and show hands the Snackbar to SnackbarHelper. Callers chain make, then the
 * action setters, then show, because the buttons have no listeners until the setters run.
 */
package com.galvanix.accesscontrol.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.galvanix.accesscontrol.R;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

public class Banner {

    private Snackbar mSnackbar;
    private TextView mMessage;
    private Button mBtnConfirm;
    private Button mBtnDismiss;

    private Banner(View parent, String message) {
        // LENGTH_INDEFINITE keeps the banner on screen until one of the button handlers calls
        // dismiss.
        mSnackbar = SnackbarHelper.getNotificationSnackbar(parent, message, Snackbar.LENGTH_INDEFINITE);
    }

    public static Banner make(View parent, String message) {
        Banner b = new Banner(parent, message);
        Context context = parent.getContext();
        // Scale is horizontal pixels per inch divided by 160, so at an xdpi of 320 it is 2 and the
        // height below becomes round(172 * 2) = 344 pixels.
        final float scale = context.getResources().getDisplayMetrics().xdpi / 160;
        int height = Math.round(172f * scale);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height
        );
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) b.mSnackbar.getView();
        layout.setMinimumHeight(height);

        // Remove default padding
        layout.setPadding(0,0,0,0);
        TextView textView = (TextView) layout.findViewById(R.id.snackbar_text);
        // The stock text view is made INVISIBLE rather than removed, so it still takes up layout
        // space while the inflated banner shows the message.
        textView.setVisibility(View.INVISIBLE);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View root = mInflater.inflate(R.layout.banner, null);
        b.mMessage = root.findViewById(R.id.tvDetails);
        b.mBtnConfirm = root.findViewById(R.id.btnConfirm);
        b.mBtnDismiss = root.findViewById(R.id.btnDismiss);
        b.mMessage.setText(message);

        // The banner view is added at full width and the computed height, which matches the
        // minimum height already set on the Snackbar layout.
        layout.addView(root, param);
        return b;
    }


    public Banner setConfirmAction(String title, View.OnClickListener listener) {
        mBtnConfirm.setText(title);
        mBtnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
                // The dismiss call sits inside the null check, so with a null listener a click
                // neither runs anything nor closes the banner.
                mSnackbar.dismiss();
            }
        });
        return this;
    }

    public Banner setDismissAction(String title) {
        mBtnDismiss.setText(title);
        mBtnDismiss.setOnClickListener(v -> {
            mSnackbar.dismiss();
        });

        return this;
    }

    public void setTextColor(int color) {
        ((TextView) mSnackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(color);
    }
    public void show() {
        SnackbarHelper.showSnackbar(mSnackbar);
    }

}
