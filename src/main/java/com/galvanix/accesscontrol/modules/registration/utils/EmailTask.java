/*
 * Builds the support mail intent on a background thread, because attaching the log means running
 * logcat and writing its output to a file. The chooser is then opened on the main thread in
 * onPostExecute. The activity is held through a weak reference, so a task still running does not
 * keep a closed activity alive. If the activity is gone, nothing is shown. Recipients are the
 * extra addresses given, or the registration_email resource when there are none.
 */
package com.galvanix.accesscontrol.modules.registration.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.modules.registration.models.SupportViewModel;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the support query into an e-mail to the estate's registration address and hands it to
 * the phone's mail app, with the app's log attached when asked. Its arguments are the cellphone,
 * the estate, the unit/stand and the message.
 */
public class EmailTask extends AsyncTask<String, Void, Intent> {
    private static final String TAG = "EmailTask";

    private final WeakReference<Activity> mActivity;
    private final String mDirectory;
    private final String mFileName;
    private final String mSubject;
    private final boolean mIncludeLogs;
    private final List<String> mRecipients;

    public EmailTask(Activity activity, String directory, String fileName, String subject, Boolean includeLogs, List<String> additionalEmails) {
        mActivity = new WeakReference<>(activity);
        mDirectory = directory;
        mFileName = fileName;
        mSubject = subject;
        // A null Boolean counts as false, which avoids an unboxing exception.
        mIncludeLogs = includeLogs != null && includeLogs;
        // The list is copied, so changes made to the caller's list after construction do not
        // change who receives the mail.
        mRecipients = new ArrayList<>(additionalEmails);
        // The recipient list is never empty.
        if (mRecipients.isEmpty()) mRecipients.add(activity.getString(R.string.registration_email));
    }

    @Override
    protected Intent doInBackground(String... fields) {
        Activity activity = mActivity.get();
        // If the activity has been collected, this returns null, and onPostExecute then does
        // nothing.
        if (activity == null) return null;
        // Needs at least four fields, filled into the body's format placeholders in order. Fewer
        // fields throws an ArrayIndexOutOfBoundsException.
        String body = activity.getString(R.string.support_email_body, fields[0], fields[1], fields[2], fields[3]);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, mRecipients.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_SUBJECT, mSubject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (mIncludeLogs) {
            try {
                File log = new File(mDirectory, mFileName);
                // "-d" dumps the current log buffer and exits, so the read loop below ends instead
                // of following the log forever.
                Process logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-d"});
                // Both streams are closed even when the copy fails. The file is overwritten on
                // each run, because the output stream does not append.
                try (InputStream in = logcat.getInputStream(); OutputStream out = new FileOutputStream(log)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
                }
                // The authority must match a FileProvider declared as the package name plus
                // ".provider", with a path that covers mDirectory. Otherwise getUriForFile throws,
                // and the catch below sends the mail without the log.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", log);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the mail app that receives the intent read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                // The query still goes without the log
                Log.e(TAG, "Could not attach the log", e);
                Crashlytics.getInstance().recordException(e);
            }
        }
        return intent;
    }

    @Override
    protected void onPostExecute(Intent intent) {
        Activity activity = mActivity.get();
        // Skips a null intent, a collected activity, or one that is finishing, so no chooser
        // starts from a screen that is going away.
        if (intent == null || activity == null || activity.isFinishing()) return;
        // The chooser title falls back to the default support subject when no subject is set.
        String title = StringHelper.isNullOrEmpty(mSubject) ? activity.getString(R.string.registration_support_subject) : mSubject;
        activity.startActivityForResult(Intent.createChooser(intent, title), SupportViewModel.REQUEST_CODE_SUPPORT_EMAIL);
    }
}
