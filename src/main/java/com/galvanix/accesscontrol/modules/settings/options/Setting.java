/*
 * Base for one settings row: each subclass supplies a view holder, a title, a click handler and an
 * onRegister check, while this class resolves the context, activity and fragment managers from the
 * host fragment it was built with. The host is held only weakly, so every helper may return null
 * once that fragment is gone.
 */
package com.galvanix.accesscontrol.modules.settings.options;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

public abstract class Setting implements View.OnClickListener, OnRegistrationListener {

    protected WeakReference<Fragment> mFragment;

    public Setting (Fragment fragment) {
        mFragment = new WeakReference<>(fragment);
    }

    @Nullable
    protected FragmentManager getFragmentManager() {
        FragmentManager fm = null;
        if (mFragment.get() != null) {
            fm = mFragment.get().getFragmentManager();
        }
        return fm;
    }

    /**
     * Returns the child manager of the host's parent fragment, not the host's own; null when the
     * host or its parent is missing.
     */
    protected FragmentManager getChildFragmentManager() {
        FragmentManager fm = null;
        if (getFragment() != null && getFragment().getParentFragment() != null) {
            fm = getFragment().getParentFragment().getChildFragmentManager();
        }
        return fm;
    }

    @Nullable
    protected Context getContext() {
        if (mFragment != null && mFragment.get() != null) return mFragment.get().getContext();
        return null;
    }

    @Nullable
    protected Fragment getFragment() {
        return mFragment.get();
    }

    @Nullable
    protected Activity getActivity() {
        if (getFragment() != null) {
            return getFragment().getActivity();
        }
        return null;
    }

    public abstract SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract String getTitle();
}
