/*
 * Describes the camera permission for the permissions settings screen. It supplies the single
 * Android CAMERA permission string to request, the label and request code that identify it, and
 * its icon, all through overrides of the shared Permission base.
 */
package com.galvanix.accesscontrol.modules.settings.options.permissions.permission;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;

public class CameraPermission extends Permission {
    public static final String PERMISSION_REQUEST_CAMERA = "Camera";
    public static final int PERMISSION_REQUEST_CODE_CAMERA = 5555;

    public CameraPermission(Fragment fragment)
    {
        super(fragment);
    }

    /**
     * Returns null instead of an icon when no context is available, so callers must handle a
     * missing drawable.
     */
    @Override
    public Drawable getIcon(Context context) {
        if (context != null)
            return context.getResources().getDrawable(R.drawable.ic_camera_alt_24);
        else
            return null;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.CAMERA
        };
    }

    @Override
    public String getLabel() {
        return CameraPermission.PERMISSION_REQUEST_CAMERA;
    }

    @Override
    public int getPermissionRequestCode() {
        return CameraPermission.PERMISSION_REQUEST_CODE_CAMERA;
    }
}
