/*
 * Contract for schedule storage: a text search and removal of a single schedule by identifier,
 * each returning an RxJava Single result.
 */
package com.galvanix.accesscontrol.modules.regulars.data.interfaces;

import com.galvanix.accesscontrol.modules.regulars.data.model.RegularVisitorSearchResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveScheduleResult;
import com.garbezo.openitemcore.lib.data.IRepository;

import io.reactivex.Single;

public interface IRegularVisitorScheduleRepository extends IRepository {

    Single<RegularVisitorSearchResult> search(String searchText);

    Single<RemoveScheduleResult> remove(String scheduleGUID);

}
