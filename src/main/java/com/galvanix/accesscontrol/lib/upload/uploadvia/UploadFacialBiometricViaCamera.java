/*
 * An upload option labelled "Camera". setOnClickListener stores the listener and returns this for
 * chaining, and the getter returns it as is, null until set.
 */
package com.galvanix.accesscontrol.lib.upload.uploadvia;

import android.view.View;

/**
 * Take the profile picture with the camera.
 */
public class UploadFacialBiometricViaCamera implements IUploadVia {
    private View.OnClickListener mListener;

    @Override
    public String getLabel() {
        return "Camera";
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return mListener;
    }

    @Override
    public IUploadVia setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
        return this;
    }
}
