package com.galvanix.openitemsdk.helpers.communication.realm.queries;

import com.galvanix.openitemsdk.helpers.communication.RegularContract;

import io.realm.Realm;

/**
 * The visitor schedules' request suffix, from the newest stored schedule's edit date.
 */
public class QueryVistorSchedulesFromDate implements RealmQueryCommand {
    @Override
    public Object query(Realm realm) {
        // This reads the store afresh on every call. Unlike the users' query, no date is kept
        // between pages.
        return LastEditDateQuery.suffix(LastEditDateQuery.newest(realm, RegularContract.class));
    }
}
