/*
 * Base of the permission entries. Each subclass names its manifest permissions, label, icon and
 * request code, and this class checks and requests them through a fragment it holds weakly. An
 * entry counts as granted only when every one of its permissions is granted.
 */
package com.galvanix.accesscontrol.modules.settings.options.permissions.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * One of the app's runtime permissions: granted when all its manifest permissions are, asked for
 * through the fragment that lists it.
 */
public abstract class Permission {
    /**
     * The weak reference does not keep the fragment from being collected. Once the fragment is
     * gone, checks report not granted and requests do nothing.
     */
    protected WeakReference<Fragment> mFragment;

    public Permission(Fragment fragment) {
        mFragment = new WeakReference<>(fragment);
    }

    public abstract Drawable getIcon(Context context);

    public abstract String[] getPermissions();

    public abstract String getLabel();

    public abstract int getPermissionRequestCode();

    public boolean isPermissionGranted() {
        Fragment fragment = mFragment.get();
        // Without a fragment or a context, permissions cannot be checked, so the answer is not
        // granted.
        if (fragment == null || fragment.getContext() == null) return false;
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission() {
        Fragment fragment = mFragment.get();
        // requestPermissions needs the fragment attached to an activity, so a detached fragment
        // skips the request.
        if (fragment != null && fragment.isAdded()) {
            fragment.requestPermissions(getPermissions(), getPermissionRequestCode());
        }
    }
}
