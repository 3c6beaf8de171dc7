/*
 * Backs the Bluetooth remotes screen. List queries go to the injected repository with the current
 * out-of-range setting, and a remote to open passes through two steps. onAuthenticate builds the
 * BLE Remote, holds it as the pending remote and posts it; the screen authenticates the user if
 * needed and reports back through onAuthenticated, which posts the remote to the trigger stream.
 * Only one remote is pending at a time: a new onAuthenticate replaces it and abort drops it.
 * Events use postValue, so these calls may come from background threads.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.ble.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteStrategyFactory;
import com.galvanix.accesscontrol.modules.remote.remotes.ble.repository.IRemoteBleRepository;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;

import io.reactivex.Completable;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;

import java.util.List;

/**
 * The Bluetooth remotes' list and their triggers: a tapped remote, or one that auto triggers when
 * its gate is heard close enough, is built with the BLE strategy at the signal it was heard at and
 * waits for the user's authentication (when required) before it goes to the trigger. An auto
 * trigger starts the cooldown.
 */
public class BleRemoteViewModel extends ViewModel {
    private final IRemoteBleRepository mRepository;
    /**
     * Set by HideRemotes and passed as onlyActive on every later QueryRemotes. It starts false, so
     * all remotes are listed until it is changed.
     */
    private boolean mHideOutOfRange;
    private Remote mPending;

    private final MutableLiveData<Event<Remote>> mOnAuthenticate = new MutableLiveData<>();
    private final MutableLiveData<Event<Remote>> mOnTrigger = new MutableLiveData<>();
    private final MutableLiveData<Event<Throwable>> mOnException = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> mOnScan = new MutableLiveData<>();

    public BleRemoteViewModel(IRemoteBleRepository repository) {
        mRepository = repository;
    }

    public OrderedRealmCollection<AccessContracts> QueryRemotes(Realm db, String filter) {
        return mRepository.RequestRemotes(db, filter, mHideOutOfRange);
    }

    public void HideRemotes(Boolean hide) {
        mHideOutOfRange = hide;
    }

    public List<AccessContracts> getRemote(String name) {
        // A null name is queried as the empty filter.
        return mRepository.RequestRemotes(name == null ? "" : name);
    }

    public Completable EnableRemote(String name, String macAddress, int signalStrength) {
        return mRepository.EnableRemote(name, macAddress, signalStrength);
    }

    public Completable DisableRemotes() {
        return mRepository.DisableRemotes();
    }

    public void onAuthenticate(AccessContracts contract, int signalStrength, boolean autoTrigger) {
        // Writes the heard signal onto the contract before the Remote is built, so the Remote
        // carries the strength the trigger was decided at.
        contract.setRssi(signalStrength);
        Remote remote = new Remote.Builder(contract)
                .setRemoteTypeIdentifer(autoTrigger ? "BleAutoTriggerRemote" : "BleRemote")
                .setRemoteType("Bluetooth")
                .setAutoTriggerRemote(autoTrigger)
                .build(RemoteStrategyFactory.getRemote(RemoteStrategyFactory.REMOTE_TYPE_BLE));
        // an auto trigger runs without the passcode, which the user is not there to give
        remote.setIsAuthenticationRequired(() -> !autoTrigger && AppData.getInstance().getRemoteScanPasscodeMandatory());
        // The cooldown starts when the auto-triggered remote is offered, before any authentication
        // or trigger happens.
        if (autoTrigger)
            AppData.getInstance().setRemoteAutoTriggerCooldown();
        mPending = remote;
        mOnAuthenticate.postValue(new Event<>(remote));
    }

    public LiveData<Event<Remote>> onAuthenticate() {
        return mOnAuthenticate;
    }

    public void onAuthenticated(boolean authenticated) {
        // Takes the pending remote and clears it in one step, so a second report does nothing. A
        // refused authentication, or a remote already dropped by abort, ends with nothing
        // triggered.
        Remote remote = mPending;
        mPending = null;
        if (authenticated && remote != null)
            mOnTrigger.postValue(new Event<>(remote));
    }

    public LiveData<Event<Remote>> onTrigger() {
        return mOnTrigger;
    }

    public void abort() {
        mPending = null;
    }

    public void onScan(boolean scan) {
        // Only a request to scan is posted; false is ignored.
        if (scan) mOnScan.postValue(new Event<>(true));
    }

    public LiveData<Event<Boolean>> onScan() {
        return mOnScan;
    }

    public LiveData<Event<Throwable>> onException() {
        return mOnException;
    }
}
