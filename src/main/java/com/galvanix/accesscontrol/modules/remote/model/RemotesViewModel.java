/*
 * Carries one-way signals between the Remotes tab's fragments through LiveData. Each pair is a
 * setter that posts a value and a getter that exposes it as read-only LiveData. Trigger requests,
 * results, errors, authentication failures, location updates, permission requests and refreshes
 * are wrapped in a new Event each time. Filter text and hide state are posted as plain values.
 */
package com.galvanix.accesscontrol.modules.remote.model;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteTriggerResult;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;

import io.realm.Realm;

/**
 * The Remotes tab's shared state, scoped to the activity: each remote's fragment asks here for a
 * trigger, and RemotesFragment runs it and reports the outcome back; search, hiding out-of-range
 * remotes, refresh, location and permission requests pass through here too.
 */
public class RemotesViewModel extends ViewModel {
    /**
     * Public and written directly by callers; nothing in this class reads or updates it.
     */
    public Location mLastLocation;

    /**
     * All setters use postValue, so any thread may call them; observers run on the main thread,
     * and several posts made before it runs deliver only the last value.
     */
    private final MutableLiveData<Event<Remote>> mOnTrigger = new MutableLiveData<>();
    private final MutableLiveData<Event<RemoteTriggerResult>> mOnTriggerComplete = new MutableLiveData<>();
    private final MutableLiveData<Event<Throwable>> mOnException = new MutableLiveData<>();
    private final MutableLiveData<Event<Exception>> mOnAuthenticationFailure = new MutableLiveData<>();
    private final MutableLiveData<Event<Location>> mOnLocationUpdate = new MutableLiveData<>();
    private final MutableLiveData<Event<String[]>> mOnPermissionRequest = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> mOnRefresh = new MutableLiveData<>();
    private final MutableLiveData<String> mOnFilter = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mOnHide = new MutableLiveData<>();

    /**
     * Each call wraps the remote in a new Event, so triggering the same remote twice still posts
     * two distinct values.
     */
    public void doTrigger(Remote remote) {
        mOnTrigger.postValue(new Event<>(remote));
    }

    public LiveData<Event<Remote>> onTrigger() {
        return mOnTrigger;
    }

    public void onTriggerComplete(RemoteTriggerResult result) {
        mOnTriggerComplete.postValue(new Event<>(result));
    }

    public LiveData<Event<RemoteTriggerResult>> onTriggerComplete() {
        return mOnTriggerComplete;
    }

    public void onException(Throwable throwable) {
        mOnException.postValue(new Event<>(throwable));
    }

    public LiveData<Event<Throwable>> onException() {
        return mOnException;
    }

    public void onAuthenticationFailure(Exception exception) {
        mOnAuthenticationFailure.postValue(new Event<>(exception));
    }

    public LiveData<Event<Exception>> onAuthenticationFailure() {
        return mOnAuthenticationFailure;
    }

    public void onLocationUpdate(Location location) {
        mOnLocationUpdate.postValue(new Event<>(location));
    }

    public LiveData<Event<Location>> onLocationUpdate() {
        return mOnLocationUpdate;
    }

    public void requestPermission(String... permissions) {
        mOnPermissionRequest.postValue(new Event<>(permissions));
    }

    public LiveData<Event<String[]>> onPermissionRequest() {
        return mOnPermissionRequest;
    }

    public void refresh() {
        mOnRefresh.postValue(new Event<>(true));
    }

    public LiveData<Event<Boolean>> onRefresh() {
        return mOnRefresh;
    }

    public void filter(String filter) {
        mOnFilter.postValue(filter);
    }

    public LiveData<String> onFilter() {
        return mOnFilter;
    }

    public void hide(boolean hide) {
        mOnHide.postValue(hide);
    }

    public LiveData<Boolean> onHide() {
        return mOnHide;
    }

    /** Whether any of the estate's remotes can trigger itself when the phone comes in range. */
    public boolean hasAutoTriggers() {
        // Try-with-resources closes the default Realm before returning, so no query result
        // outlives this call.
        try (Realm realm = Realm.getDefaultInstance()) {
            // Stops at the first contract that is both a BLE checkpoint and auto-triggerable; with
            // no contracts, or none that match, the answer is false.
            for (AccessContracts contract : realm.where(AccessContracts.class).findAll())
                if (contract.isBLECheckPoint() && contract.isAutoTriggerable()) return true;
        }
        return false;
    }
}
