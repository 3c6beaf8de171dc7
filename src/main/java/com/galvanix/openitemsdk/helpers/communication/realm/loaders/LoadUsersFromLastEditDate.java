/*
 * Pages through the user list service, fetching changes since the last stored edit date. Its
 * paging state lives in the shared RealmController singleton: start offset, page size, total
 * count, a header flag, the start time and the last edit date. When a page completes, its callback
 * either schedules a new loader for the next offset or, after the last page, resets that state and
 * calls onSuccess once.
 */
package com.galvanix.openitemsdk.helpers.communication.realm.loaders;

import com.galvanix.openitemsdk.IAsyncActivity;
import com.galvanix.openitemsdk.helpers.communication.UserContract;
import com.galvanix.openitemsdk.helpers.communication.realm.RealmController;
import com.galvanix.openitemsdk.helpers.communication.realm.queries.QueryUserEventsFromEditDate;

import io.realm.Realm;

import java.util.Date;

public class LoadUsersFromLastEditDate implements Loader
{
    private IAsyncActivity activity;
    private Realm.Transaction.OnSuccess onSuccess;

    public LoadUsersFromLastEditDate(IAsyncActivity activity, Realm.Transaction.OnSuccess onSuccess)
    {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void bulkWrite(Realm realm)
    {
        RealmController rc = RealmController.getInstance();

        // The flag stays on across pages and is cleared only when the last page completes.
        rc.setGetUsersHeaders(true);

        QueryUserEventsFromEditDate query = new QueryUserEventsFromEditDate();

        String realmResult = (String) rc.query(query, realm);

        String resource = "&UserTypeIDs=1,3,4,6,9,10,12,13,14,15,16,17,18,30,31,33,49,51,99&";

        resource += "start=" + Integer.toString(rc.getStartUsers()) + realmResult;

        String message;

        int totalUsers = rc.getTotalUsers() + 1;
        int currentUser = rc.getStartUsers();
        // Elapsed time is computed before the start-offset check, so getInitialUserTime must be
        // non-null even for the first page.
        long seconds = (new Date().getTime() - rc.getInitialUserTime().getTime()) / 1000;

        message = "Loading User Record " + Integer.toString(currentUser) + " of " + Integer.toString(totalUsers) +
                "\nSeconds Elapsed  " + Long.toString(seconds);

        if (rc.getStartUsers() == 0)
            message = "Loading Users....";

        resource = "{BaseUrl}/data/userlist.ashx?limit=" + Integer.toString(rc.getLimitUser()) + "&jsonarray=true" + resource;

        // Pages through the user list; each completed page loads the next until all users are fetched
        rc.loadFromService(activity, resource, UserContract.class, message, () -> {
            // Stops when the next offset would reach the total. For example, limit 500 and total
            // 1200 fetch pages at 0, 500 and 1000, and after the third page 1500 >= 1200 ends the
            // run.
            if ((rc.getStartUsers() + rc.getLimitUser()) >= rc.getTotalUsers())
            {
                rc.setStartUsers(0);
                rc.setTotalUsers(0);
                rc.setGetUsersHeaders(false);
                rc.setInitialUserTime(null);
                rc.setLastUserEditDateFromHeader(null);

                onSuccess.onSuccess();
            }
            else
            {
                rc.setStartUsers(rc.getStartUsers() + rc.getLimitUser());
                rc.load(new LoadUsersFromLastEditDate(activity, onSuccess), realm);
            }

        }, realm);
    }
}
