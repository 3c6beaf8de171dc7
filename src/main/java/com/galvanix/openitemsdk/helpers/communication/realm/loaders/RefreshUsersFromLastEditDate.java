/*
 * Refreshes users edited since the last stored edit date, using the same page-by-page scheme and
 * shared RealmController state as LoadUsersFromLastEditDate. Unlike that loader, it has no
 * activity, progress message or completion callback. Each finished page either loads a fresh
 * instance for the next offset or, after the last page, resets the paging state, and nothing is
 * notified when the run ends.
 */
package com.galvanix.openitemsdk.helpers.communication.realm.loaders;

import android.util.Log;

import com.galvanix.openitemsdk.helpers.communication.UserContract;
import com.galvanix.openitemsdk.helpers.communication.realm.RealmController;
import com.galvanix.openitemsdk.helpers.communication.realm.queries.QueryUserEventsFromEditDate;

import io.realm.Realm;

public class RefreshUsersFromLastEditDate implements Loader
{
    private static final String TAG = "RefreshUsers";

    @Override
    public void bulkWrite(Realm realm)
    {
        Log.d(TAG, "Loading data...");

        RealmController rc = RealmController.getInstance();

        // Set on every page and cleared only in the final branch, so the flag stays on for the
        // whole run.
        rc.setGetUsersHeaders(true);

        QueryUserEventsFromEditDate query = new QueryUserEventsFromEditDate();

        String realmResult = (String) rc.query(query, realm);

        String resource = "&UserTypeIDs=1,3,4,6,9,10,12,13,14,15,16,17,18,30,31,33,49,51,99&";

        resource += "start=" + Integer.toString(rc.getStartUsers()) + realmResult;

        rc.loadFromService("{BaseUrl}/data/userlist.ashx?limit=" + Integer.toString(rc.getLimitUser()) + "&jsonarray=true" + resource
                , UserContract.class, () -> {
                    if ((rc.getStartUsers() + rc.getLimitUser()) >= rc.getTotalUsers())
                    {
                        rc.setStartUsers(0);
                        rc.setTotalUsers(0);
                        rc.setGetUsersHeaders(false);
                        rc.setInitialUserTime(null);
                        rc.setLastUserEditDateFromHeader(null);
                    }
                    else
                    {
                        rc.setStartUsers(rc.getStartUsers() + rc.getLimitUser());
                        // Recurses through RealmController.load with a new instance; the advanced
                        // start offset lives in the controller, not in this object.
                        rc.load(new RefreshUsersFromLastEditDate(), realm);
                    }
        }, realm);
    }
}
