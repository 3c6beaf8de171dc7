/*
 * Returns a detached copy of a managed Realm object whose Realm is still open, otherwise the same
 * reference.
 */
package com.garbezo.openitemcore.lib.utils;

import io.realm.RealmObject;

public class RealmHelper {
    public static <T extends RealmObject> T copyFromRealm(T realmObject) {
        try {
            if (realmObject != null && realmObject.isManaged() && realmObject.getRealm() != null && !realmObject.getRealm().isClosed()) {
                return realmObject.getRealm().copyFromRealm(realmObject);
            }
        } catch (Exception ignored) { }
        // Any exception during copying also falls back here.
        return realmObject;
    }
}
