/*
 * Keeps a local Realm copy of possible regular visitors and serves searches from it, while refresh
 * pulls the list from the server and stores it. The flow is refresh, then get (POST and parse),
 * then cache (Realm write), then the refresh timestamp is recorded. A search then reads whatever
 * that cache holds through the Realm instance opened when the repository is built. That instance
 * is shared state: search needs it open, and dispose closes it. addRegular is a separate server
 * call that leaves the local cache untouched.
 */
package com.galvanix.accesscontrol.modules.regulars.data;

import android.util.Log;

import com.galvanix.accesscontrol.modules.regulars.data.interfaces.IPossibleRegularVisitorRepository;
import com.galvanix.accesscontrol.modules.regulars.data.model.SearchResult;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.coms.network.exceptions.InternalServerException;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PossibleRegularVisitorsRepository implements IPossibleRegularVisitorRepository {

    private static final String TAG = "PossibleRegularsRepo";

    /**
     * Offset in hours passed to DateHelper.addHour with the current time to form the cut-off that
     * refresh compares against the last refresh time.
     */
    private int invalidateCacheTimeInHours = -1;
    /**
     * Opened when the object is constructed and used only by search; Realm instances are confined
     * to the thread that opened them, so search has to run on a thread where this instance may be
     * used.
     */
    private Realm mRealm = Realm.getDefaultInstance();
    /**
     * Stays null until the first refresh whose cache write completes, so the first refresh call
     * always reloads.
     */
    private Date timestampRefresh;

    @Override
    public Single<SearchResult<PossibleRegularContract>> search(final String searchText) {
        return Single.create(new SingleOnSubscribe<SearchResult<PossibleRegularContract>>() {
            @Override
            public void subscribe(SingleEmitter<SearchResult<PossibleRegularContract>> emitter) {
                // A missing or closed Realm is reported as a successful emission carrying an
                // error-bearing SearchResult rather than through onError, so subscribers must
                // inspect the result; this is the state after dispose.
                if (mRealm == null || mRealm.isClosed()) {
                    emitter.onSuccess(new SearchResult<PossibleRegularContract>(new Exception("Realm Null or Closed")));
                    return;
                }

                try {
                    RealmResults<PossibleRegularContract> possibleRegularContractRealmResults;

                    // Null or empty text falls through to the unfiltered query and returns every
                    // cached entry.
                    if (!StringHelper.isNullOrEmpty(searchText)) {

                        // Matches if any one of the three fields contains the text, ignoring case;
                        // for example "55" finds an entry whose ContactNumber is 0155 even when
                        // the name does not match.
                        possibleRegularContractRealmResults = mRealm
                                .where(PossibleRegularContract.class)
                                .contains("PersonIdentifier", searchText, Case.INSENSITIVE)
                                .or()
                                .contains("VisitorName", searchText, Case.INSENSITIVE)
                                .or()
                                .contains("ContactNumber", searchText, Case.INSENSITIVE)
                                .findAll();

                    } else {

                        possibleRegularContractRealmResults = mRealm.where(PossibleRegularContract.class).findAll();

                    }

                    if (possibleRegularContractRealmResults != null) {

                        // The emitted results are live RealmResults bound to mRealm, and the count
                        // is taken at emission time.
                        emitter.onSuccess(
                                new SearchResult<>(
                                        searchText,
                                        possibleRegularContractRealmResults.size(),
                                        possibleRegularContractRealmResults
                                )
                        );

                    } else {

                        emitter.onSuccess(
                                new SearchResult<PossibleRegularContract>(
                                        searchText,
                                        0,
                                        null
                                )
                        );

                    }

                } catch (Exception e) {
                    // Failures while querying go to onError, unlike the closed-Realm case above,
                    // which still emits success.
                    emitter.onError(e);
                }

            }
        });


    }

    @Override
    public Completable refresh(boolean force) {

        // Skip the reload while the last refresh is still within the cache window, unless forced
        if (timestampRefresh != null) {
            // A reload happens when the last refresh is before the cut-off or force is set;
            // otherwise this returns an already completed Completable without any network call.
            if (!timestampRefresh.before(DateHelper.addHour(new Date(), invalidateCacheTimeInHours)) && !force) {
                return Completable.complete();
            }
        }

        // The timestamp is written only after cache completes, so a failed fetch or write leaves
        // it unchanged and the next call reloads. Because subscribeOn moves the network call and
        // the Realm write onto the IO scheduler, cache opens its own Realm instead of using
        // mRealm.
        return get().flatMapCompletable(new Function<List<PossibleRegularContract>, CompletableSource>() {
            @Override
            public CompletableSource apply(List<PossibleRegularContract> possibleRegularContracts) {
                return cache(possibleRegularContracts).doOnComplete(new Action() {
                    @Override
                    public void run() {
                        timestampRefresh = new Date();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());

    }

    @Override
    public Single<List<PossibleRegularContract>> get() {
        // Posts an empty form body; the endpoint needs no parameters to return the list.
        return HttpClientHelper.volleyPOSTFormDataWithObservable(
                APIHelper.getBaseUrlWithPathString("Contacts/PossibleFavorites"),
                new HashMap<String, Object>()
        ).flatMap(new Function<HttpResponseResult, SingleSource<List<PossibleRegularContract>>>() {
            @Override
            public SingleSource<List<PossibleRegularContract>> apply(HttpResponseResult possibleRegularVisitorsVolleyResponse) {

                // A null response and a response carrying Error both fail the Single, so cache
                // never runs on them.
                if (possibleRegularVisitorsVolleyResponse == null) {
                    return Single.error(new InternalServerException("NullResponseException"));
                } else {

                    if (possibleRegularVisitorsVolleyResponse.Error == null) {

                        List<PossibleRegularContract> data = new ArrayList<>();
                        if (possibleRegularVisitorsVolleyResponse.JSONArrayResult != null) {
                            // Each array element is parsed on its own: a malformed element, or one
                            // that is not a JSONObject (which makes the cast throw), is recorded
                            // and skipped, so one bad entry does not fail the whole list. A
                            // missing array yields an empty list.
                            for (int i = 0; i < possibleRegularVisitorsVolleyResponse.JSONArrayResult.length(); i++) {
                                JSONObject rawData;
                                try {
                                    rawData = (JSONObject) possibleRegularVisitorsVolleyResponse.JSONArrayResult.get(i);
                                    data.add(new PossibleRegularContract(rawData));
                                } catch (Exception e) {
                                    Crashlytics.getInstance().recordException(e);
                                }
                            }
                        }

                        return Single.just(data);
                    } else {
                        return Single.error(possibleRegularVisitorsVolleyResponse.Error);
                    }

                }

            }
        });
    }

    @Override
    public Completable cache(final List<PossibleRegularContract> possibleRegularContracts) {
        return Completable.create(new CompletableOnSubscribe() {

            @Override
            public void subscribe(CompletableEmitter emitter) {
                // A fresh instance is opened here with try-with-resources so it belongs to
                // whichever thread subscribes and is closed after the write, independent of
                // mRealm.
                try (Realm realm = Realm.getDefaultInstance()) {

                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Inserts new records and overwrites existing ones by primary key;
                            // cached records absent from the list are not deleted.
                            realm.copyToRealmOrUpdate(possibleRegularContracts);
                        }
                    });

                    // Signalled only after executeTransaction has committed, so completion means
                    // the data is persisted.
                    emitter.onComplete();

                } catch (Exception e) {
                    Log.e(TAG, "(onException) " + e.toString());
                    emitter.onError(e);
                }
            }

        });
    }

    @Override
    public Completable addRegular(String personIdentifier) {

        // Success means only that the response has no Error. The local cache is not changed, so
        // the new regular appears in search only after a later reload.
        String requestURL = APIHelper.getBaseUrlWithPathString("Contacts/AddFavorite");
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("PersonIdentifier", personIdentifier);

        return HttpClientHelper.volleyPOSTFormDataWithObservable(requestURL, extraParams)
                .flatMapCompletable(new Function<HttpResponseResult, CompletableSource>() {
                    @Override
                    public CompletableSource apply(HttpResponseResult httpResponseResult) {
                        if (httpResponseResult == null) {
                            return Completable.error(new InternalServerException("NullResponseException"));
                        } else {
                            if (httpResponseResult.Error == null) {
                                return Completable.complete();
                            } else {
                                return Completable.error(httpResponseResult.Error);
                            }
                        }
                    }
                });

    }

    @Override
    public void dispose() {
        // The field is nulled only when it is actually closed here; afterwards search emits its
        // error-bearing result.
        if (mRealm != null) {
            if (!mRealm.isClosed()) {
                mRealm.close();

                mRealm = null;
            }
        }
    }
}
