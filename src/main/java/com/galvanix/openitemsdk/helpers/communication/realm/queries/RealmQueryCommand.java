package com.galvanix.openitemsdk.helpers.communication.realm.queries;

import io.realm.Realm;

/**
 * A read of stored data that a loader turns into part of its request, run by
 * RealmController.query.
 */
public interface RealmQueryCommand {
    /**
     * The method returns Object, so each command chooses the type of its result.
     */
    Object query(Realm realm);
}
