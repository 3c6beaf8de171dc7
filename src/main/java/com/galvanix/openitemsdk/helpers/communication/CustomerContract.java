package com.galvanix.openitemsdk.helpers.communication;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONObject;

/**
 * Realm-persisted customer (a residence) that a contact is linked to, keyed by CustomerID. The
 * JSON keys of the contact's LinkedToCustomers entries are the field names.
 */
public class CustomerContract extends RealmObject {
    @PrimaryKey
    public String CustomerID;
    public String CustomerName;
    public int MaxNumberOfPeople;
    public int MaxNumberOfMinors;

    /**
     * Realm needs this no-argument constructor to build managed objects.
     */
    public CustomerContract() {
    }

    /**
     * The json argument must not be null. A missing ID or name stays null; missing limits become
     * 0.
     */
    public CustomerContract(JSONObject json) {
        CustomerID = json.optString("CustomerID", null);
        CustomerName = json.optString("CustomerName", null);
        MaxNumberOfPeople = json.optInt("MaxNumberOfPeople");
        MaxNumberOfMinors = json.optInt("MaxNumberOfMinors");
    }

    /** The name, or the ID while the name is null or empty. */
    public String getCustomerDisplayName() {
        return CustomerName == null || CustomerName.isEmpty() ? CustomerID : CustomerName;
    }

    /** As lists of residences show it. */
    @Override
    public String toString() {
        return getCustomerDisplayName();
    }

    public String realmGet$CustomerID() {
        return CustomerID;
    }

    public void realmSet$CustomerID(String value) {
        CustomerID = value;
    }

    public void realmSet$CustomerName(String value) {
        CustomerName = value;
    }

    public int realmGet$MaxNumberOfPeople() {
        return MaxNumberOfPeople;
    }

    public int realmGet$MaxNumberOfMinors() {
        return MaxNumberOfMinors;
    }
}
