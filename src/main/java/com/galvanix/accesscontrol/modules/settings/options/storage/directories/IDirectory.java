package com.galvanix.accesscontrol.modules.settings.options.storage.directories;

/**
 * A public folder of the device that the storage clean-up empties.
 */
public interface IDirectory {
    /**
     * The folder's absolute path, as text.
     */
    String getPath();
}
