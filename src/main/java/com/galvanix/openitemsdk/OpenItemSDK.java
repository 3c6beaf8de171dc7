/*
 * The host app hands in a ContextProvider and a sign-out callback through with(), and later calls
 * pull their Context, main Activity and location back through that provider. Setting a context
 * also initializes Realm and installs an encrypted default configuration, whose file name is built
 * from the stored clientConfigKey and REALM_DB_VERSION; a second, unencrypted configuration holds
 * an upload transaction log. Background tasks scan the storage directory, convert WAV recordings,
 * filter files, upload each one as a multipart request, log each state change to Realm and delete
 * files the server reply marks as accepted. Other helpers dump and clear logcat, empty a storage
 * subfolder, restart the app through an alarm and check whether a service is running. Most state
 * lives in static fields, so the ContextProvider must be registered before any helper that reads
 * the context or the activity.
 */
package com.galvanix.openitemsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.DeadObjectException;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.galvanix.openitemsdk.config.AppPreferences;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.CryptoHelper;
import com.galvanix.openitemsdk.helpers.Logger;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.communication.RealmHelper;
import com.galvanix.openitemsdk.helpers.communication.TransactionContract;
import com.galvanix.openitemsdk.helpers.http.HttpMultipartRequestHelper;
import com.galvanix.openitemsdk.ivr.AudioProcessHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.storage.StorageManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class OpenItemSDK {
    /**
     * Part of both Realm file names, e.g. "openitem_87_encrypted.realm", so changing it points the
     * SDK at new files and leaves files under the old name unread.
     */
    public static final int REALM_DB_VERSION = 87;
    public static final String TAG = "OpenItemSDK";
    /**
     * Request codes for activity results; every value in both groups is distinct, so a result can
     * be matched back to the request that started it.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO_IDENTITY=15000;
    public static final int REQUEST_CODE_TAKE_PHOTO_VEHICLE =15001;
    public static final int REQUEST_CODE_BARCODE_GENERIC =15002;
    public static final int REQUEST_CODE_SELECT_CUSTOMER =15003;
    public static final int REQUEST_CODE_TAKE_PHOTO_ASSET =15004;
    public static final int REQUEST_CODE_SELECT_TRANSPORTER =15005;
    public static final int REQUEST_CODE_SELECT_LOAD =15006;
    public static final int REQUEST_CODE_SHOW_SUMMARY =15007;
    public static final int REQUEST_CODE_TAKE_PHOTO_TRAILER =15008;
    public static final int REQUEST_CODE_SELECT_LOOKUP_ITEM =15009;
    public static final int REQUEST_CODE_SCAN_ASSET =15010;
    public static final int REQUEST_CODE_SELECT_RESIDENCE =14205;
    public static final int REQUEST_CODE_SCAN_VEHICLE=14202;
    public static final int REQUEST_CODE_SCAN_DRIVERS =14203;
    public static final int REQUEST_CODE_OPEN_GATE=14204;
    public static final int REQUEST_CODE_PIN_ENTRY =14201;
    public static final int REQUEST_CODE_SCAN_GATE =14206;
    public static final int REQUEST_CODE_SCAN_PIN =14207;
    public static final int REQUEST_CODE_PERMISSION_WRITE_STORAGE=176;
    public static final int REQUEST_CODE_DEVICE_ADMIN=12;
    /**
     * Prints up to six fraction digits and no trailing zeros, e.g. 12.3456789 becomes "12.345679"
     * and 12.5 becomes "12.5"; the instance is shared by all callers.
     */
    public static DecimalFormat latlngDecimalFormat = new DecimalFormat("###.######");
    /**
     * Static and null until with() or setCallback() runs; signOut() calls it directly.
     */
    public static OpenItemCallback callback;
    public static ContextProvider contextProvider;
    private static OpenItemSDK instance;
    private static Location lastLocation;
    /**
     * Weak reference, so the SDK does not keep a Context alive; getContext() replaces it on each
     * call, and both Realm configuration builders need it set and still reachable.
     */
    public static WeakReference<Context> context;
    private ComponentName mAdminName;
    private DevicePolicyManager mDPM;
    /**
     * Filled only by getMainActivity(); restartApp() reads it, so getMainActivity() must have
     * returned an Activity before a restart.
     */
    private static WeakReference<Activity> activity;

    /**
     * Lazily creates the single instance on the first call; its setters write static fields, so
     * every caller sees the same provider, callback and context.
     */
    public static OpenItemSDK getInstance(){
        if(instance==null){
            instance=new OpenItemSDK();
        }
        return instance;
    }

    /**
     * Host-supplied source of a Context, the main Activity and the current Location; the SDK asks
     * it again on each getContext(), getMainActivity() and getLocation() call instead of keeping
     * the results.
     */
    public interface ContextProvider {
        Context onContextRequired();
        Activity onMainActivityRequired();
        Location onLocationRequired();
    }
    public interface OpenItemCallback {
        void onSignOut();
    }

    /**
     * Order matters: the provider is set first, and that immediately asks it for a Context and
     * initializes Realm, so the provider must already be able to return a Context when with() is
     * called. A null argument is only logged and leaves any earlier value in place.
     */
    public static void with(ContextProvider contextProvider, OpenItemCallback _callback ){
        OpenItemSDK.getInstance().setContextProvider(contextProvider);
        OpenItemSDK.getInstance().setCallback(_callback);
    }

    public void setCallback(OpenItemCallback _callback) {
        // A null callback keeps the previous one, so signOut() keeps calling it, or fails with a
        // NullPointerException if none was ever set.
        if(_callback!=null){
            callback =_callback;
        }else{
            Crashlytics.getInstance().log(6,TAG,"[setCallback] Callback is invalid or null.");
        }
    }

    public void setContextProvider(ContextProvider _contextProvider) {
        if(_contextProvider!=null){
            contextProvider =_contextProvider;
            // The Context is fetched and applied right away, so Realm is ready as soon as a
            // provider is registered.
            Context context1= contextProvider.onContextRequired();
            setContext(context1);
        }else{
            Crashlytics.getInstance().log(6,TAG,"[setContextProvider] Context provider is invalid or null.");
        }
    }

    public void setContext(Context _context){
        if(_context!=null){
            // The weak reference has to be stored before the configuration is built, because
            // getDefaultRealmConfiguration() reads context.get() for preferences and the
            // encryption key.
            context =new WeakReference<>(_context);
            try {
                    // Runs on every setContext() call, and getContext() calls setContext() each
                    // time, so Realm init and the default configuration are redone on each context
                    // lookup. A null configuration from an internal exception is rejected by
                    // setDefaultConfiguration, and that exception is only recorded here.
                    Realm.init(_context);
                    Realm.setDefaultConfiguration(getDefaultRealmConfiguration());
                Crashlytics.getInstance().log(Log.DEBUG,TAG,"[setContext] Context set: "+_context.toString());
            } catch (Exception e) {
                String msg="[setContext] Exception Initializing Realm Context: "+e.getMessage();
                Crashlytics.getInstance().recordException(TAG,msg,e);
            }
        }else{
            Crashlytics.getInstance().log(6,TAG,"[setContext] Context is invalid or null.");
        }
    }

    /**
     * Builds the unencrypted Realm that holds the upload transaction log, named
     * "<clientConfigKey>_transaction_log_<version>.realm", with "openitem" as the key when none is
     * stored, e.g. "openitem_transaction_log_87.realm"; context must hold a live Context.
     */
    public static RealmConfiguration getRealmTransactionConfiguration(){
        String realmName;
        AppPreferences.getInstance(context.get());
        RealmConfiguration.Builder builder;
            String dir= StorageManager.getInstance().getVerboseStorageDirectory(context.get());
            String clientConfigKey= context.get()
                    .getSharedPreferences("AppPreferences", Activity.MODE_PRIVATE)
                    .getString("clientConfigKey", "openitem");
            realmName=clientConfigKey+"_transaction_log_"+REALM_DB_VERSION+".realm";
            // This first builder uses the library's default directory and stays in use only if
            // creating the verbose storage folder throws.
            builder = new RealmConfiguration.Builder()
                    .name(realmName)
                    .allowWritesOnUiThread(true);
            try{
                File realmFolder = new File(dir);
                if (!realmFolder.exists()) realmFolder.mkdirs();
                // Replaces the builder so the file lives in the verbose storage directory, which
                // is created on demand.
                builder = new RealmConfiguration.Builder()
                        .directory(realmFolder)
                        .allowWritesOnUiThread(true)
                        .name(realmName);
            }
            catch (Exception e){
                String msg="[getRealmTransactionConfiguration] Exception: "+e.getMessage();
                Crashlytics.getInstance().recordException(TAG,msg,e);
            }
            return builder.build();
        }

    /**
     * Builds the encrypted main Realm. Unlike the transaction log, it deletes the file whenever
     * the schema needs a migration, so its data does not survive a schema change. Returns null
     * when anything in the try block throws, and setContext passes that result straight on.
     */
    public static RealmConfiguration getDefaultRealmConfiguration(){
        RealmConfiguration.Builder builder;
        RealmConfiguration config=null;
        String clientConfigKey= context.get()
                .getSharedPreferences("AppPreferences", Activity.MODE_PRIVATE)
                .getString("clientConfigKey", "openitem");
        // With no stored key this gives "openitem_87_encrypted.realm".
        String realmName=clientConfigKey+"_"+REALM_DB_VERSION+"_encrypted.realm";
        // The same key has to come back on every launch, or Realm cannot open the existing
        // encrypted file.
        byte[] realmKey= CryptoHelper.getRealmEncryptionKey(context.get());
        builder = new RealmConfiguration.Builder()
                .name(realmName)
                .allowWritesOnUiThread(true)
                .deleteRealmIfMigrationNeeded()
                .encryptionKey(realmKey);

        try{
            AppPreferences.getInstance(context.get());
            // The file moves to the dedicated Realm storage directory only on the "C4000" model
            // with access events enabled; on every other device it stays in the library's default
            // directory.
            if(OpenItemData.getInstance().hasAccessEvents() && BuildHelper.getDeviceModel().equals("C4000")) {
                String dir = StorageManager.getInstance().getRealmStorageDirectory(context.get());
                File realmFolder = new File(dir);
                if (!realmFolder.exists()) realmFolder.mkdirs();
                // The chained calls re-apply the name, UI-thread writes, migration deletion and
                // key, so the only real change is the added directory.
                builder = builder
                        .directory(realmFolder)
                        .name(realmName)
                        .allowWritesOnUiThread(true)
                        .deleteRealmIfMigrationNeeded()
                        .encryptionKey(realmKey);
            }
            config=builder.build();
        }
        catch (Exception e){
            String msg="[getDefaultRealmConfiguration] Exception: "+e.getMessage();
            Crashlytics.getInstance().recordException(TAG,msg,e);
        }
        return config;
    }

    /**
     * Asks the provider afresh on each call and passes the result to setContext(), which
     * reinitializes Realm. Returns null when no provider was registered, and callers such as
     * restartApp() and uploadFile() use the result without a null check.
     */
    public static Context getContext(){
        Context context=null;
        if(contextProvider!=null){
            context=contextProvider.onContextRequired();
            getInstance().setContext(context);
        }
        return context;
    }

    /**
     * Needs a registered provider. A non-null Activity is also cached in the weak activity field
     * for restartApp(); a null one is logged and the earlier cached reference is kept.
     */
    public static Activity getMainActivity(){
        Activity activity=contextProvider.onMainActivityRequired();
        if(activity==null){
            Logger.e(TAG,"Activity is invalid or null.");
        }else{
            OpenItemSDK.activity=new WeakReference<>(activity);
        }
        return activity;
    }

    /**
     * Returns the last location passed to setLocation(). When none is stored, a location at
     * latitude and longitude 0.0 is created and cached, so later calls return that same object
     * until setLocation() replaces it.
     */
    public static Location getLocationFromSelf() {
        if(lastLocation==null){
            lastLocation=new Location("");
            lastLocation.setLatitude(0.0d);
            lastLocation.setLongitude(0.0d);
        }
        return lastLocation;
    }

    /**
     * Passing null makes the next getLocationFromSelf() call create the 0,0 placeholder again.
     */
    public static void setLocation(Location location){
        lastLocation=location;
    }

    /**
     * Case-insensitive substring tests over the whole path, checked in order. "temp" anywhere
     * rejects the file, even in a folder name, so "/data/Temp/a.jpg" is skipped. Any path
     * containing "wav" is then allowed only for development testers. Every other path is allowed
     * unless it contains "validation.txt".
     */
    private static boolean shouldUploadFile(String path) {
        if(path.toLowerCase().contains("temp")) return false;
        if(path.toLowerCase().contains("wav")) return OpenItemData.getInstance().isDevelopmentTester();
        return !path.toLowerCase().contains("validation.txt");
    }

    /**
     * Uploads one file as the multipart field "UploadedFile" to "<baseUrl>Files/UploadJSON", with
     * device and member details in the query string, and records its states in the default Realm
     * through RealmHelper. Returns the server response, "Error " plus the message when an
     * exception is thrown, or a skip message for paths shouldUploadFile() rejects.
     */
    private static String uploadFile(String filePath,String description) {
        HttpMultipartRequestHelper helper = new HttpMultipartRequestHelper();
        Realm realm = Realm.getDefaultInstance();

        String response="";
        try {
            if(!shouldUploadFile(filePath)) return "Skipped invalid or disallowed file.";

            boolean success = false;

            // The push token is optional: it is added as "&PushToken=..." only when non-empty, and
            // any failure while reading it just leaves the parameter out.
            String pushToken="";
            try {
                pushToken=OpenItemData.getInstance().getPushToken();
                if(pushToken!=null && !pushToken.isEmpty()){
                    pushToken="&PushToken="+pushToken;
                }else{
                    pushToken="";
                }
            }
            catch (Exception e){
                Crashlytics.getInstance().log(6,TAG,"[uploadFile] Failed to attached push token to upload request: "+e.getMessage());
            }

            // Placeholders {0} and {1} join the endpoint and "?", so the first parameter follows
            // the question mark directly. Device model, OS details and manufacturer are
            // URL-encoded as UTF-8, and the member number fills both supervisorNumber and
            // username.
            String fileUpload = MessageFormat.format("{0}{1}&deviceModel={2}&deviceOS=Android,{3}&deviceAppVersion={4}"
                            + "&mobileBundleIdentifier={5}&supervisorNumber={6}"
                            + "&deviceManufacturer={7}&username={8}"
                            + "&description={9}{10}",
                    OpenItemData.getInstance().getBaseUrl() + "Files/UploadJSON",
                    "?",
                    URLEncoder.encode(BuildHelper.getDeviceModel(), "UTF-8"),                      // deviceModel
                    URLEncoder.encode(BuildHelper.getDeviceOSDetails(), "UTF-8"), // deviceOS
                    getApplicationVersionName(),                                                // deviceAppVersion
                    getContext().getPackageName(),                                                   // mobileBundleIdentifier
                    OpenItemData.getInstance().getMemberNumber(),                                   // supervisorNumber
                    URLEncoder.encode(BuildHelper.getDeviceManufacturer(), "UTF-8"),               // deviceManufacturer
                    OpenItemData.getInstance().getMemberNumber(),                                    // username
                    description,
                    pushToken
            );

            Crashlytics.getInstance().log(Log.DEBUG,TAG,"[uploadFile] Uploading file: "+fileUpload);

            response = helper.multipartRequest(fileUpload, new HashMap<String, String>(),
                    filePath, "UploadedFile", "application/octet-stream");

            Log.d("UploadFile","UploadFile Result: "+response);
            TransactionContract result;

            // Success is decided by substring matches on the raw response text, not by parsed
            // JSON: return codes 200, 201, 700, 701 and 1, or an "already exists." message, all
            // count, so a duplicate upload still leads to deletion.
            if (response.contains("\"ReturnCode\":200") || response.contains("\"ReturnCode\":201") ||
                    response.contains("\"ReturnCode\":700") || response.contains("\"ReturnCode\":701") ||
                    response.contains("\"ReturnCode\":1") || response.contains("already exists.") ) {
                success = true;
            }

            if (success) {
                // An accepted file goes through UPLOADED, DELETING and then DELETED or
                // ERROR_DELETING in the transaction log, keyed by client config key and the file's
                // base name. When the delete fails, the file stays on disk and a later scan finds
                // it again.
                result = new TransactionContract(OpenItemData.getInstance().getClientConfigKey(), getUUIDFromPath(filePath), filePath, "UPLOADED", response);
                RealmHelper.Log(realm, result);

                File file = new File(filePath);
                result = new TransactionContract(OpenItemData.getInstance().getClientConfigKey(), getUUIDFromPath(filePath), filePath, "DELETING", "");
                RealmHelper.Log(realm, result);

                if(file.delete()){
                    result = new TransactionContract(OpenItemData.getInstance().getClientConfigKey(), getUUIDFromPath(filePath), filePath, "DELETED", "");
                    RealmHelper.Log(realm, result);
                    Crashlytics.getInstance().log(Log.DEBUG,TAG,"[uploadFile] Deleted file after upload: "+filePath);
                }else{
                    result = new TransactionContract(OpenItemData.getInstance().getClientConfigKey(), getUUIDFromPath(filePath), filePath, "ERROR_DELETING", "");
                    RealmHelper.Log(realm, result);
                    Crashlytics.getInstance().recordException(TAG,"[uploadFile] Unable to delete file after upload "+filePath,new Exception("UploadDeletionFailure "+filePath));
                }
            }else{
                // A failed upload keeps the file on disk for a later scan, and the response text
                // is stored with the ERROR_UPLOADING entry.
                result = new TransactionContract(OpenItemData.getInstance().getClientConfigKey(), getUUIDFromPath(filePath), filePath, "ERROR_UPLOADING", response);
                RealmHelper.Log(realm, result);
            }

        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG,"[uploadFile] Exception Uploading File: "+e.getMessage(),e);
            response = "Error " + e.getMessage();

            TransactionContract result = new TransactionContract(OpenItemData.getInstance().getClientConfigKey(), getUUIDFromPath(filePath), filePath, "ERROR_UPLOADING", e.getMessage());
            RealmHelper.Log(realm, result);
        }
        realm.close();
        return response;
    }

    /**
     * Strips everything from the last dot on, e.g. "a1b2.amr" gives "a1b2"; a name without a dot
     * makes lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
     */
    private static String getUUID(String fileName) {
        int index = fileName.lastIndexOf(".");
        return fileName.substring(0, index);
    }

    /**
     * Takes the text after the last "/" and strips its extension, e.g. "/sdcard/app/abc.wav" gives
     * "abc"; with no slash the index is -1, so the whole string is used as the name.
     */
    private static String getUUIDFromPath(String filePath) {
        int index = filePath.lastIndexOf("/");

        String fileName = filePath.substring(index + 1);

        return getUUID(fileName);
    }

    /**
     * Uploads every regular file in the storage directory in the background. Files are filtered,
     * and possibly converted, on the worker thread; the count is published for a toast, and each
     * upload result is returned in order for onPostExecute. The first argument given to execute()
     * becomes the description of every upload.
     */
    public static class UploadRecordingsTask extends
            AsyncTask<String, Integer, String[]> {
        private static final String TAG=UploadRecordingsTask.class.getSimpleName();
        private Context ctx;
        public UploadRecordingsTask(Context ctx) {
            // Keeps only the application context, so the task does not hold on to an Activity.
            this.ctx=ctx.getApplicationContext();
        }

        protected String[] doInBackground(String... filePath) {
            Realm realm = Realm.getDefaultInstance();

            try {

                // Without a client name nothing is scanned and an empty result array is returned.
                if(TextUtils.isEmpty(OpenItemData.getInstance().getClientName())){
                    return new String[]{ };
                }

                String dir= StorageManager.getInstance().getStorageDirectory(ctx);
                Log.d(TAG,"Uploading Files: "+dir);
                File dirObj = new File(dir);
                // Only regular files at the top level are taken; subfolders are not searched.
                File[] files=dirObj.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        if(file.isDirectory()){
                            return false;
                        }
                        return true;
                    }
                });
                // listFiles returns null when the directory is missing or unreadable; that case is
                // treated as an empty folder.
                if(files==null){
                    files=new File[]{};
                }

                ArrayList<File> fileUploads=new ArrayList<>();
                for(File file:files){
                    try{
                        // For users who are not development testers, WAV files are converted to
                        // AMR and the converted path is used from here on. If conversion throws,
                        // the original WAV is kept, and since shouldUploadFile() allows "wav"
                        // paths only for testers, that file is then skipped.
                        if(file.getAbsolutePath().toLowerCase().contains(".wav") && !OpenItemData.getInstance().isDevelopmentTester()){
                            file=new File(AudioProcessHelper.convertWavToAmr(file.getPath()));
                        }
                    }
                    catch (Exception e){
                        Crashlytics.getInstance().log(Log.DEBUG,TAG,"[doInBackground] Failed to convert file: "+file.getAbsolutePath());
                    }
                    boolean shouldUpload=OpenItemSDK.shouldUploadFile(file.getAbsolutePath());
                    //don't upload 0 bytes files
                    if (file.length() == 0) shouldUpload = false;


                    if(shouldUpload){
                        fileUploads.add(file);
                    }
                }

                // results[x] holds the response for fileUploads.get(x), so the indices match the
                // filtered list.
                String[] results = new String[fileUploads.size()];
                Crashlytics.getInstance().log(Log.DEBUG,TAG,"Uploading "+fileUploads.size()+" files from: "+dir);
                publishProgress(fileUploads.size());

                for (int x = 0; x < fileUploads.size(); x++) {
                    Crashlytics.getInstance().log(Log.DEBUG,TAG,"Uploading "+fileUploads.get(x).getAbsolutePath());
                    // An UPLOADING entry is logged before each upload, so the transaction log
                    // shows files whose upload started but never reached a final state.
                    TransactionContract result = new TransactionContract(OpenItemData.getInstance().getClientConfigKey(), getUUID(fileUploads.get(x).getName()), fileUploads.get(x).getAbsolutePath(), "UPLOADING", "");
                    RealmHelper.Log(realm, result);
                    // filePath[0] is read only when at least one file qualifies; calling execute()
                    // with no arguments then throws, and the outer catch turns that into an empty
                    // result.
                    results[x] = uploadFile(fileUploads.get(x).getAbsolutePath(),filePath[0]);
                }
                realm.close();
                return results;
            }catch(Exception e){
                Crashlytics.getInstance().recordException(TAG,"[UploadFilesTask] Failed to Upload Files: "+e.getMessage(),e);
            }
            realm.close();
            return new String[]{ };
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            try{
                // Runs on the UI thread; the toast is shown only to supervisors, and only when at
                // least one file is queued.
                if(OpenItemData.getInstance().getIsSupervisor() && values[0]>0){
                    Toast.makeText(getContext(), "Uploading "+values[0] +" files.", Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e){
                Crashlytics.getInstance().recordException(TAG,"[UploadFilesTask][onProgressUpdate] Failed to Upload Files: "+e.getMessage(),e);
            }
        }

        @Override
        protected void onPostExecute(String[] result) {
            try{
                Crashlytics.getInstance().log(Log.DEBUG,TAG,"[UploadFilesTask][onPostExecute] Received "+result.length+" results.");
                // Same supervisor rule as onProgressUpdate; each response is also written to the
                // debug log with its index.
                if(OpenItemData.getInstance().getIsSupervisor() && result.length>0){
                    Toast.makeText(getContext(), "Done uploading "+result.length +" files.", Toast.LENGTH_SHORT).show();
                }
                for(int i=0; i<result.length; i++){
                    Crashlytics.getInstance().log(Log.DEBUG,TAG,"[UploadFilesTask][onPostExecute] Result "+i+": "+result[i]);
                }
            }
            catch (Exception e){
                Crashlytics.getInstance().recordException(TAG,"[UploadFilesTask][onPostExecute] Error Uploading Files :"+e.getMessage(),e);
            }
        }
    }

        /**
         * Same upload flow as UploadRecordingsTask but without the client-name check, so it scans
         * and uploads even when no client name is set; SaveLogsToFileTask starts it after writing
         * a log dump.
         */
        public static class UploadFilesTask extends
            AsyncTask<String, Integer, String[]> {
        private static final String TAG=UploadFilesTask.class.getSimpleName();
        private final Context mCtx;
        public UploadFilesTask(Context mCtx) {
            this.mCtx=mCtx.getApplicationContext();
        }

        protected String[] doInBackground(String... filePath) {
            Realm realm = Realm.getDefaultInstance();

            try {

                String dir = StorageManager.getInstance().getStorageDirectory(mCtx);
                Log.d(TAG,"Uploading Files: "+dir);
                File dirObj = new File(dir);
                File[] files = dirObj.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        if (file.isDirectory()) return false;
                        return true;
                    }
                });
                if (files == null) {
                    files = new File[]{};
                }
                ArrayList<File> fileUploads = new ArrayList<>();
                for (File file : files) {
                    try {
                        // Same conversion rule: non-testers upload the AMR copy, and a failed
                        // conversion leaves the WAV, which shouldUploadFile() then rejects.
                        if (file.getAbsolutePath().toLowerCase().contains(".wav") && !OpenItemData.getInstance().isDevelopmentTester()) {
                            file = new File(AudioProcessHelper.convertWavToAmr(file.getPath()));
                        }
                    } catch (Exception e) {
                        Crashlytics.getInstance().log(Log.DEBUG, TAG, "[doInBackground] Failed to convert file: " + file.getAbsolutePath());
                    }
                    boolean shouldUpload = OpenItemSDK.shouldUploadFile(file.getAbsolutePath());
                    //don't upload 0 bytes files
                    if (file.length() == 0) shouldUpload = false;

                    if (shouldUpload) {
                        fileUploads.add(file);
                    }
                }
                String[] results = new String[fileUploads.size()];

                Crashlytics.getInstance().log(Log.DEBUG, TAG, "Uploading " + fileUploads.size() + " files from: " + dir);
                publishProgress(fileUploads.size());

                // For each file, UPLOADING is logged first and uploadFile() then writes the final
                // states; results stays aligned with fileUploads.
                for (int x = 0; x < fileUploads.size(); x++) {
                    Crashlytics.getInstance().log(Log.DEBUG, TAG, "Uploading " + fileUploads.get(x).getAbsolutePath());
                    TransactionContract result = new TransactionContract(OpenItemData.getInstance().getClientConfigKey(), getUUID(fileUploads.get(x).getName()), fileUploads.get(x).getAbsolutePath(), "UPLOADING", "");
                    RealmHelper.Log(realm, result);
                    results[x] = uploadFile(fileUploads.get(x).getAbsolutePath(), filePath[0]);
                }
                realm.close();
                return results;
            } catch (Exception e) {
                Crashlytics.getInstance().recordException(TAG, "[UploadFilesTask] Failed to Upload Files: " + e.getMessage(), e);
            }
            realm.close();
            return new String[]{ };
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            try{
                // Shown only to supervisors and only for a non-zero count, matching
                // UploadRecordingsTask.
                if(OpenItemData.getInstance().getIsSupervisor() && values[0]>0){
                    Toast.makeText(getContext(), "Uploading "+values[0] +" files.", Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e){
                Crashlytics.getInstance().recordException(TAG,"[UploadFilesTask][onProgressUpdate] Failed to Upload Files: "+e.getMessage(),e);
            }
        }

        @Override
        protected void onPostExecute(String[] result) {
            try{
                Crashlytics.getInstance().log(Log.DEBUG,TAG,"[UploadFilesTask][onPostExecute] Received "+result.length+" results.");
                if(OpenItemData.getInstance().getIsSupervisor() && result.length>0){
                    Toast.makeText(getContext(), "Done uploading "+result.length +" files.", Toast.LENGTH_SHORT).show();
                }
                for(int i=0; i<result.length; i++){
                    Crashlytics.getInstance().log(Log.DEBUG,TAG,"[UploadFilesTask][onPostExecute] Result "+i+": "+result[i]);
                }
            }
            catch (Exception e){
                Crashlytics.getInstance().recordException(TAG,"[UploadFilesTask][onPostExecute] Error Uploading Files :"+e.getMessage(),e);
            }
        }
    }

    /**
     * Dumps the current logcat buffer into a file under the external storage root, then clears
     * logcat and starts an UploadFilesTask. params[0] is the output file name; the optional
     * params[1] is a recipient phone number that the upload receives as its description.
     */
    public static class SaveLogsToFileTask extends AsyncTask<String, Void, String> {
        private static final String TAG=SaveLogsToFileTask.class.getSimpleName();
        boolean savedFiles=false;
        String recipientPhoneNumber="";

        @Override
        protected String doInBackground(String... params) {

            try {
                // With a single argument this index throws; the exception is recorded and the
                // number stays empty.
                recipientPhoneNumber = params[1];
            } catch (Exception e) {
                Crashlytics.getInstance().recordException(TAG,"[doInBackground] Recipient phone number not available for log saver: "+e.getMessage(),e);
            }

            // The output folder is "/<clientName>" under the external storage root and is created
            // when missing; the file path is that folder plus params[0].
            String fname = "/"+OpenItemData.getInstance().getClientName();
            File file = new File(Environment.getExternalStorageDirectory(), fname);
            if (!file.exists())
                file.mkdirs();
            try {
                String outPutFile = new File(Environment.getExternalStorageDirectory() + fname + "/" + params[0]).getAbsolutePath();
                // "-d" makes logcat print the existing buffer and exit, so the read loop below
                // ends; "-v long" selects the multi-line format with a header for each entry.
                Process process = Runtime.getRuntime().exec("logcat -v long -d");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line = "";
                File outputFile = new File(outPutFile);
                outputFile.createNewFile();
                BufferedWriter bw = new BufferedWriter(new FileWriter(outputFile));
                while ((line = bufferedReader.readLine()) != null) {
                    bw.write(line);
                    bw.newLine();
                }
                bw.flush();
                bw.close();
                bufferedReader.close();
                Crashlytics.getInstance().log(Log.DEBUG,TAG,"Logcat logs saved to " + outPutFile);
            } catch (IOException e) {
                Crashlytics.getInstance().recordException(TAG,"[doInBackground] Unable to Retrieve Logcat Logs: "+e.getMessage(),e);
            }
            savedFiles=true;
            return null;
        }

        /**
         * Clearing logcat after a dump keeps the next dump from repeating the same lines. The
         * upload starts only when a Context is available and scans the SDK storage directory
         * through StorageManager, while the toast is shown either way.
         */
        protected void onPostExecute(String result) {
            if (savedFiles){
                OpenItemSDK.clearLogcat();
                if(OpenItemSDK.getContext()!=null) {
                    new UploadFilesTask(OpenItemSDK.getContext()).execute(recipientPhoneNumber);
                }
                Toast.makeText(OpenItemSDK.getContext(), "Saved logs to file.", Toast.LENGTH_SHORT).show();
            }
            else{
                Toast.makeText(OpenItemSDK.getContext(), "Failed to save logs to file.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Delegates to the host callback set through with() or setCallback(); nothing inside the SDK
     * is cleared here.
     */
    public void signOut(){
        callback.onSignOut();
    }

    /**
     * "logcat -c" empties the log buffer; the process is started but not waited on.
     */
    public static void clearLogcat() {
        try {
            Runtime.getRuntime().exec("logcat -c");
        } catch (IOException e) {
            Crashlytics.getInstance().recordException(TAG,"[clearLogcat] Unable to Clear Logcat Logs: "+e.getMessage(),e);
        }
    }

    /**
     * Reads the versionName of the host package. Returns "Not found" when there is no Context, no
     * package info or any exception, and a DeadObjectException is dropped without a report.
     */
    public static String getApplicationVersionName(){
        try {
            Context context=getContext();
            if (context==null) return "Not found";
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if(pInfo==null) return "Not found";
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.getInstance().recordException(TAG,"[getApplicationVersionName] NameNotFoundException: "+e.getMessage(),e);
        }
        catch (Exception e) {
            if(!(e instanceof DeadObjectException)){
                Crashlytics.getInstance().recordException(TAG,"[getApplicationVersionName] Exception: "+e,e);
            }
        }
        return "Not found";
    }

    /**
     * Deletes the entries of the storage subfolder named by the first argument; like
     * UploadRecordingsTask, it returns early when no client name is set.
     */
    public static class DeleteFilesTask extends
            AsyncTask<String, Integer, String[]> {
        private static final String TAG="DeleteFilesTask";
        private Context mCtx;
        public DeleteFilesTask(Context context) {
            // The application context is taken only when the given context is neither null nor
            // finishing; otherwise mCtx stays null and is passed to StorageManager as it is.
            if(!UIHelper.isFinishingOrNull(context)){
                mCtx=context.getApplicationContext();
            }
        }

        protected String[] doInBackground(String... fileNames) {

            try {

                if(TextUtils.isEmpty(OpenItemData.getInstance().getClientName())){
                    return new String[]{ };
                }

                String dir= StorageManager.getInstance().getStorageDirectory(mCtx,""+fileNames[0]);
                File dirObj = new File(dir);
                // Unlike the upload tasks, this lists subfolders too; File.delete() fails on a
                // non-empty folder, and that failure is only logged as a warning.
                File[] files=dirObj.listFiles();
                if(files==null){
                    files=new File[]{};
                }

                // Sized to the entry count, with its elements left null; onPostExecute reads only
                // its length.
                String[] results = new String[files.length];
                Crashlytics.getInstance().log(Log.DEBUG,TAG,"[doInBackground] Deleting "+files.length+" files from: "+dir);
                publishProgress(files.length);

                for (int x = 0; x < files.length; x++) {
                    String file = files[x].getAbsolutePath();
                    Crashlytics.getInstance().log(Log.DEBUG,TAG,"[doInBackground] Deleting "+file);
                    if(new File(file).delete()){
                        Crashlytics.getInstance().log(Log.DEBUG,TAG,"[doInBackground] File Deleted: "+file);
                    }else{
                        Crashlytics.getInstance().log(Log.WARN,TAG,"[doInBackground] Failed Deleting File: "+file);
                    }
                }
                return results;
            }catch(Exception e){
                Crashlytics.getInstance().recordException(TAG,"[doInBackground] Unable to Delete Files: "+e.getMessage(),e);
            }

            return new String[]{ };
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String[] result) {
            Crashlytics.getInstance().log(Log.DEBUG,TAG,"[onPostExecute] Received "+result.length+" results.");
        }
    }

    /**
     * Schedules the launch intent of the host package to fire about 100 ms later through
     * AlarmManager, then ends the process with System.exit(0), so the alarm relaunches the app. It
     * needs a registered provider and an Activity cached by an earlier getMainActivity() call.
     */
    public static void restartApp(){
        Context mContext=getContext();
        String packageName = mContext.getApplicationContext().getPackageName();
        Intent restartIntent = mContext.getPackageManager()
                .getLaunchIntentForPackage(packageName);
        PendingIntent restartIntent1= PendingIntent.getActivity(activity.get(), 123456, restartIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // On API 31 and later the PendingIntent is rebuilt with FLAG_IMMUTABLE; both versions use
        // the same request code, and FLAG_CANCEL_CURRENT drops any earlier pending intent with
        // that code.
        if(BuildHelper.getSDKVersion()>=31){
            restartIntent1= PendingIntent.getActivity(activity.get(), 123456, restartIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        AlarmManager mgr = (AlarmManager)activity.get().getSystemService(Context.ALARM_SERVICE);
        if(mgr!=null) {
            // RTC uses wall-clock time and does not wake the device, so the relaunch fires at the
            // first moment the device is awake after the delay.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis()+100, restartIntent1);
        }
        System.exit(0);
    }

    /**
     * An instance method, unlike most helpers here; it asks the provider each time and needs one
     * to be registered.
     */
    public Location getLocation() {
        return contextProvider.onLocationRequired();
    }

    /**
     * Compares the fully qualified class name with each running service that ActivityManager
     * lists. Returns false when there is no main Activity, no ActivityManager or any exception.
     * getRunningServices is deprecated, and on recent Android versions it reports only the
     * caller's own services.
     */
    public static boolean isMyServiceRunning(final Class<?> serviceClass) {
        try {
            Activity activity=getMainActivity();
            if(activity!=null) {
                final ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                if(manager==null){
                    return false;
                }
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (serviceClass.getName().equals(service.service.getClassName())) {
                        return true;
                    }
                }
            }
        }
        catch (Exception e){
            Logger.e(TAG,"isMyServiceRunning",e);
        }
        return false;
    }
}
