/*
 * Holds the state of a screen for choosing past visitors to make into regulars.
 * requestPossibleRegulars has the repository refresh the Realm copy from the server, then reports
 * how many visitors are stored. onSearch and queryPossibleRegulars read that copy through this
 * model's own Realm instance, and addRegular sends one visitor's identifier through the
 * repository. Results come back as LiveData events on the main thread, and onCleared releases the
 * subscriptions, the repository and the Realm.
 */
package com.galvanix.accesscontrol.modules.visitors.model;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.modules.regulars.data.PossibleRegularVisitorsRepository;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The member's past visitors who may become regulars: fetched from the server into Realm,
 * searched there, and added as regulars.
 */
public class AddPossibleViewModel extends ViewModel {

    /**
     * Opened when the model is created and closed in onCleared. Realm instances are tied to their
     * thread, so results are switched to the main thread before they query it.
     */
    private final Realm mRealm = Realm.getDefaultInstance();
    private final PossibleRegularVisitorsRepository mRepository = new PossibleRegularVisitorsRepository();
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /** The failure of a refresh (first) or the number of past visitors it brought (second). */
    private final MutableLiveData<Event<Pair<Throwable, Integer>>> mOnRefresh = new MutableLiveData<>();
    /**
     * Carries live RealmResults, which update themselves as the stored visitors change.
     */
    private final MutableLiveData<Event<RealmResults<PossibleRegularContract>>> mOnSearch = new MutableLiveData<>();
    /** No throwable: the visitor was added. */
    private final MutableLiveData<Event<Throwable>> mOnAddRegular = new MutableLiveData<>();

    public LiveData<Event<Pair<Throwable, Integer>>> onRefresh() { return mOnRefresh; }
    public LiveData<Event<RealmResults<PossibleRegularContract>>> onSearch() { return mOnSearch; }
    public LiveData<Event<Throwable>> onAddRegular() { return mOnAddRegular; }

    public RealmResults<PossibleRegularContract> queryPossibleRegulars(String text) {
        // Null or empty text lists every stored visitor, sorted by name. The refresh count is made
        // this way, by querying with "" and counting the rows.
        if (StringHelper.isNullOrEmpty(text)) {
            return mRealm.where(PossibleRegularContract.class).sort("VisitorName", Sort.ASCENDING).findAll();
        }
        // Otherwise a row matches when the text appears anywhere in the name, contact number or
        // identifier, ignoring case. For example, "082" matches a contact number of "0821234567".
        return mRealm.where(PossibleRegularContract.class)
                .beginGroup()
                .contains("VisitorName", text, Case.INSENSITIVE)
                .or().contains("ContactNumber", text, Case.INSENSITIVE)
                .or().contains("PersonIdentifier", text, Case.INSENSITIVE)
                .endGroup()
                .sort("VisitorName", Sort.ASCENDING)
                .findAll();
    }

    public void onSearch(String text) {
        mOnSearch.setValue(new Event<>(queryPossibleRegulars(text)));
    }

    public void requestPossibleRegulars() {
        // observeOn puts both outcomes on the main thread, which setValue and the query on mRealm
        // both need.
        mDisposables.add(mRepository.refresh(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> mOnRefresh.setValue(new Event<>(new Pair<>(null, queryPossibleRegulars("").size()))),
                        e -> mOnRefresh.setValue(new Event<>(new Pair<>(e, null)))));
    }

    public void addRegular(PossibleRegularContract regular) {
        mDisposables.add(mRepository.addRegular(regular.realmGet$PersonIdentifier())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> mOnAddRegular.setValue(new Event<>(null)),
                        e -> mOnAddRegular.setValue(new Event<>(e))));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Subscriptions are disposed before the Realm is closed, so no pending callback queries a
        // closed instance.
        mDisposables.dispose();
        mRepository.dispose();
        mRealm.close();
    }
}
