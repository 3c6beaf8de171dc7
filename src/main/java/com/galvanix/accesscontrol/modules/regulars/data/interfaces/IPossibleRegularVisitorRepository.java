/*
 * Contract for the possible-regular-visitor store: search the locally cached entries by text,
 * refresh that cache from the server (optionally forced), fetch and cache lists directly, and add
 * a person as a regular by identifier.
 */
package com.galvanix.accesscontrol.modules.regulars.data.interfaces;

import com.galvanix.accesscontrol.modules.regulars.data.model.SearchResult;
import com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract;
import com.garbezo.openitemcore.lib.data.IRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface IPossibleRegularVisitorRepository extends IRepository {

    Single<SearchResult<PossibleRegularContract>> search(String searchText);

    Completable refresh(boolean force);

    Single<List<PossibleRegularContract>> get();

    Completable cache(List<PossibleRegularContract> getResult);

    Completable addRegular(String personIdentifier);

}
