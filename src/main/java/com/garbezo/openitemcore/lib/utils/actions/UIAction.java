/*
 * Holds a button's label, drawable resource id and click listener; only the listener can be
 * replaced after construction, through setOnClickListener.
 */
package com.garbezo.openitemcore.lib.utils.actions;

import android.view.View;

public class UIAction {
    private String mLabel;
    private View.OnClickListener mListener;
    /**
     * The 0 default never survives construction, since the only constructor assigns the passed
     * icon.
     */
    private int mIcon = 0;

    public UIAction(String label, int icon, View.OnClickListener listener){
        mLabel = label;
        mListener = listener;
        mIcon = icon;
    }

    public String getLabel() { return mLabel; }
    public View.OnClickListener getListener() { return mListener; }
    public void setOnClickListener(View.OnClickListener listener) { mListener = listener; }
    public int getIcon() { return mIcon; }

}
