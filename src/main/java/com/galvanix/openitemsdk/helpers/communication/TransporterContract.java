package com.galvanix.openitemsdk.helpers.communication;

import io.realm.RealmObject;

/**
 * Realm-persisted work item record. The code names this class only as a type (a work item's
 * field, a Gson type adapter), and reads none of its fields.
 */
public class TransporterContract extends RealmObject {
    public String TransporterName;

    /**
     * Returns the stored name, which is null when the record carries none.
     */
    public String realmGet$TransporterName() {
        return TransporterName;
    }
}
