/*
 * Backs the ticket detail screen. init loads a ticket from Realm and republishes it through
 * mOnInit on every Realm change to it. requestTicketDetails fetches the server details, writes
 * them into that Realm ticket and publishes them on mOnDetails, while postReply sends a reply and
 * reports the outcome on mOnPostReply. init must run first, because the details reply relies on
 * mSupportTicket. mTicketState holds the last known status and mTicketChangedState the one picked
 * on screen; init and each details reply reset both, and onStateChange moves only the latter.
 */
package com.galvanix.accesscontrol.modules.support.model;

import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.modules.support.repository.TicketRepository;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.openitemsdk.helpers.communication.SupportTicket;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.utils.Crashlytics;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.realm.Realm;
import io.realm.RealmChangeListener;

public class TicketDetailViewModel extends ViewModel{

    private final static String TAG = "TicketDetailModel";
    /**
     * Opened as soon as the model is created and closed in onCleared; mSupportTicket and its
     * change listener are bound to this instance.
     */
    public Realm mRealm = Realm.getDefaultInstance();
    private CompositeDisposable mDisposable = new CompositeDisposable();
    public SupportTicket mSupportTicket;


    private MutableLiveData<Event<SupportTicket>> mOnInit = new MutableLiveData<>();
    private MutableLiveData<Event<String>> mOnPostReply = new MutableLiveData<>();
    private MutableLiveData<Event<String>> mOnTicketRefresh = new MutableLiveData<>();
    private MutableLiveData<Event<String>> mOnTicketCommit = new MutableLiveData<>();
    private MutableLiveData<Event<Pair<Throwable,SupportTicketDetails>>> mOnDetails = new MutableLiveData<>();
    private MutableLiveData<Event<String>> mOnStateChange = new MutableLiveData<>();

    public int mStatusID;
    public String mTicketState;
    public String mTicketChangedState;
    public SupportTicketDetails mTicketDetails;


    public void init(String ticketID){

        // A ticket missing from Realm gives null, so no listener is added and observers receive an
        // Event holding null.
        mSupportTicket = TicketRepository.getTicket(mRealm, ticketID);
        if (mSupportTicket != null) {

            mTicketState = mSupportTicket.getState();

            // Both start equal, meaning no pending state change.
            mTicketChangedState = mTicketState;

            // Every later Realm change to this ticket fires the listener again, so observers of
            // onInit can get many events.
            mSupportTicket.addChangeListener(new RealmChangeListener<SupportTicket>() {
                @Override
                public void onChange(SupportTicket supportTicket) {
                    // republish the ticket whenever it changes
                    onInit(supportTicket);
                }
            });
        }

        // publish the ticket, even when none was found
        onInit(mSupportTicket);
    }

    private void onInit(SupportTicket ticket){ mOnInit.setValue(new Event(ticket)); }

    /**
     * Success is reported as an Event with a null message. Failure is reported as an Event with a
     * text: the server error message, "Network Error" for a null result, or the exception message.
     */
    public void postReply(String ticketId, int contactPerson, String photGuid, final String message){

        Log.d("PostReply","Post Reply View Model");

            mDisposable.add(TicketRepository.PostReply(ticketId, contactPerson, photGuid, message).subscribeWith(new DisposableSingleObserver<HttpResponseResult>(){
                @Override
                public void onSuccess(HttpResponseResult result) {

                    Log.d("PostReply","On Success");
                    if (result != null){
                        if (result.Error == null){
                            // A null payload means success, so observers must treat null as the
                            // success case.
                            mOnPostReply.setValue(new Event(null));
                        }else {
                            mOnPostReply.setValue(new Event<>(result.Error.getMessage()));
                        }
                    }else {
                        mOnPostReply.setValue(new Event<>("Network Error"));
                    }
                }

                @Override
                public void onError(Throwable e) {

                    Log.d("PostReply","On Error");
                    mOnPostReply.setValue(new Event<>(e.getMessage()));
                }
            }));
    }
    public LiveData<Event<String>> onPostReply() { return mOnPostReply; }
    public LiveData<Event<SupportTicket>> onInit() { return mOnInit; }

    @Override
    protected void onCleared() {
        super.onCleared();

        if (mRealm != null){
            mRealm.close();
        }

        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    public void requestTicketDetails(String ticketId){
        // Every outcome becomes a pair on mOnDetails, either a null error with details or an error
        // with null details, and a null result becomes a Network Connection Error exception. Only
        // the case where init found no ticket emits nothing.
        mDisposable.add(TicketRepository.RequestTicketDetails(ticketId).subscribeWith(new DisposableSingleObserver<HttpResponseResult>(){
            @Override
            public void onSuccess(HttpResponseResult result) {

                if (result != null){
                    if (result.Error == null){
                        // A reply that arrives once init found no ticket is dropped: mSupportTicket
                        // is then null, and the screen shown has no ticket to fill.
                        if (mSupportTicket == null) return;
                        SupportTicketDetails details = new SupportTicketDetails(result.JSONObjectResult);
                        // The details are written to Realm before they are published, so the
                        // stored ticket is already updated when observers run.
                        TicketRepository.UpdateTicketDetails(mRealm, mSupportTicket.getTicketGUID(), details);
                        // A server reply resets both states to its status name and drops any state
                        // picked with onStateChange before it arrived; picking Closed and then
                        // getting a reply of Open leaves both as Open.
                        mTicketState = details.SupportTicketStatusName;
                        mTicketChangedState = details.SupportTicketStatusName;

                        mOnDetails.setValue(new Event(new Pair(null, details)));
                    }else {
                        mOnDetails.setValue(new Event<>(new Pair(result.Error, null)));
                    }
                }else {
                    Crashlytics.getInstance().log("Failed to Receive a Valid Result.");
                    mOnDetails.setValue(new Event<>(new Pair( new Exception("Network Connection Error"), null)));
                }
            }

            @Override
            public void onError(Throwable ex) {

                mOnDetails.setValue(new Event<>(new Pair( ex, null)));
            }
        }));
    }

    public MutableLiveData<Event<Pair<Throwable,SupportTicketDetails>>> onTicketDetails() { return mOnDetails; }

    /**
     * Records the picked state without touching mTicketState, so the two differ until the next
     * details reply or init.
     */
    public void onStateChange(String state){
        mTicketChangedState = state;

        mOnStateChange.setValue(new Event<>(state));
    }

    public MutableLiveData<Event<String>> onStateChange() { return mOnStateChange; }
}
