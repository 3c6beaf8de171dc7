/*
 * Fetches active and future visitor schedules in one request, appending a filter built from a
 * Realm query. It stores the results as RegularContract records, passing onSuccess straight to the
 * service load.
 */
package com.galvanix.openitemsdk.helpers.communication.realm.loaders;

import com.galvanix.openitemsdk.IAsyncActivity;
import com.galvanix.openitemsdk.helpers.communication.RegularContract;
import com.galvanix.openitemsdk.helpers.communication.realm.RealmController;
import com.galvanix.openitemsdk.helpers.communication.realm.queries.QueryVistorSchedulesFromDate;

import io.realm.Realm;

public class LoadVisitorsSchedules implements Loader
{
    private IAsyncActivity activity;
    private Realm.Transaction.OnSuccess onSuccess;

    public LoadVisitorsSchedules(IAsyncActivity activity, Realm.Transaction.OnSuccess onSuccess)
    {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void bulkWrite(Realm realm)
    {
        QueryVistorSchedulesFromDate query = new QueryVistorSchedulesFromDate();

        // The query result is appended verbatim after future=true, so it must be empty or start
        // with & to keep the parameter list valid.
        String realmResult = (String) RealmController.getInstance().query(query, realm);

        String resource = "{BaseUrl}/Data/VisitorSchedules.ashx?jsonarray=true&limit=5000&active=true&future=true" + realmResult;

        RealmController.getInstance().loadFromService(
                activity,
                resource,
                RegularContract.class,
                "Loading Regulars....",
                onSuccess,
                realm);
    }
}
