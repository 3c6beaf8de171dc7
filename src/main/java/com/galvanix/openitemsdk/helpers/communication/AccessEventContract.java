package com.galvanix.openitemsdk.helpers.communication;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted access event entry of a person, keyed by AccessEventGuid: whether the person
 * is blocked or undesired at the event, and the event's soft and hard caps on people captured.
 */
public class AccessEventContract extends RealmObject {
    @PrimaryKey
    public String AccessEventGuid;
    public String PersonIdentifier;
    public Boolean Blocked;
    public Boolean Undesired;
    public int Softcap;
    public int Hardcap;

    public int getSoftcap() {
        return Softcap;
    }

    public int getHardcap() {
        return Hardcap;
    }

    public String realmGet$AccessEventGuid() {
        return AccessEventGuid;
    }

    public String realmGet$PersonIdentifier() {
        return PersonIdentifier;
    }

    public Boolean realmGet$Blocked() {
        return Blocked;
    }

    public Boolean realmGet$Undesired() {
        return Undesired;
    }
}
