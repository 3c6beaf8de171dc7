package com.galvanix.accesscontrol.modules.inbox.model;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.modules.inbox.api.delete_messages.DeleteMessages;
import com.galvanix.accesscontrol.modules.inbox.api.request_message.RequestMessage;
import com.galvanix.accesscontrol.utils.NetworkResponse;
import com.galvanix.openitemsdk.helpers.communication.InboxMessage;
import com.galvanix.openitemsdk.utils.Crashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collections;

/**
 * One inbox message for the message screen: fetched from the server into Realm, observed from
 * Realm, deleted from both. The subscriptions it starts are handed to the screen through
 * getDisposeable, so that they end with it.
 */
public class MessageViewModel extends ViewModel {
    private static final String TAG = "MessageViewModel";

    /**
     * Closed in onCleared; the results come back to it on the main thread through observeOn.
     */
    private final Realm mRealm = Realm.getDefaultInstance();
    private final MutableLiveData<Disposable> mDisposable = new MutableLiveData<>();

    public LiveData<Disposable> getDisposeable() {
        return mDisposable;
    }

    /**
     * Asks the server for the message and stores it; the answer tells only whether that worked,
     * the message itself reaches the screen through getMessage.
     */
    public LiveData<NetworkResponse> fetchMessage(String messageGuid) {
        MutableLiveData<NetworkResponse> response = new MutableLiveData<>();
        // Each call posts its own subscription; an earlier one is no longer held here.
        mDisposable.setValue(new RequestMessage(null).request(messageGuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getMessage() != null) {
                        mRealm.executeTransaction(realm -> realm.copyToRealmOrUpdate(result.getMessage()));
                        // A null throwable marks success; the cast picks the Throwable
                        // constructor.
                        response.setValue(new NetworkResponse((Throwable) null));
                    } else {
                        // No message in the result: its exception becomes the error.
                        response.setValue(new NetworkResponse(result.getException()));
                    }
                }, error -> response.setValue(new NetworkResponse(error))));
        return response;
    }

    /** The stored message, again whenever it changes. */
    public LiveData<InboxMessage> getMessage(String messageGuid) {
        MutableLiveData<InboxMessage> message = new MutableLiveData<>();
        RealmResults<InboxMessage> found = mRealm.where(InboxMessage.class)
                .equalTo(InboxMessage.FIELD_MESSAGE_GUID, messageGuid).findAll();
        // toString of the last published message, so change events that leave it looking the same
        // publish nothing.
        String[] shown = {null};
        Runnable publish = () -> {
            // Empty results publish nothing, e.g. before the fetch has stored the message or after
            // it is deleted.
            if (!found.isEmpty() && !found.get(0).toString().equals(shown[0])) {
                shown[0] = found.get(0).toString();
                message.setValue(found.get(0));
            }
        };
        found.addChangeListener((results, changes) -> publish.run());
        // Run once now, so a message already stored shows at once.
        publish.run();
        return message;
    }

    /**
     * Takes the message off the inbox at once and asks the server to delete it; the stored record
     * goes when the server agrees, and comes back when it doesn't.
     *
     * @return false when there is no such message.
     */
    public boolean deleteMessage(String messageGuid) {
        InboxMessage message = mRealm.where(InboxMessage.class).equalTo(InboxMessage.FIELD_MESSAGE_GUID, messageGuid).findFirst();
        if (message == null) {
            return false;
        }
        // Marked first so the inbox hides it straight away.
        mRealm.executeTransaction(realm -> message.setMarkedAsDeleted(true));
        // A separate instance, closed by whichever callback runs, so it stays open after onCleared
        // closes mRealm.
        Realm realm = Realm.getDefaultInstance();
        // not handed to the screen: the request outlives the screen that closes on it
        new DeleteMessages(null, null).delete(Collections.singletonList(mRealm.copyFromRealm(message)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Looked up again, since the record may be gone by now.
                    InboxMessage stored = realm.where(InboxMessage.class).equalTo(InboxMessage.FIELD_MESSAGE_GUID, messageGuid).findFirst();
                    if (stored != null) realm.executeTransaction(r -> stored.deleteFromRealm());
                    realm.close();
                }, error -> {
                    Log.d(TAG, "Delete failed: " + error);
                    Crashlytics.getInstance().recordException(error);
                    InboxMessage stored = realm.where(InboxMessage.class).equalTo(InboxMessage.FIELD_MESSAGE_GUID, messageGuid).findFirst();
                    // Unmarked, so it shows in the inbox again.
                    if (stored != null) realm.executeTransaction(r -> stored.setMarkedAsDeleted(false));
                    realm.close();
                });
        return true;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mRealm.close();
    }
}
