package com.galvanix.accesscontrol.lib.upload.uploadvia;

import android.view.View;

/**
 * A way to pick the picture to upload (camera, gallery): its label and what a tap on it does.
 */
public interface IUploadVia {
    String getLabel();

    View.OnClickListener getOnClickListener();

    /**
     * Returns this, so an option can be made and given its action in one expression.
     */
    IUploadVia setOnClickListener(View.OnClickListener listener);
}
