package com.galvanix.openitemsdk.helpers.communication;

import java.util.Date;

/**
 * One scan logged on a work item: what was scanned, what was done, where and when (UTC).
 */
public class ScanItem {
    public String ScanItemGuid;
    public String ScanItemType;
    public String ScanItemCode;
    public String ScanItemAction;
    public int ScanInNumber;
    public int ScanOutNumber;
    public double Latitude;
    public double Longitude;
    public Date DateLogged;

    /**
     * The no-argument constructor sets nothing, so strings start null and the counts and
     * coordinates start at 0.
     */
    public ScanItem() {
    }
}
