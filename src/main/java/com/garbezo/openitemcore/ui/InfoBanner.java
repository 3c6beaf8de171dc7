package com.garbezo.openitemcore.ui;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.garbezo.openitemcore.databinding.BannerInfoBinding;

/**
 * A banner with a message only, placed hidden at the top of its parent; show() and dismiss()
 * toggle it.
 */
public class InfoBanner {

    private final Context mContext;
    private final BannerInfoBinding mBinding;

    private InfoBanner(Context context, ViewGroup parent, String text) {
        // Kept for colour lookups; the banner holds this context for as long as it lives.
        mContext = context;
        // Inflated with the given context and its theme, not the parent's.
        mBinding = BannerInfoBinding.inflate(LayoutInflater.from(context), parent, false);
        mBinding.tvBanner.setText(text);
        mBinding.getRoot().setVisibility(View.GONE);
        parent.addView(mBinding.getRoot(), 0);
    }

    /**
     * @return the banner, or null when there is no parent layout to show it in.
     */
    public static InfoBanner make(Context context, View parent, String text) {
        // A null parent also fails this test and gives null.
        if (!(parent instanceof ViewGroup))
            return null;
        return new InfoBanner(context, (ViewGroup) parent, text);
    }

    public void setBannerColor(@ColorRes int color) {
        mBinding.getRoot().setBackgroundColor(ContextCompat.getColor(mContext, color));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    /** Safe from any thread: from another one, the change is posted to the view's own thread. */
    private void setVisibility(int visibility) {
        View root = mBinding.getRoot();
        if (Looper.myLooper() == Looper.getMainLooper())
            root.setVisibility(visibility);
        else
            root.post(() -> root.setVisibility(visibility));
    }
}
