package com.galvanix.openitemsdk.helpers.communication;

import android.util.Log;

import com.galvanix.openitemsdk.utils.Crashlytics;

import io.realm.Realm;

/**
 * Reads and writes of the SDK's local database.
 */
public class RealmHelper {

    private static final String TAG = "RealmHelper";

    /** Adds one entry to the transaction log; a failure is recorded and the log goes on. */
    public static void Log(Realm realm, TransactionContract transaction) {
        try {
            boolean ownTransaction = !realm.isInTransaction();
            if (ownTransaction) realm.beginTransaction();
            realm.copyToRealm(transaction);
            if (ownTransaction) realm.commitTransaction();
            Log.d(TAG, "[Log] " + transaction.State + " " + transaction.Path);
        } catch (Exception e) {
            if (realm.isInTransaction()) realm.cancelTransaction();
            Crashlytics.getInstance().recordException(TAG, "[Log] " + e.getMessage(), e);
        }
    }
}
