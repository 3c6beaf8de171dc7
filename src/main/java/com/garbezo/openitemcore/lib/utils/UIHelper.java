package com.garbezo.openitemcore.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class UIHelper {

    /**
     * Use this to Validate Activities, Fragments or Context
     * to be used/passed to any functional calls.
     *
     * @return true if the context is null, or is an Activity that is finishing or destroyed
     */
    public static boolean isFinishingOrNull(Context context) {
        // Non-Activity contexts are never treated as finishing; only null or a finishing or
        // destroyed Activity return true.
        if (context != null) {
            if(context instanceof Activity) {
                Activity host = (Activity) context;
                if (host.isFinishing()) {
                    return true;
                }
                if (host.isDestroyed()) {
                    return true;
                }
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * Returns the Support Fragment Manager from a Fragment Activity
     */
    public static FragmentManager getSupportFragmentManager(FragmentActivity mActivity) {
        if (!UIHelper.isFinishingOrNull(mActivity)) {
            return mActivity.getSupportFragmentManager();
        }else{
            // Callers must handle null when the activity is null or finishing.
            return null;
        }
    }

    /**
     * Returns the root view from an Activity
     */
    public static View getRootView(Activity mActivity){
        if(!UIHelper.isFinishingOrNull(mActivity)) {
            ViewGroup container = (ViewGroup) mActivity.findViewById(android.R.id.content);
            // Returns the first child of the content view, which may be null when no layout has
            // been set.
            return container.getChildAt(0);
        }
        return null;
    }

    /**
     * Closes the current available keyboard for an activity
     * Hide the soft keyboard
     */
    public static void closeKeyboard(Activity activity) {
        try {
            if (!UIHelper.isFinishingOrNull(activity)) {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = activity.getCurrentFocus();
                // Without a focused view, a fresh View supplies a window token so the hide call
                // can still be made.
                if(focusedView == null){
                    focusedView = new View(activity);
                }
                inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        }catch (Exception e){
        }
    }

}
