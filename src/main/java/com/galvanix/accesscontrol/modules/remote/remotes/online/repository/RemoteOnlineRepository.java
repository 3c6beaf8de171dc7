/*
 * Queries the default Realm for remotes that open through the server, and looks one up by barcode.
 * Each repository opens one Realm instance, which stays open until close is called.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.online.repository;

import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

/**
 * The estate's remotes that open through the server: the visible access contracts that are not
 * Bluetooth checkpoints.
 */
public class RemoteOnlineRepository {
    private final Realm mRealm = Realm.getDefaultInstance();

    public RemoteOnlineRepository() { }

    public OrderedRealmCollection<AccessContracts> RequestRemotes(String filter) {
        RealmQuery<AccessContracts> query = mRealm.where(AccessContracts.class).equalTo("Visible", true);
        // Each Bluetooth checkpoint type adds a not-equal clause, so the list keeps only visible
        // contracts of the other types.
        for (String type : AccessContracts.BT_CHECKPOINT_TYPES)
            query = query.and().notEqualTo("CheckpointType", type);
        // A null or empty filter lists them all; otherwise only names containing the filter are
        // kept.
        if (!StringHelper.isNullOrEmpty(filter))
            query = query.and().contains("CheckpointName", filter);
        return query.findAll().sort("CheckpointName", Sort.ASCENDING);
    }

    public AccessContracts findRemote(String barcode) {
        AccessContracts contract = mRealm.where(AccessContracts.class).equalTo("Barcode", barcode).findFirst();
        // Returns a detached copy, so the remote stays usable after the Realm closes. Changes made
        // to the copy are not saved.
        return contract == null ? null : mRealm.copyFromRealm(contract);
    }

    public void close() {
        mRealm.close();
    }
}
