package com.galvanix.openitemsdk.helpers.communication;

/**
 * A security check record from the server (an entrance or a weighbridge pass), read with Gson.
 */
public class SecurityCheckContract {
    /**
     * Gson matches these fields to the server's keys by name, so renaming one leaves it unset.
     */
    public int SecurityCheckID;
    public String PersonIdentifier;
    /**
     * Each nested contract stays null when the server omits it.
     */
    public VisitorContract VisitorContract;
    public WeighbridgeContract WeighbridgeContract;
    public VehicleLicenseDiskContract VehicleLicenseDiskContract;
}
