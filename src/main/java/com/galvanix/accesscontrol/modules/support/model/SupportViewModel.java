/*
 * Drives the support ticket list screen. RequestSupportTickets fetches tickets, contacts, a
 * disclaimer and a manual URL from the server. It parses them into a RequestTicketResponse and a
 * list of SupportTicket objects, commits the tickets to Realm through TicketRepository, and only
 * then publishes the response. Results and failures travel as one-shot Events on
 * mOnRequestTickets, each carrying a pair with either a Throwable or the response. The list itself
 * is read back from Realm through getSupportTickets, optionally filtered by the text set with
 * setFilter.
 */
package com.galvanix.accesscontrol.modules.support.model;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.support.repository.TicketRepository;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.SupportTicket;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.utils.Crashlytics;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportViewModel extends ViewModel {

    final static String TAG = "SupportViewModel";

    /**
     * Holds the in-flight request so onCleared can cancel it.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    MutableLiveData<String> mFilterObservable = new MutableLiveData<String>();
    Realm mRealm;
    TicketRepository repository;

    /**
     * The pair carries either an error or a response, with the other side null.
     */
    MutableLiveData<Event<Pair<Throwable, RequestTicketResponse>>> mOnRequestTickets =   new MutableLiveData<Event<Pair<Throwable, RequestTicketResponse>>>();
    /**
     * Carries the number of tickets just committed, emitted after each successful refresh.
     */
    MutableLiveData<Event<Integer>> mOnToggle =   new MutableLiveData<Event<Integer>>();

    public String mDisclaimer;
    public String mManual;

    public SupportViewModel() {
        super();
        mRealm = Realm.getDefaultInstance();
        repository = new TicketRepository(mRealm);
        // Starts with the description stored in AppData; the server's SupportTicketsDescription
        // only reaches the response object, not this field.
        mDisclaimer = AppData.getInstance().getMobileAppSupportDesc();
    }


    public void setFilter(String filter) {
        mFilterObservable.setValue(filter);
    }

    public LiveData<Event<Integer>> onTogglePeakHeight() { return mOnToggle;  }
    /**
     * Delegates to a static repository count rather than to this instance's Realm.
     */
    public int QuerySupportTicketCount() { return TicketRepository.QuerySupportTicketCount();  }
    public void onTogglePeakHeight(int height) {  mOnToggle.setValue(new Event(height));  }

    public LiveData<String> onFilterChange() {
        return mFilterObservable;
    }

    public void RequestSupportTickets(){
        // With no base URL configured nothing is requested and no event is emitted, so observers
        // must not wait for one.
        if(!StringHelper.isNullOrEmpty(AppData.getInstance().getBaseUrl())) {
           disposable.add(TicketRepository.fetchSupportTickets().subscribeWith(new DisposableSingleObserver<HttpResponseResult>() {
                @Override
                public void onSuccess(HttpResponseResult result) {

                    try {
                        if (mRealm != null) {

                            RequestTicketResponse response = new RequestTicketResponse();
                            //Query the Contacts
                            JSONArray contacts = result.JSONObjectResult.getJSONArray("Contacts");

                            response.mContacts = new ArrayList<>();

                            if (contacts != null) {
                                for (int i = 0; i < contacts.length(); i++) {
                                    SupportContact contact = new SupportContact(contacts.getJSONObject(i));
                                    response.mContacts.add(contact);
                                }
                            }

                            // Add the Disclaimer
                            try {
                                // The disclaimer and manual URL are optional: a missing key is
                                // recorded and the response is still sent with that field null.
                                response.mDisclaimer = result.JSONObjectResult.getString("SupportTicketsDescription");
                            } catch (Exception ex) {
                                Crashlytics.getInstance().recordException(ex);
                            }

                            // Add the ManualUrl
                            try{
                                response.mUserManualURL = result.JSONObjectResult.getString("UserManualUrl");
                            }catch (Exception ex){
                                Crashlytics.getInstance().recordException(ex);
                            }

                            //Query the Tickets
                            JSONArray array = result.JSONObjectResult.getJSONArray("Tickets");
                            final List<SupportTicket> _mTicketsData = new ArrayList<>();

                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    JSONObject obj = array.getJSONObject(i);

                                    SupportTicket ticket = new SupportTicket(obj);
                                    _mTicketsData.add(ticket);

                                } catch (JSONException ex) {
                                    Crashlytics.getInstance().recordException(ex);
                                }

                            }

                            // The response is published only after the Realm commit succeeds, so
                            // observers that then read getSupportTickets see the new rows; a
                            // failed commit sends the error instead.
                            TicketRepository.CommitSupportTickets(mRealm, _mTicketsData, value -> {
                                // Observers get a null value first and the response event right
                                // after, so they must accept null.
                                mOnRequestTickets.setValue(null);
                                onRequestTickets(response);
                                // For example, three parsed tickets publish an Event holding 3 on
                                // mOnToggle.
                                onTogglePeakHeight(_mTicketsData.size());
                            }, ex -> onRequestTickets(ex));

                        } else {
                            // Reported as an error event rather than thrown.
                            onRequestTickets(new Exception("Realm NullPointer Exception"));
                        }

                    } catch (Exception ex) {
                        onRequestTickets(ex);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    onRequestTickets(e);

                }
           }));
        }
    }

    public void onRequestTickets(Throwable ex){ mOnRequestTickets.setValue(new Event(new Pair(ex,null)));     }
    public void onRequestTickets(RequestTicketResponse history){
        mOnRequestTickets.setValue(new Event(new Pair(null,history)));
    }

    public MutableLiveData<Event<Pair<Throwable, RequestTicketResponse>>> onRequestTickets() {
        return mOnRequestTickets;
    }

    public RealmResults<SupportTicket> getSupportTickets() {
        return repository.getAllSupportTickets();
    }

    public RealmResults<SupportTicket> getSupportTickets(String filter) {
        return repository.getAllSupportTickets(filter);
    }

    /**
     * Closes the Realm opened in the constructor and disposes the pending request, so a late reply
     * is no longer delivered to the observer.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        if (mRealm != null){
            mRealm.close();
        }

        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
