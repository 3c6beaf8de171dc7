/*
 * Backs the regular visitors list. It searches the regulars repository, removes regulars or their
 * schedules, and adds schedules, posting each outcome to its own LiveData. Construction runs a
 * forced refresh and search with an empty query, and every search refreshes first and then
 * queries, sharing one SearchResultBuilder between the two steps. Remove and add calls work on the
 * result of RealmHelper.copyFromRealm, and their subscriptions are held in one
 * CompositeDisposable, which onCleared disposes along with the running search and the repository.
 */
package com.galvanix.accesscontrol.modules.regulars.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.regulars.data.RegularVisitorsRepository;
import com.galvanix.accesscontrol.modules.regulars.data.interfaces.IRegularVisitorRepository;
import com.galvanix.accesscontrol.modules.regulars.data.model.AddScheduleException;
import com.galvanix.accesscontrol.modules.regulars.data.model.AddScheduleResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RefreshResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveRegularResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveScheduleException;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveScheduleResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.SearchResult;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;
import com.garbezo.openitemcore.lib.utils.RealmHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RegularVisitorsViewModel extends AndroidViewModel {
    private static final String TAG = "RegularsViewModel";
    private IRegularVisitorRepository repository;
    private CompositeDisposable disposables;

    public MutableLiveData<Event<AddScheduleResult>> onAddSchedule;
    public MutableLiveData<SearchResult<RegularVisitorContract>> onSearch;
    public MutableLiveData<Event<RemoveScheduleResult>> onRemoveSchedule;
    public MutableLiveData<Event<RemoveRegularResult>> onRemoveRegular;
    public MutableLiveData<Event<RefreshResult>> onRefresh;

    public String searchQuery = "";
    /**
     * Handle of the current search, cancelled whenever a new search starts or the view model is
     * cleared.
     */
    public Disposable search;
    /**
     * Public map from String to Boolean; onCleared sets it to null, so it must not be read after
     * clearing.
     */
    public Map<String, Boolean> processing = new HashMap<>();
    public RegularVisitorsViewModel(Application application) {
        super(application);
        searchQuery = "";
        repository = new RegularVisitorsRepository();
        disposables = new CompositeDisposable();
        onAddSchedule = new MutableLiveData<>();
        onSearch = new MutableLiveData<>();
        onRemoveSchedule = new MutableLiveData<>();
        onRemoveRegular = new MutableLiveData<>();
        onRefresh = new MutableLiveData<>();
        init();
    }

    private void init() {
        search(searchQuery, true);
    }

    /**
     * Remove the regular visitor if it has no schedule
     */
    public void removeRegular(RegularVisitorContract regularVisitor) {
        RegularVisitorContract reg = RealmHelper.copyFromRealm(regularVisitor);
        String visitorGuid = reg.realmGet$VisitorGuid();
        String personIdentifier = reg.realmGet$PersonIdentifier();
        // No event is posted when the visitor still has a schedule or either identifier is empty,
        // so a regular must lose its schedule before it can be removed here.
        if (reg.realmGet$VisitorSchedule() != null || StringHelper.isNullOrEmpty(visitorGuid) || StringHelper.isNullOrEmpty(personIdentifier)) {
            return;
        }
        // The removal runs on the io scheduler and its outcome is observed on the main thread; a
        // failure is turned into a RemoveRegularResult carrying the visitor GUID.
        disposables.add(
                repository.remove(visitorGuid, personIdentifier)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(removeRegularResult -> onRemoveRegular.postValue(new Event<>(removeRegularResult)),
                                throwable -> onRemoveRegular.postValue(new Event<>(new RemoveRegularResult(visitorGuid, throwable)))
                        )
        );
    }

    /**
     * Remove the schedule of the visitor
     */
    public void removeSchedule (AppData appData, RegularVisitorContract regularVisitor) {
        RegularVisitorContract reg = RealmHelper.copyFromRealm(regularVisitor);
        String visitorGuid = reg.realmGet$VisitorGuid();
        // A missing schedule or an empty schedule GUID posts a RemoveScheduleException with an
        // empty message instead of calling the repository.
        if (reg.realmGet$VisitorSchedule() == null || StringHelper.isNullOrEmpty(reg.realmGet$VisitorSchedule().realmGet$VisitorScheduleGuid())) {
            onRemoveSchedule.postValue(new Event<>(new RemoveScheduleResult(visitorGuid, new RemoveScheduleException())));
            return;
        }
        // Removal is keyed by both the visitor GUID and the schedule GUID; errors become a
        // RemoveScheduleResult for the same visitor.
        disposables.add(
            repository.removeSchedule(visitorGuid, reg.realmGet$VisitorSchedule().realmGet$VisitorScheduleGuid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(removeScheduleResult -> onRemoveSchedule.postValue(new Event<>(removeScheduleResult)),
                            throwable -> onRemoveSchedule.postValue(new Event<>(new RemoveScheduleResult(visitorGuid, throwable)))
                    )
        );
    }

    /**
     * Add the schedule for the visitor
     * @param regularVisitor
     */
    public void addSchedule(AppData appData, RegularVisitorContract regularVisitor) {
        RegularVisitorContract reg = RealmHelper.copyFromRealm(regularVisitor);
        // The member number comes from the appData argument, while the detail-segue flag below is
        // read from the AppData singleton.
        String memberNumber = appData.getMemberNumber();
        String visitorGUID = reg.realmGet$VisitorGuid();
        // If either identifier is missing, the method posts an AddScheduleException with a retry
        // message and stops before any repository call.
        if (StringHelper.isNullOrEmpty(reg.realmGet$PersonIdentifier()) || StringHelper.isNullOrEmpty(memberNumber)) {
            onAddSchedule.postValue(new Event<>(new AddScheduleResult(reg.realmGet$VisitorGuid(), new AddScheduleException("Exception Creating Visitor Schedule. Please try again."))));
            return;
        }
        RegularVisitorScheduleContract schedule = reg.realmGet$VisitorSchedule();
        // Null comments, a null schedule or a null contact number become empty strings, so this
        // branch never passes null for them.
        String comments = schedule != null && reg.realmGet$VisitorSchedule().realmGet$Comments() != null ? reg.realmGet$VisitorSchedule().realmGet$Comments() :"";
        String phonenumber = reg.realmGet$ContactNumber() != null ? reg.realmGet$ContactNumber() : "";
        // When the flag is set, no schedule is created here; the view model only posts a success
        // result carrying the GUID, comments and phone number.
        if (AppData.getInstance().getMobileAppRegularDetailSegue()){
            onAddSchedule.postValue(new Event<>(new AddScheduleResult(visitorGUID, comments, phonenumber)));
        } else {
            // Otherwise the repository creates the schedule on the io scheduler; with no
            // observeOn, the callbacks run off the main thread, which postValue allows.
            disposables.add(
                    repository.addSchedule(memberNumber, reg)
                            .subscribeOn(Schedulers.io())
                            .subscribe(addScheduleResult -> onAddSchedule.postValue(new Event<>(addScheduleResult)),
                                    throwable -> onAddSchedule.postValue(new Event<>(new AddScheduleResult(visitorGUID, throwable)))
                            )
            );
        }


    }

    /**
     * Search for visitor in regulars
     * @param query the query string
     */
    public void search(String query, boolean forceRefresh) {
        searchQuery = query;
        if (search != null && !search.isDisposed()) {
            search.dispose();
            search = null;
        }
        SearchResult.SearchResultBuilder<RegularVisitorContract> builder = new SearchResult.SearchResultBuilder<>();
        // As in the other search flow, a refresh error is stored and swallowed so the search still
        // runs; unlike that flow, there is no delay between the refresh and the search.
        search = repository.refresh(forceRefresh)
                .subscribeOn(Schedulers.io())
                .doOnError(builder::setException)
                .onErrorComplete()
                .andThen(
                        repository.search(query)
                                .subscribeOn(AndroidSchedulers.mainThread())
                ).subscribe(result -> {
                            builder.setResults(result.getResults()).setCount(result.getCount()).setQuery(result.getQuery());
                            onSearch.postValue(builder.build());
                            onRefresh.postValue(new Event<>(new RefreshResult()));
                            }, exception -> {
                            // A search error also lands in the shared builder, so if the refresh
                            // failed first, the later search error replaces the refresh error in
                            // the posted result.
                            builder.setException(exception);
                            onSearch.postValue(builder.build());
                            onRefresh.postValue(new Event<>(new RefreshResult(exception)));
                    });
    }

    /**
     * Search for regulars without forcing a refresh
     */
    public void search (String query) {
        search(query, false);
    }

    /**
     * Force Refresh
     */
    public void refresh() {
        search(searchQuery, true);
    }

    /**
     * Re-runs the last query, forcing a repository refresh only when asked; for example,
     * refresh(false) after search("ann") searches "ann" again without forcing.
     */
    public void refresh(boolean forceRefresh) {
        search(searchQuery, forceRefresh);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        searchQuery = "";
        processing = null;
        // The repository is disposed first, then the pending removals and schedule additions, then
        // the running search.
        if (repository != null) {
            repository.dispose();
        }
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        if (search != null && !search.isDisposed()) {
            search.dispose();
        }
    }
}
