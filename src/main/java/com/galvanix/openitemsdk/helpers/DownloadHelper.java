/*
 * Decides by its extension whether a link is a downloadable file, names the file from the URL, and
 * downloads it in one of two ways. downloadFileFromURL hands the work to the system
 * DownloadManager, which saves the file to the public Downloads folder and shows its own
 * notification. PDFDownloadTask copies the file into the app's cache on a background thread, then
 * on the main thread opens it in a PDF viewer through a FileProvider URI. Below Android 10,
 * writing to public Downloads needs the storage permission, which checkDownloadPermission covers
 * and downloadFileFromURL does not check itself. Failures are recorded to Crashlytics and shown as
 * short toasts rather than thrown.
 */
package com.galvanix.openitemsdk.helpers;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.galvanix.openitemsdk.utils.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads of documents (PDF manuals, attachments) that the user asks for.
 */
public class DownloadHelper {

    private static final String TAG = "DownloadHelper";
    /**
     * All lower case; isDownloadSupported lower-cases the link before comparing, so ".PDF" matches
     * too.
     */
    private static final String[] SUPPORTED = {".pdf", ".png", ".jpg", ".jpeg", ".doc", ".docx", ".xls", ".xlsx", ".csv", ".txt", ".zip"};

    /** Whether the link is a file this helper downloads (by its extension, before any query). */
    public static boolean isDownloadSupported(String url) {
        if (url == null) return false;
        // "docs/Guide.PDF?v=2" becomes "docs/guide.pdf" and matches; only a query is removed, so
        // "guide.pdf#page=2" does not match.
        String path = url.toLowerCase();
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        for (String extension : SUPPORTED) {
            if (path.endsWith(extension)) return true;
        }
        return false;
    }

    /** The last path segment of the URL, decoded: ".../Manuals/User%20Guide.pdf?v=2" gives "User Guide.pdf". */
    public static String getFileNameFromURL(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        // getLastPathSegment decodes escapes such as %2F, so getName keeps only the part after the
        // last slash; a null or empty result falls back to "download".
        if (name != null) name = new File(name).getName();
        return StringHelper.isNullOrEmpty(name) ? "download" : name;
    }

    /** Before Android 10 the public Downloads folder needs the storage permission; asks for it if missing. */
    public static boolean checkDownloadPermission(Context context, Activity activity) {
        // Android 10 and above need no permission here, so this returns true without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true;
        return PermissionHelper.isPermissionGrantedAndRequest(context, activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Hands the download to the system's download manager, which shows its progress. */
    public static long downloadFileFromURL(Context context, String url, String fileName) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(fileName)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The id identifies the queued download; -1 below means it was never queued.
            long id = manager.enqueue(request);
            DialogHelper.showShortToast(context, "Downloading " + fileName);
            return id;
        } catch (Exception e) {
            // The Request constructor, for example, throws for a link that is not http or https;
            // this is caught, recorded and shown as a toast.
            Crashlytics.getInstance().recordException(TAG, "[downloadFileFromURL] " + url + ": " + e.getMessage(), e);
            DialogHelper.showShortToast(context, "Unable to download " + fileName);
            return -1;
        }
    }

    /**
     * Downloads a PDF (params: URL, file name) into the app's cache and opens it in a PDF viewer.
     * The result is the file, or null when the download failed.
     */
    public static class PDFDownloadTask extends AsyncTask<String, Void, File> {

        /**
         * Held weakly so the task does not keep an activity alive; once the context is collected,
         * both steps stop without showing anything.
         */
        private final WeakReference<Context> mContext;

        public PDFDownloadTask(Context context) {
            mContext = new WeakReference<>(context);
        }

        @Override
        protected File doInBackground(String... params) {
            Context context = mContext.get();
            if (context == null) return null;
            HttpURLConnection connection = null;
            try {
                // The second parameter names the file, else the name comes from the URL; an
                // existing file of that name in the cache is overwritten.
                File file = new File(context.getCacheDir(), params.length > 1 ? params[1] : getFileNameFromURL(params[0]));
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
                // getResponseCode sends the request; any status of 400 or above counts as a failed
                // download.
                if (connection.getResponseCode() >= 400) throw new Exception("HTTP " + connection.getResponseCode());
                // Copies in 8 KB chunks until the stream ends; try-with-resources closes both
                // streams even if the copy fails.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
                }
                return file;
            } catch (Exception e) {
                Crashlytics.getInstance().recordException(TAG, "[PDFDownloadTask] " + params[0] + ": " + e.getMessage(), e);
                return null;
            } finally {
                // Runs on success and failure alike, so the connection is always released.
                if (connection != null) connection.disconnect();
            }
        }

        @Override
        protected void onPostExecute(File file) {
            Context context = mContext.get();
            if (context == null) return;
            // A null file is how doInBackground reports any failure.
            if (file == null) {
                DialogHelper.showShortToast(context, "Unable to download the document.");
                return;
            }
            try {
                // The authority must match a FileProvider declared in the manifest whose paths
                // cover the cache folder; otherwise getUriForFile throws IllegalArgumentException,
                // which is caught below.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                // The read grant lets the viewer open the content URI, and NEW_TASK lets a context
                // that is not an activity start it.
                Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException | IllegalArgumentException e) {
                Crashlytics.getInstance().recordException(TAG, "[PDFDownloadTask] " + e.getMessage(), e);
                // No installed app handles PDFs, or the file could not be shared, so the user gets
                // a toast instead.
                DialogHelper.showShortToast(context, "No app can open " + file.getName());
            }
        }
    }
}
