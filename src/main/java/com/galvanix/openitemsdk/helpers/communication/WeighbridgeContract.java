/*
 * Carries one weighbridge record, covering vehicle, person, product, tare, gross and nett masses
 * and related dates, read from XML attributes that the Simple XML annotations mark optional. For
 * lists it builds multi-line display text from whichever identifying fields are filled. It uses
 * that text for selection, searching and case-insensitive sorting.
 */
package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.helpers.StringHelper;

import java.util.Date;

import org.simpleframework.xml.Attribute;

public class WeighbridgeContract implements IDisplayItem
{
    public String DeliveryNo;

    public String WorkItemTemplateGuid;

    public String BookingReferenceNumber;

    /**
     * required = false lets parsing succeed when the attribute is absent, leaving the field at its
     * default: null for objects, 0 for int and double.
     */
    @Attribute(required = false)
    public String PersonIdentifier;

    @Attribute(required = false)
    public String PersonIdentifierName;

    @Attribute(required = false)
    public String VehicleRegNo;

    public Date WeighBridgeInDateTime;

    @Attribute(required = false)
    public String WeighbridgeGuid;

    @Attribute(required = false)
    public String WorkItemGuid;

    @Attribute(required = false)
    public int OdometerReading;

    @Attribute(required = false)
    public String TicketNumber;

    @Attribute(required = false)
    public String ProductCode;

    @Attribute(required = false)
    public String ProductName;

    @Attribute(required = false)
    public double Weight;

    @Attribute(required = false)
    public Date DateCompleted;

    @Attribute(required = false)
    public int CustomerVisitTypeID;

    @Attribute(required = false)
    public String CustomerVisitTypeName;

    @Attribute(required = false)
    public String Trailer1RegNo;

    @Attribute(required = false)
    public String Trailer2RegNo;

    @Attribute(required = false)
    public Date TareDate;

    @Attribute(required = false)
    public int TareMass;

    @Attribute(required = false)
    public Date GrossDate;

    @Attribute(required = false)
    public int GrossMass;

    @Attribute(required = false)
    public int NettMass;

    @Attribute(required = false)
    public Date CreationDate;

    @Attribute(required = false)
    public double WeightMass2;

    @Attribute(required = false)
    public double WeightMass3;

    @Attribute(required = false)
    public String Customer;

    @Attribute(required = false)
    public String ValidationReason;

    public String TransporterId;
    public String DestinationID;
    public String DestinationName;
    public String PurchaseOrderNumber;
    public String ClientId;
    public String ClientName;

    @Attribute(required = false)
    public String TicketData;

    @Override
    public String _id()
    {
        return WeighbridgeGuid;
    }

    @Override
    public String _displaySelect()
    {
        return _display();
    }

    @Override
    public void _set_display(String value)
    {

    }

    @Override
    public String _display()
    {
        return _displayFull();
    }

    /**
     * Appends each non-empty field followed by a CRLF, in the order vehicle, person identifier,
     * person name, customer. For example, VehicleRegNo "ABC123" and Customer "Acme" give
     * "ABC123\r\nAcme\r\n", with a trailing line break. If all four are empty the result is an
     * empty string, never null.
     */
    public String _displayFull()
    {
        String display = "";
        if (!StringHelper.isNullOrEmpty(VehicleRegNo))
            display = display + VehicleRegNo + "\r\n";
        if (!StringHelper.isNullOrEmpty(PersonIdentifier))
            display = display + PersonIdentifier + "\r\n";
        if (!StringHelper.isNullOrEmpty(PersonIdentifierName))
            display = display + PersonIdentifierName + "\r\n";
        if (!StringHelper.isNullOrEmpty(Customer))
            display = display + Customer + "\r\n";

        return display;
    }

    /**
     * Offers the display text and the GUID as search terms; the GUID entry is null when
     * WeighbridgeGuid is unset.
     */
    public String[] _searchables()
    {
        return new String[] {
                _displaySelect(),
                _id()
        };
    }

    /**
     * This item's _displaySelect is never null, so the branch depends only on the other item's
     * value. If that is null, both _display values are compared instead, still ignoring case.
     */
    @Override
    public int compareTo(IDisplayItem item)
    {
        if (_displaySelect() != null && item._displaySelect() != null)
            return _displaySelect().compareToIgnoreCase(item._displaySelect());
        else
            return _display().compareToIgnoreCase(item._display());
    }
}
