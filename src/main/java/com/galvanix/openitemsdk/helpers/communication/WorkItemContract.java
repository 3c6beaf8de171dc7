package com.galvanix.openitemsdk.helpers.communication;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted copy of a sent work item, kept in the transaction log database for verbose
 * logging: its GUID, its JSON, and the file it was saved to for upload.
 */
public class WorkItemContract extends RealmObject {
    /**
     * Keyed by WorkItemGuid, so Realm keeps one row per work item.
     */
    @PrimaryKey
    public String WorkItemGuid;
    public String WorkItemJSON;
    public String Filename;

    public WorkItemContract() {
    }

    /**
     * This constructor leaves Filename null.
     */
    public WorkItemContract(String workItemGuid, String workItemJSON) {
        WorkItemGuid = workItemGuid;
        WorkItemJSON = workItemJSON;
    }
}
