package com.galvanix.openitemsdk.helpers.communication.realm.queries;

import com.galvanix.openitemsdk.helpers.communication.UserContract;
import com.galvanix.openitemsdk.helpers.communication.realm.RealmController;

import io.realm.Realm;

/**
 * The users' request suffix: the edit date a paged load started from, else the newest stored
 * user's.
 */
public class QueryUserEventsFromEditDate implements RealmQueryCommand {
    /**
     * Only the first call while the header date is null reads the store. Later pages reuse the
     * kept date, so a paged load keeps the date it started from.
     */
    @Override
    public Object query(Realm realm) {
        RealmController rc = RealmController.getInstance();
        if (rc.getLastUserEditDateFromHeader() == null) {
            rc.setLastUserEditDateFromHeader(LastEditDateQuery.newest(realm, UserContract.class));
        }
        return LastEditDateQuery.suffix(rc.getLastUserEditDateFromHeader());
    }
}
