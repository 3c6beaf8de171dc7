/*
 * Writes every stored TransactionContract record from the default Realm to a CSV file on a
 * background thread, then reports the outcome on the UI thread. The caller passes a filename
 * prefix and a target folder to execute(). doInBackground builds the file name, shows the progress
 * dialog through the activity, creates the folder if needed, then writes a header row and one row
 * per record. It returns any exception rather than throwing it. onPostExecute dismisses the dialog
 * and, only when an exception came back and the activity is still alive, shows it in a snackbar.
 */
package com.galvanix.accesscontrol.modules.settings.utils;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.inbox.utils.InboxHelper;
import com.galvanix.accesscontrol.utils.CSVWriter;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.communication.TransactionContract;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;

public class DumpTransactionLogs extends AsyncTask<String, Void, Exception> {

    private final static String TAG = "DumpTransactionLogs";
    /**
     * Stays null when the constructor gets a null activity, and the dialog then stays null too;
     * the later null checks on mProgressDialog rely on this pairing before touching mCtx.
     */
    private FragmentActivity mCtx = null;

    private ProgressDialog mProgressDialog = null;

    public DumpTransactionLogs(FragmentActivity activity) {
        if (activity != null) {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setTitle("Dumping Logs");
            mCtx = activity;
        }
    }

    @Override
    protected Exception doInBackground(String... params) {
        // This Realm instance is opened on the background thread and is closed when the dump ends.
        Realm realm = Realm.getDefaultInstance();
        try {

            // Callers must pass at least two strings, prefix then folder; otherwise the index
            // throws and is caught below like any other failure. With prefix "tx" the name becomes
            // "tx-", then InboxHelper's date string, then ".csv".
            String prefix = params[0];
            String folder = params[1];
            String filename = (prefix + "-" + InboxHelper.dateString(new Date()) + ".csv");

            if (mProgressDialog != null) {
                // a dialog is shown on the UI thread, not this background one
                mCtx.runOnUiThread(() -> {
                    mProgressDialog.setMessage("File: " + filename);
                    mProgressDialog.show();
                });
            }

            File directory = new File(folder);
            // A failing mkdirs is only recorded here; the FileWriter below then throws on the
            // missing folder, and that exception becomes the task result.
            if (!directory.exists()) {
                try {
                    directory.mkdirs();
                } catch (Exception exception) {
                    Crashlytics.getInstance().recordException(exception);
                }
            }

            File file = new File(folder, filename);

            FileWriter fileWriter = new FileWriter(file);
            CSVWriter writer = new CSVWriter(fileWriter);


            // The header is written even when the Realm check below skips all records, so an empty
            // dump still holds this one row.
            String[] header = new String[]{"ClientKey", "UUID", "Path", "Logged", "State", "Message", "Title"};
            writer.writeNext(header);

            if (realm != null && !realm.isClosed()) {
                @NonNull RealmResults<TransactionContract> records = realm.where(TransactionContract.class).findAll();
                for (TransactionContract record : records) {
                    writer.writeNext(TransactionLogHelper.toCSV(record));
                }
            }


            writer.close();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Crashlytics.getInstance().log("Dumping Transaction Logs");
            Crashlytics.getInstance().recordException(e);
            // Returning the exception hands it to onPostExecute on the UI thread, where it is
            // shown to the user.
            return e;
        } finally {
            realm.close();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Exception e) {
        super.onPostExecute(e);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // The snackbar needs a live activity holding a view with id container; otherwise the error
        // is only in the log and Crashlytics.
        if (e != null && !UIHelper.isFinishingOrNull(mCtx)) {
            View view = mCtx.findViewById(R.id.container);
            if (view != null) {
                SnackbarHelper.showExceptionSnackbar(view, "Transaction Log Exception: " + e.toString());
            }
        }
    }
}
