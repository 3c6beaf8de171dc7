package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-persisted visitor schedule, stored under the table name below and shown in lists through
 * IDisplayItem.
 */
public class VisitorScheduleContract extends RealmObject implements IDisplayItem
{
    public static final String c_TableName = "VisitorSchedules";

    /**
     * The GUID is the Realm primary key, so a second schedule with the same GUID replaces the
     * stored one instead of adding a row.
     */
    @PrimaryKey
    public String VisitorScheduleGuid;
    public String CustomerID;
    public String CustomerDisplayName;
    public String CustomerName;
    public String ReferenceNumber;
    public Date StartDate;
    public Date EndDate;
    public boolean AfterHours;
    public String PIN;
    public String PersonIdentifier;
    public String PurposeOfVisit;
    public boolean Monday;
    public boolean Tuesday;
    public boolean Wednesday;
    public boolean Thursday;
    public boolean Friday;
    public boolean Saturday;
    public boolean Sunday;
    public String ContactNumber;
    public boolean Repeat;
    public int MaxEntriesPerDay;
    public String ProductCode;
    public String VehicleRegNo;
    public Boolean Biometric;
    public String FacialTemplatePhotoGuid;
    public String VisitorName;
    public boolean IsValid;
    public String ValidationMessage;

    @Override
    public String _id()
    {
        return VisitorScheduleGuid;
    }

    @Override
    public String _displaySelect()
    {
        return CustomerID;
    }

    @Override
    public void _set_display(String value)
    {
        // Ignore as won't be used
    }

    @Override
    public String _display()
    {
        return _getCustomerDisplayName();
    }
    /**
     * Falls back from display name to name to CustomerID, treating null and empty the same;
     * returns null only when all three are unset.
     */
    private String _getCustomerDisplayName()
    {
        if (StringHelper.isNullOrEmpty(CustomerDisplayName))
        {
            if (StringHelper.isNullOrEmpty(CustomerName))
                return CustomerID;
            else
                return CustomerName;
        }
        else
        {
            return CustomerDisplayName;
        }
    }

    /**
     * Every pair compares equal, so sorting keeps the incoming order.
     */
    @Override
    public int compareTo(IDisplayItem item)
    {
        return 0;
    }
}
