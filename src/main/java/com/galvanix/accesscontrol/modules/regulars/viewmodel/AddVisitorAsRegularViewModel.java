/*
 * Drives the screen for promoting possible visitors to regulars. Construction immediately runs a
 * forced refresh and a search with an empty query. Each later search first refreshes the
 * repository, then queries it, and posts both the search result and a refresh outcome to LiveData.
 * addRegular sends a person identifier to the repository and posts the outcome wrapped in an
 * Event. onCleared stops all pending work and disposes the repository.
 */
package com.galvanix.accesscontrol.modules.regulars.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.modules.regulars.data.PossibleRegularVisitorsRepository;
import com.galvanix.accesscontrol.modules.regulars.data.interfaces.IPossibleRegularVisitorRepository;
import com.galvanix.accesscontrol.modules.regulars.data.model.AddRegularResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RefreshResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.SearchResult;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract;
import com.garbezo.openitemcore.lib.utils.RealmHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AddVisitorAsRegularViewModel extends ViewModel {
    private IPossibleRegularVisitorRepository repository;
    private CompositeDisposable mDisposables;
    /**
     * Subscription of the latest search, kept apart from mDisposables so that a new search can
     * cancel only the previous one.
     */
    public Disposable search;
    public String searchQuery;

    public MutableLiveData<SearchResult<PossibleRegularContract>> onSearch;
    public MutableLiveData<Event<AddRegularResult>> onAddRegular;
    public MutableLiveData<Event<RefreshResult>> onRefresh;
    public AddVisitorAsRegularViewModel() {
        searchQuery = "";
        repository = new PossibleRegularVisitorsRepository();
        mDisposables = new CompositeDisposable();
        onSearch = new MutableLiveData<>();
        onAddRegular = new MutableLiveData<>();
        onRefresh = new MutableLiveData<>();
        init();
    }

    private void init() {
        search(searchQuery, true);
    }

    /**
     * Search for a PossibleRegularVisitor
     */
    public void search(String query, boolean forceRefresh) {
        searchQuery = query;
        // Disposing the running search first means an older query cannot post its result after a
        // newer one starts.
        if (search != null && !search.isDisposed()) {
            search.dispose();
            search = null;
        }
        SearchResult.SearchResultBuilder<PossibleRegularContract> builder = new SearchResult.SearchResultBuilder<>();
        // The refresh completion is delayed 500 milliseconds before the search starts. A refresh
        // failure is recorded in the builder and then swallowed, so the search still runs; for
        // example, a failed refresh followed by three matches posts a result with count 3 that
        // also carries the refresh error, while onRefresh reports success.
        search = repository.refresh(forceRefresh)
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .doOnError(exception -> {
                    builder.setException(exception);

                })
                .onErrorComplete()
                .andThen(
                        repository.search(query)
                            .subscribeOn(AndroidSchedulers.mainThread())
                ).subscribe(result -> {
                        builder.setResults(result.getResults()).setCount(result.getCount()).setQuery(result.getQuery());
                        onSearch.postValue(builder.build());
                        onRefresh.postValue(new Event<>(new RefreshResult()));
                }, exception -> {
                    // A search error goes into the same builder, so the posted result may hold no
                    // items but the error, and onRefresh reports the same error.
                    builder.setException(exception);
                        onSearch.postValue(builder.build());
                        onRefresh.postValue(new Event<>(new RefreshResult(exception)));
                });
    }

    public void addRegular(PossibleRegularContract regular) {
        PossibleRegularContract reg = RealmHelper.copyFromRealm(regular);
        String personIdentifier = reg.realmGet$PersonIdentifier();
        // If StringHelper.isNullOrEmpty flags the person identifier, the method returns without
        // posting any event, so callers get nothing back for such rows.
        if (reg == null || StringHelper.isNullOrEmpty(personIdentifier)) {
            return;
        }
        mDisposables.add(
                repository.addRegular(personIdentifier)
                        .subscribe(() -> {
                            onAddRegular.postValue(new Event<>(new AddRegularResult(personIdentifier)));
                        }, throwable -> {
                            onAddRegular.postValue(new Event<>(new AddRegularResult(throwable)));
                        })
        );
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        searchQuery = "";
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables = null;
        }
        if (search != null && !search.isDisposed()) {
            search.dispose();
            search = null;
        }
        if (repository != null) {
            repository.dispose();
        }
    }
}
