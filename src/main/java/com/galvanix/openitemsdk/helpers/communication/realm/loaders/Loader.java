package com.galvanix.openitemsdk.helpers.communication.realm.loaders;

import io.realm.Realm;

/**
 * One load of server data into Realm, run through RealmController.load.
 */
public interface Loader
{
    /**
     * Runs synchronously on the thread of the RealmController.load call, against the realm passed
     * there.
     */
    void bulkWrite(Realm realm);
}
