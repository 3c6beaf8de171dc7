package com.galvanix.accesscontrol.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File names for new pictures, and the file behind a picked picture's Uri.
 */
public class FileHelper {

    /** A new picture's file name, unique by the time it is made. */
    public static String getFilename() {
        // Two names made in the same millisecond are equal.
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The file path of a file or media Uri; null when the Uri names no file the phone holds.
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri carries the path itself; only other Uris need the MediaStore query.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The cursor closes on every return; a failed query or an empty cursor gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
