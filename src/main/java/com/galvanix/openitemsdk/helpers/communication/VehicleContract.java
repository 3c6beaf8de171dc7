package com.galvanix.openitemsdk.helpers.communication;

import io.realm.RealmObject;

/**
 * Realm-persisted vehicle of a work item, found by its registration number, barcode or VIN.
 */
public class VehicleContract extends RealmObject {
    /**
     * Any of these may be null, because a vehicle can be found by one of them alone.
     */
    public String VehicleRegNo;
    public String Barcode;
    public String VIN;
}
