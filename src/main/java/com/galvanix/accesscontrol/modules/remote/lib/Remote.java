/*
 * Represents one trigger attempt against an access point. It holds an id, display name and type, a
 * random transaction UUID, free-form extras, a text log, and the RemoteStrategy that does the
 * work. Builder sets fields on one instance and attaches the strategy in build. Trigger records a
 * start time and passes this Remote to the strategy, which returns a Single of
 * RemoteTriggerResult. Without a strategy, or when UIHelper.isFinishingOrNull accepts the context,
 * the Single fails with NullStrategyException.
 */
package com.galvanix.accesscontrol.modules.remote.lib;

import android.content.Context;
import android.util.Log;

import com.galvanix.accesscontrol.modules.remote.lib.exceptions.NullStrategyException;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Remote {
    private static final String TAG = "Remote";
    private AccessContracts mAccessPoint;
    /**
     * Generated once per instance and written to the log on every Trigger call, including calls
     * that end in NullStrategyException.
     */
    private UUID mTransactionID;
    private String mRemoteID;
    private RemoteStrategy mStrategy;
    private AuthenticationRequiredCallback mAuthenticationRequiredCallback;
    /**
     * Collects every message passed to log, one per line, and getStackTrace returns it.
     */
    private StringBuilder mLogger;
    private Map<String, Object> mExtraData;
    private long mTimestamp;

    /**
     * Epoch milliseconds stored by resetRetryDuration. It is 0 until then, so getRetryDuration
     * returns the whole current epoch time before any reset.
     */
    long retryDuration;
    private String mRemoteName;
    private String mRemoteType = "Remote";
    private String mTag = "";
    private String mRemoteTypeIdentifier ="";
    private boolean mAutoTriggerRemote = false;

    public interface AuthenticationRequiredCallback {
        public boolean isAuthRequired();
    }

    protected Remote(String remoteId) {
        mRemoteID = remoteId;
        mLogger = new StringBuilder();
        mExtraData = new HashMap<>();
        mTransactionID = UUID.randomUUID();
    }

    /**
     * The barcode becomes the remote ID and the checkpoint name becomes the display name.
     */
    protected Remote(AccessContracts remoteData) {
        this(remoteData.getBarcode());
        setAccessPoint(remoteData);
        setRemoteName(remoteData.getCheckpointName());
        return;
    }

    public void setStrategy(RemoteStrategy strategy) {
        mStrategy = strategy;
    }

    public void setRemoteName(String remoteName) {
        mRemoteName = remoteName;
    }

    public void setAccessPoint(AccessContracts remoteData) {
        mAccessPoint = remoteData;
    }

    public void setIsAuthenticationRequired(AuthenticationRequiredCallback cb) {
        mAuthenticationRequiredCallback = cb;
        return;
    }

    /**
     * Returns false when no callback is set. Otherwise the callback decides afresh on each call.
     */
    public boolean isAuthenticationRequired() {
        if (mAuthenticationRequiredCallback != null)
            return mAuthenticationRequiredCallback.isAuthRequired();
        return false;
    }

    public void resetRetryDuration() {
        this.retryDuration = System.currentTimeMillis();
    }

    /**
     * Milliseconds since the last reset, for example a reset at 10000 read at 12500 gives 2500.
     */
    public long getRetryDuration() {
        return System.currentTimeMillis() - retryDuration;
    }

    public AccessContracts getAccessPoint() {
        return mAccessPoint;
    }

    public Single<RemoteTriggerResult> Trigger(final Context context) {
        Log.d(TAG, "Do Trigger");
        log("Workitem GUID: " + mTransactionID.toString());
        if (mStrategy != null && !UIHelper.isFinishingOrNull(context)) {
            // Stored before delegating, so getDuration measures from this call. mTimestamp stays 0
            // if no call has reached this line.
            mTimestamp = System.currentTimeMillis();
            log(getRemoteType());
            return mStrategy.doTrigger(context, this);
        } else {
            return Single.error(new NullStrategyException());
        }
    }

    public UUID getTransactionID() {
        return mTransactionID;
    }

    public long getDuration() {
        return System.currentTimeMillis() - mTimestamp;
    }

    public String getRemoteID() {
        return mRemoteID;
    }

    public void log(String message) {
        Log.d("Remote", message);
        mLogger.append(message + "\n");
    }

    /**
     * Returns false both for absent keys and for keys stored with a null value, since HashMap
     * accepts null values.
     */
    public boolean hasExtra(String key) {
        return mExtraData.get(key) != null;
    }

    public Object getExtra(String key) {
        return mExtraData.get(key);
    }


    /**
     * Writes to logcat under the given tag, then again under "Remote" with the tag prefixed. The
     * prefixed line is also appended to the log buffer.
     */
    public void log(String tag, String message) {
        Log.d(tag, message);
        log(tag + ": " + message);
    }

    public void addRemoteTypeIdentifier(String remoteTypeIdentifier){
        log("Remote Type: " + remoteTypeIdentifier);
        mRemoteTypeIdentifier = remoteTypeIdentifier;
    }

    public String getRemoteTypeIdentifier(){
        return mRemoteTypeIdentifier;
    }

    public void addExtra(String key, Object value) {
        mExtraData.put(key, value);
    }

    public Map<String, Object> getExtras() {
        return mExtraData;
    }

    public String getStackTrace() {
        return mLogger.toString();
    }

    public String getRemoteType() {
        return mRemoteType;
    }

    public void setRemoteType(String remoteType) {
        mRemoteType = remoteType;
    }

    /**
     * Returns an empty string instead of null or empty.
     */
    public String getRemoteName() {
        return !StringHelper.isNullOrEmpty(mRemoteName) ? mRemoteName : "";
    }

    public void addTag(String tag) {
        mTag = tag;
    }

    public String getTag() {
        return mTag;
    }

    public boolean isAutoTriggerRemote(){
        return mAutoTriggerRemote;
    }

    public void setAutoTriggerRemote(boolean autoTriggerRemote){
        mAutoTriggerRemote = autoTriggerRemote;
    }


    public String getProgressMessage(){
        return  "Remote Trigger in Progress...";
    }

    public static class Builder {
        protected Remote mInstance;

        public Builder(String remoteID) {
            mInstance = new Remote(remoteID);
        }

        public Builder(AccessContracts remoteEndpoint) {
            mInstance = new Remote(remoteEndpoint);
        }

        public Builder addExtra(String key, Object value) {
            mInstance.addExtra(key, value);
            return this;
        }

        public Builder addTag(String tag) {
            mInstance.addTag(tag);
            return this;
        }

        public Builder setRemoteTypeIdentifer (String remoteTypeIdentifer){
            mInstance.addRemoteTypeIdentifier(remoteTypeIdentifer);
            return  this;
        }

        public Builder setRemoteName(String remoteName) {
            mInstance.setRemoteName(remoteName);
            return this;
        }

        public Builder setRemoteType(String remoteType) {
            mInstance.setRemoteType(remoteType);
            return this;
        }

        public Builder setAutoTriggerRemote(boolean autoTriggerRemote) {
            mInstance.setAutoTriggerRemote(autoTriggerRemote);
            return this;
        }


        /**
         * Attaches the strategy and returns the instance created in the constructor, so later
         * Builder calls still change that same Remote.
         */
        public Remote build(RemoteStrategy strategy) {
            mInstance.setStrategy(strategy);
            return mInstance;
        }
    }
}
