package com.galvanix.openitemsdk.helpers.communication;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted visitor type from the client config, keyed by VisitorTypeID, so storing the
 * config again updates each type in place.
 */
public class VisitorTypeContract extends RealmObject {
    /**
     * The key is an int, so it is never null; JSONVisitorType.Parse throws rather than build a
     * type without one.
     */
    @PrimaryKey
    public int VisitorTypeID;
    public String VisitorTypeName;
}
