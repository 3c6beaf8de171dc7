/*
 * Realm entity keyed by className that records a lastSync date. The realmGet$ and realmSet$
 * accessors read and write the plain fields, and the constructor injects the Realm object context
 * when the instance is a RealmObjectProxy.
 */
package com.galvanix.openitemsdk.data.syncable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Syncable extends RealmObject
        implements com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface {
    /**
     * Primary key, so a Realm holds at most one row per className.
     */
    @PrimaryKey
    public String className;

    public Date lastSync;

    public Syncable() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$className() {
        return className;
    }

    @Override
    public Date realmGet$lastSync() {
        return lastSync;
    }

    @Override
    public void realmSet$className(String className) {
        this.className = className;
    }

    @Override
    public void realmSet$lastSync(Date lastSync) {
        this.lastSync = lastSync;
    }

}
