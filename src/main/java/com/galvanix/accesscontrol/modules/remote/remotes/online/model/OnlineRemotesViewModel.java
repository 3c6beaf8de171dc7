/*
 * Backs the online remotes screen. Lists come from a repository that holds its own Realm. A remote
 * chosen by barcode is looked up, built with the online strategy and held as pending. The screen
 * observes onAuthenticate, asks for the passcode if needed, then calls onAuthenticated, which
 * moves the pending remote to the trigger stream; onException clears the pending remote and
 * reports the error. The repository's Realm is closed when the ViewModel is cleared.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.online.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteStrategyFactory;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.InvalidRemoteException;
import com.galvanix.accesscontrol.modules.remote.remotes.online.repository.RemoteOnlineRepository;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;

import io.reactivex.Single;
import io.realm.OrderedRealmCollection;

import java.lang.ref.WeakReference;

/**
 * The remotes that open through the server: a chosen remote waits for the user's authentication
 * (when the estate asks for the passcode), then goes to the trigger.
 */
public class OnlineRemotesViewModel extends ViewModel {
    /**
     * Owns a Realm opened at construction. Realm instances are thread-confined, so this ViewModel
     * must be used on the thread that created it. Collections it returns become invalid after
     * onCleared.
     */
    private final RemoteOnlineRepository mRepository = new RemoteOnlineRepository();
    private Remote mPending;

    private final MutableLiveData<Event<Remote>> mOnAuthenticate = new MutableLiveData<>();
    private final MutableLiveData<Event<Remote>> mOnTrigger = new MutableLiveData<>();
    private final MutableLiveData<Event<Throwable>> mOnException = new MutableLiveData<>();

    public OrderedRealmCollection<AccessContracts> requestRemotes(String filter) {
        return mRepository.RequestRemotes(filter);
    }

    /**
     * Checks connectivity only when the Single is subscribed. A context that has already been
     * collected counts as offline.
     */
    public Single<Boolean> isInternetConnected(WeakReference<Context> context) {
        return Single.fromCallable(() -> {
            Context ctx = context.get();
            if (ctx == null) return false;
            NetworkInfo network = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return network != null && network.isConnected();
        });
    }

    public void onAuthenticate(String barcode) {
        // An unknown barcode reports InvalidRemoteException through onException, which also clears
        // any remote already pending.
        AccessContracts contract = mRepository.findRemote(barcode);
        if (contract == null) {
            onException(new InvalidRemoteException());
            return;
        }
        mPending = new Remote.Builder(contract)
                .setRemoteTypeIdentifer("OnlineRemote")
                .setRemoteType("Online")
                .build(RemoteStrategyFactory.getRemote(RemoteStrategyFactory.REMOTE_TYPE_ONLINE));
        mOnAuthenticate.setValue(new Event<>(mPending));
    }

    public LiveData<Event<Remote>> onAuthenticate() {
        return mOnAuthenticate;
    }

    public void onAuthenticated() {
        // Posts the pending remote at most once and then clears it. With nothing pending, this
        // does nothing.
        if (mPending != null) mOnTrigger.setValue(new Event<>(mPending));
        mPending = null;
    }

    public LiveData<Event<Remote>> onTrigger() {
        return mOnTrigger;
    }

    public void onException(Throwable throwable) {
        mPending = null;
        mOnException.setValue(new Event<>(throwable));
    }

    public LiveData<Event<Throwable>> onException() {
        return mOnException;
    }

    @Override
    protected void onCleared() {
        mRepository.close();
    }
}
