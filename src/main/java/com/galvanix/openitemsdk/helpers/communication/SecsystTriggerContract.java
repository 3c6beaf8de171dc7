package com.galvanix.openitemsdk.helpers.communication;

/**
 * The request that opens a gate through the site's Secsyst system, sent as JSON: the checkpoint,
 * the direction (entry/exit), the case and PIN, and the vehicle when there is one.
 */
public class SecsystTriggerContract {
    public String apiKey;
    public String siteId;
    public String CheckPointBarcode;
    public String Direction;
    public String CaseID;
    public String PIN;
    public String RegNo;
    public String VehicleRegNo;
}
