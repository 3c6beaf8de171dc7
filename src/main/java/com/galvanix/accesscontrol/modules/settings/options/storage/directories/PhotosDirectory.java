/*
 * Gives the camera subfolder of the public DCIM folder, by appending /Camera to that folder's
 * path.
 */
package com.galvanix.accesscontrol.modules.settings.options.storage.directories;

import android.os.Environment;

public class PhotosDirectory implements IDirectory {
    @Override
    public String getPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera";
    }
}
