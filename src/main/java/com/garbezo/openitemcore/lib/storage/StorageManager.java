package com.garbezo.openitemcore.lib.storage;

import android.content.Context;
import android.os.Environment;

import com.galvanix.openitemsdk.config.OpenItemData;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Where the app keeps its files: under the app's external files directory (its internal one when
 * there is no external storage), the files for upload in the SDK's own folder. Directory paths end
 * with a separator, so callers append file names to them; callers create the directories they
 * write to.
 */
public class StorageManager {

    private static StorageManager mInstance;

    /**
     * Synchronized, so threads racing on the first call all get the same instance.
     */
    public static synchronized StorageManager getInstance() {
        if (mInstance == null)
            mInstance = new StorageManager();
        return mInstance;
    }

    public File getRootDirectory(Context context) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when external storage is not available; the internal
        // files directory is used then.
        return root != null ? root : context.getFilesDir();
    }

    /**
     * The files waiting for upload: the SDK's folder on external storage, named after the client,
     * where it also saves its logs; its sub-directories hold files kept apart from the upload.
     */
    public String getStorageDirectory(Context context) {
        // The client name is read on every call, so the directory follows the current client. The
        // context is not used here.
        return new File(Environment.getExternalStorageDirectory(), OpenItemData.getInstance().getClientName()).getAbsolutePath() + File.separator;
    }

    public String getStorageDirectory(Context context, String path) {
        // The path is relative to the storage directory: "logs" gives the storage directory plus
        // "logs" and a separator.
        return new File(getStorageDirectory(context), path).getAbsolutePath() + File.separator;
    }

    public String getPhotoStorageDirectory(Context context) {
        return new File(getRootDirectory(context), "photos").getAbsolutePath() + File.separator;
    }

    public String getVerboseStorageDirectory(Context context) {
        return new File(getRootDirectory(context), "verbose").getAbsolutePath() + File.separator;
    }

    public String getRealmStorageDirectory(Context context) {
        return new File(getRootDirectory(context), "realm").getAbsolutePath() + File.separator;
    }

    public File getFile(Context context, String name) {
        return new File(getStorageDirectory(context), name);
    }

    public File getFile(Context context, String path, String name) {
        return new File(getStorageDirectory(context, path), name);
    }

    /**
     * Checks that a file can be written to, and removed from, the storage directory.
     *
     * @return the exception met, or null when the file system is usable.
     */
    public Throwable validate(Context context) {
        try {
            // The storage directory is created here when it is missing, so this check also
            // prepares it.
            File directory = new File(getStorageDirectory(context));
            if (!directory.isDirectory() && !directory.mkdirs())
                throw new IllegalStateException("Can't create " + directory);
            // FileOutputStream truncates a probe left from an earlier run, so a leftover file does
            // not fail the check.
            File probe = new File(directory, ".validation");
            try (FileOutputStream out = new FileOutputStream(probe)) {
                out.write(1);
            }
            if (!probe.delete())
                throw new IllegalStateException("Can't delete " + probe);
            return null;
        } catch (Exception e) {
            // Returned rather than thrown: callers test for null.
            return e;
        }
    }
}
