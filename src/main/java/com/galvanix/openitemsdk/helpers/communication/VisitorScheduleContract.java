/*
 * Holds one visitor schedule as a Realm object keyed by its GUID: the customer and visitor, the
 * date range, the weekdays it covers, entry limits and validation results. Through the
 * IDisplayItem methods it appears in lists, showing the best available customer name while
 * selecting by CustomerID. The realmGet$ and realmSet$ methods read and write the public fields
 * directly, with no checks or conversions.
 */
package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class VisitorScheduleContract extends RealmObject implements IDisplayItem
{
    public static final String c_TableName = "VisitorSchedules";

    /**
     * Primary key, so Realm keeps one stored row per VisitorScheduleGuid; _id returns this same
     * value.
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
    /**
     * One flag per weekday; they are independent booleans, so any combination, including none, can
     * be stored.
     */
    public boolean Monday;
    public boolean Tuesday;
    public boolean Wednesday;
    public boolean Thursday;
    public boolean Friday;
    public boolean Saturday;
    public boolean Sunday;
    public String ContactNumber;
    public boolean Repeat;
    /**
     * Primitive int, so it reads as 0 when never set.
     */
    public int MaxEntriesPerDay;
    public String ProductCode;
    public String VehicleRegNo;
    /**
     * Boxed Boolean, unlike the other flags, so it can hold null as a third state besides true and
     * false.
     */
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

    /**
     * Selection uses the raw CustomerID while _display shows a friendlier name, so two items can
     * show different text yet select the same customer.
     */
    @Override
    public String _displaySelect()
    {
        return CustomerID;
    }

    /**
     * Ignores the value, so _display always comes from the customer name fields.
     */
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
     * Falls back in order of preference: CustomerDisplayName if it has text, else CustomerName,
     * else CustomerID. For example, with CustomerDisplayName null and CustomerName "Acme Ltd" it
     * returns "Acme Ltd"; with both null it returns CustomerID, which may itself be null.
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
     * Returns 0 for every argument, so every pair of items compares as equal and sorting gives no
     * ordering by name or date.
     */
    @Override
    public int compareTo(IDisplayItem item)
    {
        return 0;
    }

    /**
     * Each realmGet$ method returns its field as it stands, with no fallback and no copy of Date
     * values.
     */
    public boolean realmGet$AfterHours()
    {
        return AfterHours;
    }

    public String realmGet$CustomerDisplayName()
    {
        return CustomerDisplayName;
    }

    public String realmGet$CustomerID()
    {
        return CustomerID;
    }

    public String realmGet$CustomerName()
    {
        return CustomerName;
    }

    public Date realmGet$EndDate()
    {
        return EndDate;
    }

    public String realmGet$FacialTemplatePhotoGuid()
    {
        return FacialTemplatePhotoGuid;
    }

    public boolean realmGet$Friday()
    {
        return Friday;
    }

    public boolean realmGet$IsValid()
    {
        return IsValid;
    }

    public int realmGet$MaxEntriesPerDay()
    {
        return MaxEntriesPerDay;
    }

    public boolean realmGet$Monday()
    {
        return Monday;
    }

    public String realmGet$PIN()
    {
        return PIN;
    }

    public String realmGet$PersonIdentifier()
    {
        return PersonIdentifier;
    }

    public String realmGet$PurposeOfVisit()
    {
        return PurposeOfVisit;
    }

    public String realmGet$ReferenceNumber()
    {
        return ReferenceNumber;
    }

    public boolean realmGet$Repeat()
    {
        return Repeat;
    }

    public boolean realmGet$Saturday()
    {
        return Saturday;
    }

    public Date realmGet$StartDate()
    {
        return StartDate;
    }

    public boolean realmGet$Sunday()
    {
        return Sunday;
    }

    public boolean realmGet$Thursday()
    {
        return Thursday;
    }

    public boolean realmGet$Tuesday()
    {
        return Tuesday;
    }

    public String realmGet$ValidationMessage()
    {
        return ValidationMessage;
    }

    public String realmGet$VehicleRegNo()
    {
        return VehicleRegNo;
    }

    public String realmGet$VisitorName()
    {
        return VisitorName;
    }

    public String realmGet$VisitorScheduleGuid()
    {
        return VisitorScheduleGuid;
    }

    public boolean realmGet$Wednesday()
    {
        return Wednesday;
    }

    /**
     * Each realmSet$ method assigns the value directly; nothing checks that EndDate follows
     * StartDate or that MaxEntriesPerDay is non-negative.
     */
    public void realmSet$AfterHours(boolean value)
    {
        AfterHours = value;
    }

    public void realmSet$ContactNumber(String value)
    {
        ContactNumber = value;
    }

    public void realmSet$CustomerID(String value)
    {
        CustomerID = value;
    }

    public void realmSet$EndDate(Date value)
    {
        EndDate = value;
    }

    public void realmSet$FacialTemplatePhotoGuid(String value)
    {
        FacialTemplatePhotoGuid = value;
    }

    public void realmSet$Friday(boolean value)
    {
        Friday = value;
    }

    public void realmSet$IsValid(boolean value)
    {
        IsValid = value;
    }

    public void realmSet$MaxEntriesPerDay(int value)
    {
        MaxEntriesPerDay = value;
    }

    public void realmSet$Monday(boolean value)
    {
        Monday = value;
    }

    public void realmSet$PIN(String value)
    {
        PIN = value;
    }

    public void realmSet$PersonIdentifier(String value)
    {
        PersonIdentifier = value;
    }

    public void realmSet$ProductCode(String value)
    {
        ProductCode = value;
    }

    public void realmSet$ReferenceNumber(String value)
    {
        ReferenceNumber = value;
    }

    public void realmSet$Repeat(boolean value)
    {
        Repeat = value;
    }

    public void realmSet$Saturday(boolean value)
    {
        Saturday = value;
    }

    public void realmSet$StartDate(Date value)
    {
        StartDate = value;
    }

    public void realmSet$Sunday(boolean value)
    {
        Sunday = value;
    }

    public void realmSet$Thursday(boolean value)
    {
        Thursday = value;
    }

    public void realmSet$Tuesday(boolean value)
    {
        Tuesday = value;
    }

    public void realmSet$VisitorName(String value)
    {
        VisitorName = value;
    }

    /**
     * Changing this value changes the primary key, which _id also reports.
     */
    public void realmSet$VisitorScheduleGuid(String value)
    {
        VisitorScheduleGuid = value;
    }

    public void realmSet$Wednesday(boolean value)
    {
        Wednesday = value;
    }
}
