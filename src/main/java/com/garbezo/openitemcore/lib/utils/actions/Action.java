/*
 * Holds a text label paired with a click listener; both are set once in the constructor and are
 * then only read through getters.
 */
package com.garbezo.openitemcore.lib.utils.actions;

import android.view.View;

public class Action {
    private String mLabel;
    private View.OnClickListener mListener;

    public Action(String label, View.OnClickListener listener){
        mLabel = label;
        mListener = listener;
    }

    public String getLabel() { return mLabel; }
    public View.OnClickListener getListener() { return mListener; }
}
