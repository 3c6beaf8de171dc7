package com.galvanix.openitemsdk.helpers.communication.realm;

import android.util.Log;

import com.galvanix.openitemsdk.IAsyncActivity;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.communication.DateDeserializer;
import com.galvanix.openitemsdk.helpers.communication.realm.loaders.Loader;
import com.galvanix.openitemsdk.helpers.communication.realm.queries.RealmQueryCommand;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Runs the loaders that fill Realm from the server: fetches a resource ("{BaseUrl}" and "{Limit}"
 * filled in), reads its JSON array into the given model class and writes the rows by primary key.
 * It also keeps the paging state of the user loads.
 */
public class RealmController {
    private static final String TAG = "RealmController";
    private static RealmController instance;

    private int startUsers = 0;
    private int totalUsers = 0;
    /**
     * This is the page size for user loads. It also fills "{Limit}" in every resource URL loaded
     * from the service.
     */
    private int limitUser = 1000;
    private boolean getUsersHeaders = false;
    private Date initialUserTime;
    private Date lastUserEditDateFromHeader;

    /**
     * Created on first use. The method is synchronized so that two threads cannot each create an
     * instance. The paging fields are shared by every caller.
     */
    public static synchronized RealmController getInstance() {
        if (instance == null) instance = new RealmController();
        return instance;
    }

    /** The default Realm; when it can't be opened, null, or the error when rethrow is set. */
    public Realm getDefaultInstance(boolean rethrow) {
        try {
            // The caller owns the returned instance and must close it, because Realm counts open
            // instances per thread.
            return Realm.getDefaultInstance();
        } catch (RuntimeException e) {
            if (rethrow) throw e;
            Crashlytics.getInstance().recordException(e);
            return null;
        }
    }

    public void load(Loader loader, Realm realm) {
        loader.bulkWrite(realm);
    }

    public Object query(RealmQueryCommand query, Realm realm) {
        return query.query(realm);
    }

    public void loadFromService(IAsyncActivity activity, String resource, Class<? extends RealmModel> modelClass,
                                String message, Realm.Transaction.OnSuccess onSuccess, Realm realm) {
        Log.d(TAG, message);
        loadFromService(resource, modelClass, onSuccess, realm);
    }

    /** A failed fetch is logged and reported; onSuccess runs only once the rows are written. */
    public void loadFromService(String resource, Class<? extends RealmModel> modelClass,
                                Realm.Transaction.OnSuccess onSuccess, Realm realm) {
        // Every occurrence is replaced. For example, "{BaseUrl}/users?limit={Limit}" becomes the
        // base URL followed by "/users?limit=1000" while limitUser is 1000.
        String url = resource.replace("{BaseUrl}", OpenItemData.getInstance().getBaseUrl())
                .replace("{Limit}", Integer.toString(limitUser));
        HttpClientHelper.volleyGET(url).subscribe(result -> {
            // A null array without an error is only logged, and onSuccess is not called.
            if (result.Error != null || result.JSONArrayResult == null) {
                Log.e(TAG, "loadFromService " + url + ": " + result.Error);
                if (result.Error != null) Crashlytics.getInstance().recordException(result.Error);
                return;
            }
            // Date fields in the rows are parsed through DateDeserializer.
            Gson gson = DateDeserializer.Register(new GsonBuilder()).create();
            List<RealmModel> rows = new ArrayList<>();
            for (int i = 0; i < result.JSONArrayResult.length(); i++) {
                // Each element is turned back into text and parsed into modelClass. One bad
                // element stops the whole batch before any row is written.
                rows.add(gson.fromJson(result.JSONArrayResult.get(i).toString(), modelClass));
            }
            // A null or closed realm is replaced by a default instance opened here and closed
            // after the write. A realm passed in open is left open.
            Realm target = realm == null || realm.isClosed() ? Realm.getDefaultInstance() : realm;
            // copyToRealmOrUpdate needs a primary key on modelClass. A row replaces the stored row
            // with the same key, and the batch commits as one transaction.
            target.executeTransaction(r -> r.copyToRealmOrUpdate(rows));
            if (target != realm) target.close();
            // Runs only after the commit, and after any realm opened here has been closed.
            if (onSuccess != null) onSuccess.onSuccess();
        }, error -> Log.e(TAG, "loadFromService " + url, error));
    }

    public int getStartUsers() { return startUsers; }
    public void setStartUsers(int startUsers) { this.startUsers = startUsers; }
    public int getTotalUsers() { return totalUsers; }
    public void setTotalUsers(int totalUsers) { this.totalUsers = totalUsers; }
    public int getLimitUser() { return limitUser; }
    public void setGetUsersHeaders(boolean getUsersHeaders) { this.getUsersHeaders = getUsersHeaders; }

    /** The start of the current paged user load; set on first read after a reset. */
    public Date getInitialUserTime() {
        if (initialUserTime == null) initialUserTime = new Date();
        return initialUserTime;
    }
    public void setInitialUserTime(Date initialUserTime) { this.initialUserTime = initialUserTime; }
    public Date getLastUserEditDateFromHeader() { return lastUserEditDateFromHeader; }
    public void setLastUserEditDateFromHeader(Date date) { this.lastUserEditDateFromHeader = date; }
}
