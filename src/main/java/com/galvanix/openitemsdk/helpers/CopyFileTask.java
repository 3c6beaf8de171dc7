/*
 * Copies one source file into each storage directory passed as task arguments on a background
 * thread, then hands the resulting URIs to the listener on the main thread. For each path it asks
 * StorageManager for the directory, creates it if missing, resolves a target file with the
 * source's name, and streams the bytes across. A failure on one path is logged and skipped, so the
 * other paths are still tried. The listener is called unconditionally in onPostExecute, so it must
 * not be null.
 */
package com.galvanix.openitemsdk.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.storage.StorageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CopyFileTask extends AsyncTask<String, Void, Uri[]> {
    private OnCopyComplete completionListener;
    private File fromFile;
    private Context ctx;
    private static final String TAG = "CopyFileTask";

    public interface OnCopyComplete {
        void onCompleted(Uri[] files);
    }

    public CopyFileTask(Context context, File imageFile, OnCopyComplete copyComplete) {
        completionListener = copyComplete;
        fromFile = imageFile;
        ctx = context;
    }

    @Override
    protected Uri[] doInBackground(String... toFilePaths) {
        Crashlytics.getInstance().log(Log.DEBUG, TAG, "[doInBackground] Copying...");
        List<Uri> results = new ArrayList<>();

        for (String path : toFilePaths) {

            File toDirectory = new File(StorageManager.getInstance().getStorageDirectory(ctx, path));

            boolean dirCreated = true;
            // An existing directory counts as ready; mkdirs is only tried when the directory is
            // absent, and a false result skips this path.
            if(!toDirectory.exists()){
                dirCreated = toDirectory.mkdirs();
            }

            if(dirCreated) {
                try {
                    File toFile = StorageManager.getInstance().getFile(ctx, path, fromFile.getName());
                    Log.d(TAG, "File Copying to: " + toFile);
                    copy(fromFile, toFile);
                    // Only paths whose copy finished reach this add, so the results keep argument
                    // order but leave out failures.
                    results.add(Uri.fromFile(toFile));
                } catch (Exception e) {
                    Crashlytics.getInstance().recordException(TAG, "[doInBackground] Copy Exception: " + e.getMessage(), e);
                }
            } else {
                Crashlytics.getInstance().log(Log.ERROR, TAG, "[doInBackground] Invalid directory: " + path);
            }
        }

        // The array length equals the number of successful copies; for example, three paths where
        // one directory cannot be created give two URIs.
        return results.toArray(new Uri[results.size()]);
    }

    @Override
    protected void onPostExecute(Uri[] result) {
        Crashlytics.getInstance().log(Log.DEBUG, TAG, "[onPostExecute] Copying Completed...");
        completionListener.onCompleted(result);
    }

    public void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);

        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        // read returns -1 at end of stream, ending the loop; each pass writes only the len bytes
        // actually read, so a short final chunk is not padded.
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }
}
