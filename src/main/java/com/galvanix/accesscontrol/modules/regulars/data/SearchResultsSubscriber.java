/*
 * Builds the Single result of RegularVisitorsRepository.search by running the same three-field,
 * case-insensitive contains query as the repository's count step, but asynchronously on the
 * repository's shared mRealm. The RealmResults are emitted at once, before the async query has
 * necessarily loaded, together with the count computed earlier, so the count and the loaded rows
 * come from two separate queries.
 */
package com.galvanix.accesscontrol.modules.regulars.data;

import com.galvanix.accesscontrol.modules.regulars.data.model.SearchResult;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.models.RegularVisitorContract;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.realm.Case;
import io.realm.RealmResults;
import io.realm.exceptions.RealmException;

class SearchResultsSubscriber implements SingleOnSubscribe<SearchResult<RegularVisitorContract>> {
    final RegularVisitorsRepository repository;
    final String searchQuery;
    /**
     * Match count from the repository's count step, passed unchanged into the SearchResult.
     */
    final Integer count;

    SearchResultsSubscriber(RegularVisitorsRepository repository, String searchQuery, Integer count) {
        this.repository = repository;
        this.searchQuery = searchQuery;
        this.count = count;
    }

    @Override
    public void subscribe(SingleEmitter<SearchResult<RegularVisitorContract>> emitter) throws Exception {
        // Fails instead of querying once the repository's Realm is null or closed, as after
        // dispose.
        if (repository.mRealm == null || repository.mRealm.isClosed()) {
            emitter.onError(
                    new RealmException("Realm == null or Realm.isClosed")
            );
            return;
        }

        try {
            RealmResults<RegularVisitorContract> results = null;
            // A non-empty query matches PersonIdentifier, VisitorName or ContactNumber by
            // substring in any case; an empty one lists every row.
            if (!StringHelper.isNullOrEmpty(searchQuery)) {
                results =
                        repository.mRealm
                                .where(RegularVisitorContract.class)
                                .contains(
                                        "PersonIdentifier",
                                        searchQuery,
                                        Case.INSENSITIVE
                                )
                                .or()
                                .contains(
                                        "VisitorName",
                                        searchQuery,
                                        Case.INSENSITIVE
                                )
                                .or()
                                .contains(
                                        "ContactNumber",
                                        searchQuery,
                                        Case.INSENSITIVE
                                )
                                .findAllAsync();
            } else {
                results = repository.mRealm
                        .where(RegularVisitorContract.class)
                        .findAllAsync();
            }

            // The async results are emitted straight away; their rows fill in later through the
            // looper of the thread that ran this subscriber.
            emitter.onSuccess(
                    new SearchResult<RegularVisitorContract>(
                            searchQuery,
                            count,
                            results)
            );
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
