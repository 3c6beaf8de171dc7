/*
 * Resolves the directories for voice recordings and logs from OpenItemData's IVR recording path,
 * creating the directory if it is absent and falling back to StorageManager's root directory when
 * it cannot be created. Both directories are read from the same getIVRRecordingPath value.
 * getCallRecordingFilepath builds on getRecordingsDirectory, and getLogPath delegates to
 * getLogDirectory.
 */
package com.galvanix.openitemsdk.utils;

import android.content.Context;
import android.util.Log;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.garbezo.openitemcore.lib.storage.StorageManager;

import java.io.File;

public class FileUtils {
    private static final String TAG = "FileUtils";

    public static String getRecordingsDirectory(Context context) {
        String recordingPath = OpenItemData.getInstance().getIVRRecordingPath(context);
        Log.d(TAG, "Recording Path: " + recordingPath);

        File dir = new File(recordingPath);
        // True when the path is missing or names a plain file; in the file case mkdirs returns
        // false, so the fallback is used.
        if (!dir.isDirectory() || !dir.exists()) {
            Log.w(TAG, "Directory" + dir + " doesn't seem to exist yet, create it");
            if (!dir.mkdirs()) {
                Log.e(TAG,
                      "Couldn't create recordings directory " + dir.getAbsolutePath() + ", using external storage dir instead");
                // The caller then gets the storage root instead of the configured path, with no
                // sign of the switch beyond the log.
                return StorageManager.getInstance().getRootDirectory(context.getApplicationContext()).getAbsolutePath();


            }
        }
        return recordingPath;
    }

    public static String getVoiceRecordingExtenstion() {
        return ".wav";
    }

    /**
     * Get the file path to use when storing/retrieving the IVR recording
     */
    public static String getCallRecordingFilepath(Context context,
                                                  String pRecordingPath) {
        StringBuilder sb = new StringBuilder();
        // For a directory "/rec" and name "call1", the result is "/rec/call1.wav"; the name is
        // appended unchanged.
        sb.append(getRecordingsDirectory(context)).append("/");
        sb.append(pRecordingPath).append(
                FileUtils.getVoiceRecordingExtenstion());
        return sb.toString();
    }

    public static String getLogDirectory(Context context) {
        String logsPath = OpenItemData.getInstance().getIVRRecordingPath(context);
        Log.d(TAG, "Logs Path: " + logsPath);
        try {
            File dir = new File(logsPath);
            if (!dir.isDirectory() || !dir.exists()) {
                Log.w(TAG, "Directory" + dir + " doesn't seem to exist yet, create it");
                if (!dir.mkdirs()) {
                    Log.e(TAG,
                          "Couldn't create logs directory " + dir.getAbsolutePath() + ", using external storage dir instead");
                    return StorageManager.getInstance().getRootDirectory(context.getApplicationContext()).getAbsolutePath();
                }
            }
            return logsPath;

        } catch (Exception ex) {
            Crashlytics.getInstance().log("Failed to get Log Directory: " + ex.toString());
        }
        // Reached only when the try block throws; unlike the fallback inside it, this passes the
        // given context rather than the application context.
        return StorageManager.getInstance().getRootDirectory(context).getAbsolutePath();
    }

    public static String getLogPath(Context context) {
        return FileUtils.getLogDirectory(context.getApplicationContext());
    }
}
