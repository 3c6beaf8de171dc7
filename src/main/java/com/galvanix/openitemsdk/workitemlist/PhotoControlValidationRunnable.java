/*
 * Wraps one photo control's isValid() call as a Runnable so it can be queued and run later. The
 * boolean result is discarded, a null control is skipped, and any exception is swallowed.
 */
package com.galvanix.openitemsdk.workitemlist;

import com.galvanix.openitemsdk.controls.OpenItemPhotoControl;

class PhotoControlValidationRunnable implements Runnable {

    final ScanPersonsActivity activity;
    final OpenItemPhotoControl control;

    PhotoControlValidationRunnable(ScanPersonsActivity activity, OpenItemPhotoControl control) {
        this.activity = activity;
        this.control = control;
    }

    @Override
    public void run() {
        try {
            if (control != null) {
                control.isValid();
            }
        } catch (Exception exception) {
        }
    }
}
