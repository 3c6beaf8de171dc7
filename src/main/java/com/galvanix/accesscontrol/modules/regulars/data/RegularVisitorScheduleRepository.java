/*
 * Removes a regular visitor schedule on the server and then deletes the matching cached schedule
 * from Realm. The remote step gates the local one: the cache is cleared only after the server
 * returns code 200. A failed cache delete is swallowed, so the caller still receives a successful
 * result. The Realm instance is opened at construction and shared by removeCache and dispose.
 */
package com.galvanix.accesscontrol.modules.regulars.data;

import com.galvanix.accesscontrol.modules.regulars.data.interfaces.IRegularVisitorScheduleRepository;
import com.galvanix.accesscontrol.modules.regulars.data.model.RegularVisitorSearchResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveScheduleResult;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;
import com.garbezo.openitemcore.lib.coms.network.exceptions.InternalServerException;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.realm.Realm;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class RegularVisitorScheduleRepository implements IRegularVisitorScheduleRepository {

    /**
     * Opened on the constructing thread and used by removeCache; Realm thread confinement means
     * remove must be subscribed on that same thread.
     */
    private Realm mRealm = Realm.getDefaultInstance();

    @Override
    public Single<RemoveScheduleResult> remove(final String SCHEDULE_GUID) {

        // A null or empty identifier makes no network call and emits success with a
        // RemoveScheduleResult that carries the error, so callers must check the result.
        if (!StringHelper.isNullOrEmpty(SCHEDULE_GUID)) {

            String requestURL = APIHelper.getBaseUrlWithPathString("Contacts/RemoveSchedule");
            HashMap<String, Object> extraParams = new HashMap<>();
            extraParams.put("VisitorScheduleGuid", SCHEDULE_GUID);

            // Fails with a timeout error if the server has not answered within 10 seconds.
            return HttpClientHelper.volleyPOSTFormDataWithObservable(requestURL, extraParams)
                    .timeout(10, TimeUnit.SECONDS)
                    .flatMap(new Function<HttpResponseResult, SingleSource<RemoveScheduleResult>>() {
                        @Override
                        public SingleSource<RemoveScheduleResult> apply(HttpResponseResult httpResponseResult) {
                            if (httpResponseResult == null) {
                                return Single.error(new InternalServerException("NullResultException"));
                            } else {
                                if (httpResponseResult.Error == null) {
                                    final int returnCode = httpResponseResult.getReturnCode();
                                    final String returnMessage = httpResponseResult.getMessage();

                                    // Only return code 200 counts as removed; any other code, for
                                    // example 404, fails the Single with the server's message
                                    // text.
                                    if (returnCode == 200) {
                                        return Single.just(new RemoveScheduleResult(SCHEDULE_GUID));
                                    } else {
                                        return Single.error(new Exception(returnMessage));
                                    }
                                } else {
                                    return Single.error(httpResponseResult.Error);
                                }
                            }
                        }
                    })
                    .flatMap(new Function<RemoveScheduleResult, SingleSource<RemoveScheduleResult>>() {
                        @Override
                        public SingleSource<RemoveScheduleResult> apply(RemoveScheduleResult removeScheduleResult) {
                            // A failed local cache removal does not fail the remote removal
                            return removeCache(SCHEDULE_GUID).onErrorComplete()
                                    .andThen(Single.just(removeScheduleResult));
                        }
                    });

        } else {
            return Single.just(new RemoveScheduleResult(SCHEDULE_GUID, new Exception("NULLScheduleGUIDException")));
        }
    }

    /**
     * Deletes the first cached RegularVisitorScheduleContract whose VisitorScheduleGuid matches,
     * inside a synchronous transaction on mRealm; an identifier with no cached match completes
     * normally.
     */
    private Completable removeCache(final String SCHEDULE_GUID) {

        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) {
                try {
                    if (mRealm != null) {
                        if (!mRealm.isClosed()) {
                            mRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    try {
                                        // Query errors inside the transaction are routed to the
                                        // emitter; once an error has been signalled, the emitter
                                        // ignores the later onComplete.
                                        RegularVisitorScheduleContract rvsc = realm.where(RegularVisitorScheduleContract.class)
                                                .equalTo("VisitorScheduleGuid", SCHEDULE_GUID)
                                                .findFirst();

                                        if (rvsc != null) {
                                            rvsc.deleteFromRealm();
                                        }
                                    } catch (Exception ex) {
                                        emitter.onError(ex);
                                    }
                                    emitter.onComplete();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });

    }
    @Override
    public void dispose() {
        // Closes the shared instance only if it is still open and then drops the reference.
        if (mRealm != null) {
            if (!mRealm.isClosed()) {
                mRealm.close();
                mRealm = null;
            }
        }
    }

    @Override
    public Single<RegularVisitorSearchResult> search(String searchText) {
        return null;
    }

}
