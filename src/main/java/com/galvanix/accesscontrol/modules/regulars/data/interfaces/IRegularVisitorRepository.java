/*
 * Contract for the regular-visitor store, covering text and identifier search, a cache refresh,
 * field updates to a visitor's schedule given as a map of changes, and adding or removing
 * schedules and whole visitors. Every operation returns an RxJava Single or Completable, so no
 * call blocks. Callers subscribe to obtain results or errors.
 */
package com.galvanix.accesscontrol.modules.regulars.data.interfaces;

import com.galvanix.accesscontrol.modules.regulars.data.model.AddScheduleResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RegularVisitorSearchResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveRegularResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveScheduleResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.SearchResult;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.garbezo.openitemcore.lib.data.IRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface IRegularVisitorRepository extends IRepository {

    Single<SearchResult<RegularVisitorContract>> search(String searchText);

    Single<RegularVisitorSearchResult> searchByGUID(String dataGUID);

    Completable refresh(boolean forceUpdate);

    Single<String> update(String visitorGUID, String scheduleGUID, Map<String, Object> changes);

    Single<AddScheduleResult> addSchedule(String visitorGUID, RegularVisitorContract scheduleToAdd);

    Single<RemoveRegularResult> remove(String visitorGUID, String visitorName);

    /**
     * Unlike the schedule repository's remove, this removal also takes a visitor type along with
     * the schedule identifier.
     */
    Single<RemoveScheduleResult> removeSchedule(String scheduleGUID, String visitorType);

    Completable cache(List<RegularVisitorContract> regulars);

}
