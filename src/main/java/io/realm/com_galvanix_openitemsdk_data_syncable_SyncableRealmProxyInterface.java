package io.realm;

import java.util.Date;

/** The accessors of com.galvanix.openitemsdk.data.syncable.Syncable, in the form that Realm generates. */
public interface com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface {
    /**
     * One get/set pair per persisted field, named after the field as written; a rename must match
     * the model.
     */
    public String realmGet$className();
    public void realmSet$className(String value);
    public Date realmGet$lastSync();
    public void realmSet$lastSync(Date value);
}
