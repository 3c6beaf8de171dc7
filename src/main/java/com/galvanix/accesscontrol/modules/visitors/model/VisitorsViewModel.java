package com.galvanix.accesscontrol.modules.visitors.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.openitemsdk.models.RegularVisitorContract;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Searches the regular visitors kept in Realm for the visitors list.
 */
public class VisitorsViewModel extends ViewModel {

    /**
     * One Realm instance lasts for this model's life. The RealmResults it posts are live and stay
     * readable only until onCleared closes it.
     */
    private final Realm mRealm = Realm.getDefaultInstance();
    private final MutableLiveData<Event<RealmResults<RegularVisitorContract>>> mOnSearch = new MutableLiveData<>();

    public LiveData<Event<RealmResults<RegularVisitorContract>>> onSearch() {
        return mOnSearch;
    }

    /** The regulars whose name, number or identifier holds the text; all of them for none. */
    public void onSearch(String text) {
        mOnSearch.setValue(new Event<>(VisitorsRepository.QueryVisitors(mRealm, text)));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mRealm.close();
    }
}
