package com.galvanix.openitemsdk.helpers.communication;

import io.realm.RealmObject;

/**
 * Realm-persisted access event entry: the event (AccessEventGuid) with its soft and hard caps on
 * people captured, and, for a person's entry, whether that person is blocked or undesired.
 */
public class AccessEventContract extends RealmObject implements IDisplayItem {
    public String AccessEventGuid;
    public String PersonIdentifier;
    /**
     * Boxed, so null means not stated. The blocked lookup in RealmHelper matches only true, so
     * null behaves as not blocked there.
     */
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

    /** A person's entry shows as the person's identifier. */
    @Override
    public String _id() {
        return PersonIdentifier;
    }

    @Override
    public String _display() {
        return PersonIdentifier;
    }

    @Override
    public String _displaySelect() {
        return PersonIdentifier;
    }

    @Override
    public int compareTo(IDisplayItem o) {
        // String.valueOf turns a null identifier into "null", so sorting never throws on a missing
        // one and sorts it as that text.
        return String.valueOf(_display()).compareToIgnoreCase(String.valueOf(o._display()));
    }
}
