/*
 * Loads the user list from the UserList service into Realm in a single request, restricted to a
 * fixed set of user type IDs and optionally narrowed by a filter from the caller.
 */
package com.galvanix.openitemsdk.helpers.communication.realm.loaders;

import com.galvanix.openitemsdk.IAsyncActivity;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.UserContract;
import com.galvanix.openitemsdk.helpers.communication.realm.RealmController;

import io.realm.Realm;

public class LoadUsers implements Loader
{
    private IAsyncActivity activity;
    private String filter;
    private Realm.Transaction.OnSuccess onSuccess;

    public LoadUsers(IAsyncActivity activity, String filter, Realm.Transaction.OnSuccess onSuccess)
    {
        this.activity = activity;
        this.filter = filter;
        this.onSuccess = onSuccess;
    }

    @Override
    public void bulkWrite(Realm realm)
    {
        String resource = "{BaseUrl}/data/UserList.ashx?limit={Limit}%s&jsonarray=true";
        String users = "&UserTypeIDs=1,3,4,6,9,10,12,13,14,15,16,17,18,30,31,33,49,51,99";

        // Fills %s with the user-type parameter; the {BaseUrl} and {Limit} placeholders are not
        // format specifiers, so they pass through unchanged.
        resource = String.format(resource, users);

        // The filter is appended verbatim, so it must begin with & to form a separate query
        // parameter, for example "&active=true".
        if (!StringHelper.isNullOrEmpty(filter))
            resource = resource + filter;

        RealmController.getInstance().loadFromService(activity, resource, UserContract.class,
                "Loading user database....", onSuccess, realm);
    }
}
