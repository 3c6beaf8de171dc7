/*
 * Holds one visitor case as a Realm-persisted record keyed by CaseID, and also acts as an
 * IContactDisplayItem so lists can show and search it. The display methods build their text from
 * the stored fields: a PIN taken from DayID or the tail of CaseID, a contact line, a customer
 * line, a search string and a start/end date line. The Symptom value, compared case-insensitively
 * against the constants below, decides whether the case counts as a permanent PIN and whether the
 * visitor's number must be confirmed. getPhotoURL combines the configured base URL from
 * OpenItemData with PhotoGuid and LastEditDate.
 */
package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CaseContract extends RealmObject implements IContactDisplayItem
{
    public String ContactGuid;
    public String Symptom;
    public String ExternalID;
    public String ExternalStatus;
    public String PersonIdentifier;
    public String MembershipNumber;
    public String VehicleRegNo;
    public String Cellphone;
    public String Token;
    public String MessageBody;
    public String PrincipalID;
    /**
     * CaseID is the Realm primary key, so each stored case needs a distinct value; _id() returns
     * the same value.
     */
    @PrimaryKey
    public String CaseID;
    public String CaseNumber;

    public Date CreationDate;
    public Date LastEditDate;
    public Date StartDate;
    public Date EndDate;

    public String Reason;
    public String Comments;
    public String StatusCode;
    public String Description;
    public String MembershipName;
    public String Company;
    public String PurposeOfVisit;
    public String Address;
    public String CustomerName;
    public String Title;
    public String CustomerID;
    public boolean Offline;
    public int CheckoutDurationMinutes;
    public int DayID;
    public boolean RequireTag;
    public String ValidationMessage;
    public String FacialPhotoDataGUID;
    public String PhotoGuid;


    @Ignore
    public List<PlannedEventPersonContract> PlannedEventPersons;

    @Ignore
    public SecurityCheckContract EntranceSecurityCheck;

    // Symptom values
    public static final String c_Voice_Clearance = "Voice Clearance";
    public static final String c_Voice_Clearance_Contractor = "Voice Clearance Contractor";
    public static final String c_prebookpermanent = "pre-book-permanent";
    public static final String c_Supervisor = "Supervisor";
    public static final String c_Adhoc = "Adhoc";
    /**
     * Unlike the other constants here, requiresContactNumberConfirmation compares this one against
     * Comments rather than Symptom.
     */
    public static final String c_NumberEntered = "Number Entered";
    public static final String c_prebookpermanent_contractors_personidentifier = "pre-book-permanent-contractors-personidentifier";

    public static final String c_prebookCollectionsDeliveries = "pre-book-CollectionsDeliveries";
    public static final String c_prebookImportCollectionsDeliveries = "pre-book-Import-CollectionsDeliveries";

    public static final String c_PackageDelivery =  "PackageDelivery";

	public static final String c_prebookPermanentIdentifier = "pre-book-permanent-personidentifier";

    public static final String c_prebookPermanentShortTermRental =  "pre-book-permanent-ShortTermRental";




    public CaseContract()
    {
    }

    /**
     * When DayID is 0 the PIN is the part of CaseID after its last '-', e.g. "AB-12-3456" gives
     * "3456", and a CaseID with no '-' is returned whole because lastIndexOf yields -1 and the
     * substring starts at 0. In that case CaseID must not be null. A non-zero DayID is formatted
     * by StringHelper.padLeftZerosPIN instead.
     */
    public String getPIN()
    {
        return DayID == 0? CaseID.substring(CaseID.lastIndexOf("-") + 1, CaseID.length()) : StringHelper.padLeftZerosPIN(DayID);
    }


    /**
     * Two lines: the contact line, then "CustomerName - MembershipName", e.g. "PIN: 3456 Gate
     * A\nAcme - Gold".
     */
    public String _details()
    {
        return _ContactName() + "\n" + String.format("%s - %s", _CustomerName(), _display());
    }

    /**
     * Falls back to Comments whenever Reason is null or empty, so the result may itself be null or
     * empty.
     */
    public String getDescription()
    {
        if (!StringHelper.isNullOrEmpty(Reason))
        {
            return Reason;
        }

        return Comments;
    }

    public void setStatusCode(String statusCode)
    {
        StatusCode = statusCode;
    }

    @Override
    public String _id()
    {
        return CaseID;
    }

    @Override
    public String _displaySelect() {
        return _display();
    }

    @Override
    public int _Sequence() {
        return -100;
    }

    @Override
    public String _display()
    {
        return MembershipName;
    }

    @Override
    public void _set_display(String set) {

    }

    @Override
    public int compareTo(IDisplayItem other) {
        return 0;
    }

    @Override
    public String _CustomerID() {
        return CustomerID;
    }

    @Override
    public String _CustomerName() {
        return CustomerName;
    }

    @Override
    public String _toSearchString()
    {
        // String concatenation turns any null field into the text "null", which then becomes part
        // of the searchable string.
        return CustomerID + " " + MembershipName + " " + CaseID + " " + Comments;
    }

    @Override
    public String _ContactName()
    {
        // Without a CaseID the PIN prefix is left out and only Comments is returned.
        if (!StringHelper.isNullOrEmpty(CaseID))
        {
            // Shows the same PIN as getPIN. A null Comments is appended as "null".
            return "PIN: " + getPIN() + " " + Comments;
        }

        return Comments;
    }

    @Override
    public String _CustomerAddress() {
        // Both dates must be non-null. StartDate is printed as a date only, while EndDate first
        // goes through DateHelper.getDateUTC and is printed down to the minute.
        return "Start " + new SimpleDateFormat("yyyy-MM-dd").format(StartDate) + " End " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(DateHelper.getDateUTC(EndDate));


    }

    @Override
    public String _ContactGuid() {
        return ContactGuid;
    }

    /**
     * Always null for a case, even when Cellphone is set.
     */
    @Override
    public String _ContactNumber() {
        return null;
    }



    public boolean sameVisitorNumber(String otherNumber)
    {
        // An empty or null number never matches, and no comparison is made; otherwise the check is
        // done by StringHelper.equalsMobileNumbers.
        if (StringHelper.isNullOrEmpty(otherNumber)) return false;

        return StringHelper.equalsMobileNumbers(Cellphone, otherNumber);
    }

    /**
     * True for the Adhoc, Voice Clearance or Supervisor symptoms, for Comments equal to "Number
     * Entered" (all ignoring case), or when no Cellphone is stored. "Voice Clearance Contractor"
     * does not match the Voice Clearance test.
     */
    public boolean requiresContactNumberConfirmation()
    {
        return c_Adhoc.equalsIgnoreCase(Symptom) || c_Voice_Clearance.equalsIgnoreCase(Symptom) || c_Supervisor.equalsIgnoreCase(Symptom) || c_NumberEntered.equalsIgnoreCase(Comments) ||
                StringHelper.isNullOrEmpty(Cellphone);
    }

    @Override
    public String toString()
    {
        return _ContactName();
    }

    /**
     * Returns "" when PhotoGuid is empty. LastEditDate goes into the query string, so the URL
     * changes whenever the record is edited.
     */
    public String getPhotoURL()
    {
        return (!StringHelper.isNullOrEmpty(PhotoGuid))?  OpenItemData.getInstance().getBaseUrl() +
                "/Data/Image.ashx?DrawImageType=Photo&PhotoGuid=" + PhotoGuid + "&LastEditDate=" + DateHelper.getDateTimeFileNameFormatted(LastEditDate) :
                "";
    }

    /**
     * Matches any of the four pre-book-permanent symptom variants, ignoring case.
     */
    public boolean isPermanentPin()
    {
        return c_prebookpermanent.equalsIgnoreCase(Symptom) || c_prebookPermanentIdentifier.equalsIgnoreCase(Symptom) ||
                c_prebookpermanent_contractors_personidentifier.equalsIgnoreCase(Symptom)||c_prebookPermanentShortTermRental.equalsIgnoreCase(Symptom);
    }

    /**
     * A subset of isPermanentPin, covering only the two person-identifier variants.
     */
    public boolean isPermanentPinPersonidentifier()
    {
        return c_prebookPermanentIdentifier.equalsIgnoreCase(Symptom) ||
               c_prebookpermanent_contractors_personidentifier.equalsIgnoreCase(Symptom);
    }

    /**
     * Gives the same answer as isPermanentPin, so it is also true for the person-identifier
     * variants.
     */
    public boolean isPermanentPinVehicleRegNo()
    {
        return isPermanentPin();
    }

    /**
     * Each realmGet$ and realmSet$ method reads or writes its field directly, with no conversion.
     */
    public String realmGet$Address()
    {
        return Address;
    }

    public String realmGet$CaseID()
    {
        return CaseID;
    }

    public String realmGet$CaseNumber()
    {
        return CaseNumber;
    }

    public String realmGet$Cellphone()
    {
        return Cellphone;
    }

    public int realmGet$CheckoutDurationMinutes()
    {
        return CheckoutDurationMinutes;
    }

    public String realmGet$Comments()
    {
        return Comments;
    }

    public String realmGet$ContactGuid()
    {
        return ContactGuid;
    }

    public Date realmGet$CreationDate()
    {
        return CreationDate;
    }

    public String realmGet$CustomerID()
    {
        return CustomerID;
    }

    public String realmGet$CustomerName()
    {
        return CustomerName;
    }

    public int realmGet$DayID()
    {
        return DayID;
    }

    public Date realmGet$EndDate()
    {
        return EndDate;
    }

    public String realmGet$ExternalID()
    {
        return ExternalID;
    }

    public String realmGet$ExternalStatus()
    {
        return ExternalStatus;
    }

    public Date realmGet$LastEditDate()
    {
        return LastEditDate;
    }

    public String realmGet$MembershipName()
    {
        return MembershipName;
    }

    public String realmGet$MembershipNumber()
    {
        return MembershipNumber;
    }

    public String realmGet$MessageBody()
    {
        return MessageBody;
    }

    public boolean realmGet$Offline()
    {
        return Offline;
    }

    public String realmGet$PersonIdentifier()
    {
        return PersonIdentifier;
    }

    public String realmGet$PrincipalID()
    {
        return PrincipalID;
    }

    public String realmGet$PurposeOfVisit()
    {
        return PurposeOfVisit;
    }

    public String realmGet$Reason()
    {
        return Reason;
    }

    public boolean realmGet$RequireTag()
    {
        return RequireTag;
    }

    public Date realmGet$StartDate()
    {
        return StartDate;
    }

    public String realmGet$StatusCode()
    {
        return StatusCode;
    }

    public String realmGet$Symptom()
    {
        return Symptom;
    }

    public String realmGet$Title()
    {
        return Title;
    }

    public String realmGet$Token()
    {
        return Token;
    }

    public String realmGet$ValidationMessage()
    {
        return ValidationMessage;
    }

    public String realmGet$VehicleRegNo()
    {
        return VehicleRegNo;
    }

    public void realmSet$CaseID(String value)
    {
        CaseID = value;
    }

    public void realmSet$Comments(String value)
    {
        Comments = value;
    }

    public void realmSet$DayID(int value)
    {
        DayID = value;
    }

    public void realmSet$MembershipNumber(String value)
    {
        MembershipNumber = value;
    }

    public void realmSet$Symptom(String value)
    {
        Symptom = value;
    }

    public void realmSet$ValidationMessage(String value)
    {
        ValidationMessage = value;
    }
}
