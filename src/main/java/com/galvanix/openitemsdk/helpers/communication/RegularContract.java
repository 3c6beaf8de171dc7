/*
 * Holds one visitor schedule record as a Realm-persisted object and adapts it for display and for
 * transfer. The display-interface methods mostly return VisitorName, VisitorScheduleGuid or
 * CustomerID. Photo availability and the photo URL are derived from FacialTemplatePhotoGuid and
 * LastEditDate. Every persisted field has a realmGet$/realmSet$ pair required by the Realm proxy
 * interface. The static converters read through those accessors to build VisitorRealmContract,
 * VisitorScheduleContract and VisitorContract objects, and convertToVisitorContract reuses
 * convertToVisitorSchedule, so both produce the same schedule mapping.
 */
package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serves as both a photo display item and a contact display item, but several interface methods
 * return fixed values (an empty image, a null contact number, sequence -100, compareTo 0) rather
 * than field data.
 */
public class RegularContract extends RealmObject implements IPhotoDisplayItem, IContactDisplayItem,
        com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxyInterface {

    public static final String RegularContract_Facial = "RegularContract";

    /**
     * Realm keeps at most one stored object per primary key value, and _id returns this same value
     * as the item's identity.
     */
    @PrimaryKey
    public String VisitorScheduleGuid;
    public String CustomerID;
    public String CustomerName;
    public String CustomerDisplayName;
    public String VisitorGuid;
    public String VisitorName;
    public String ContactName;
    public String ContactNumber;
    public String ResidentContactNumber;

    public String ContactGuid;
    public String ReferenceNumber;
    public String Status;
    public Boolean Approved;
    public String DateApproved;
    public String DateRejected;
    public String ProductCode;

    public Date CreationDate;
    /**
     * _CustomerAddress formats StartDate with SimpleDateFormat, which throws on null, so StartDate
     * must be set before that method is called.
     */
    public Date StartDate;
    public Date EndDate;
    public String TotalDays;
    public String VehicleRegNo;
    public String VehicleMake;
    public Boolean Repeat;

    public Boolean AfterHours;
    public String Amenities;
    /**
     * The weekday flags are boxed Booleans, so each may be null; convertToVisitorSchedule copies
     * them as they are, nulls included.
     */
    public Boolean Monday;
    public Boolean Tuesday;
    public Boolean Wednesday;
    public Boolean Thursday;
    public Boolean Friday;
    public Boolean Saturday;
    public Boolean Sunday;
    public Integer MaxEntriesPerDay;

    /**
     * Realm does not persist this field, and setImageBase64 does not assign it, so it only holds
     * what code writes to it directly.
     */
    @Ignore
    public String ImageBase64;

    public String PersonIdentifier;
    /**
     * A null or empty value here means "no photo": hasImage returns false, getPhotoUrl returns ""
     * and convertToVisitorRealmContract sets HasFacialImage to false.
     */
    public String FacialTemplatePhotoGuid;
    public String Gender;
    public String PIN;

    public String VisitorTypeID;
    public String VisitorTypeName;

    /**
     * Formatted into the photo URL, so the URL text changes whenever this date changes.
     */
    public Date LastEditDate;

    /**
     * When the instance is Realm's generated proxy subclass, it injects the Realm object context
     * before use; plain unmanaged instances skip this and behave as ordinary Java objects.
     */
    public RegularContract() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds the URL from the configured base URL, the photo GUID and the formatted LastEditDate,
     * as base + "/Data/Image.ashx?DrawImageType=Photo&PhotoGuid=" + guid + "&LastEditDate=" +
     * formatted date. When hasImage is false it returns an empty string, never null.
     */
    @Override
    public String getPhotoUrl() {
        String url = "";
        if (hasImage()) {
            url = OpenItemData.getInstance().getBaseUrl() + "/Data/Image.ashx?DrawImageType=Photo&PhotoGuid=" + realmGet$FacialTemplatePhotoGuid() + "&LastEditDate=" + DateHelper.getDateTimeFileNameFormatted(realmGet$LastEditDate());
        }
        return url;
    }

    /**
     * Always returns a zero-length array, never null; no image bytes are kept on this object.
     */
    @Override
    public byte[] getImage() {
        return new byte[0];
    }

    @Override
    public void setImage(byte[] imageBytes) {

    }

    @Override
    public void setImageBase64(String imageBase64) {

    }

    /**
     * True only when FacialTemplatePhotoGuid is neither null nor empty; getPhotoUrl and
     * convertToVisitorRealmContract both depend on the same test.
     */
    @Override
    public boolean hasImage() {
        return !StringHelper.isNullOrEmpty(realmGet$FacialTemplatePhotoGuid());
    }

    @Override
    public String _CustomerID() {
        return realmGet$CustomerID();
    }

    /**
     * Returns the visitor's name, not the CustomerName field.
     */
    @Override
    public String _CustomerName() {
        return realmGet$VisitorName();
    }

    /**
     * Produces two lines: CustomerDisplayName, then "Start " plus StartDate as yyyy-MM-dd and "
     * End " plus EndDate as yyyy-MM-dd HH:mm. The end date first passes through
     * DateHelper.getDateUTC, while the start date is formatted directly in the default time zone.
     */
    @Override
    public String _CustomerAddress() {

        String startDate = new SimpleDateFormat("yyyy-MM-dd").format(realmGet$StartDate());
        String endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(DateHelper.getDateUTC(realmGet$EndDate()));
        return realmGet$CustomerDisplayName() + "\nStart " + startDate + " End " + endDate;

    }

    @Override
    public String _ContactName() {
        return realmGet$VisitorName();
    }

    /**
     * Always null, whatever the ContactNumber field holds.
     */
    @Override
    public String _ContactNumber() {

        return null;
    }

    @Override
    public String _ContactGuid() {
        return realmGet$ContactGuid();
    }


    /**
     * Search matches only the visitor's name.
     */
    @Override
    public String _toSearchString() {
        return realmGet$VisitorName();
    }

    /**
     * Fixed value shared by every instance.
     */
    @Override
    public int _Sequence() {
        return -100;
    }

    /**
     * Reports every other item as equal, so ordering by this method never separates these items.
     */
    @Override
    public int compareTo(IDisplayItem obj) {
        return 0;
    }

    @Override
    public String _id() {
        return realmGet$VisitorScheduleGuid();
    }

    @Override
    public String _displaySelect() {
        return _display();
    }

    /**
     * Discards its argument, so display text always comes from VisitorName.
     */
    @Override
    public void _set_display(String _display) {

    }

    @Override
    public String _display() {
        return realmGet$VisitorName();
    }

    /**
     * The realmGet$/realmSet$ pairs read and write the public fields directly. On a managed
     * object, Realm's generated proxy subclass overrides them, so code should go through these
     * accessors rather than the fields.
     */
    @Override
    public Boolean realmGet$AfterHours() {
        return AfterHours;
    }

    @Override
    public void realmSet$AfterHours(Boolean afterHours) {
        AfterHours = afterHours;
    }

    @Override
    public String realmGet$Amenities() {
        return Amenities;
    }

    @Override
    public void realmSet$Amenities(String amenities) {
        Amenities = amenities;
    }

    @Override
    public Boolean realmGet$Approved() {
        return Approved;
    }

    @Override
    public void realmSet$Approved(Boolean approved) {
        Approved = approved;
    }

    @Override
    public String realmGet$ContactGuid() {
        return ContactGuid;
    }

    @Override
    public void realmSet$ContactGuid(String contactGuid) {
        ContactGuid = contactGuid;
    }

    @Override
    public String realmGet$ContactName() {
        return ContactName;
    }

    @Override
    public void realmSet$ContactName(String contactName) {
        ContactName = contactName;
    }

    @Override
    public String realmGet$ContactNumber() {
        return ContactNumber;
    }

    @Override
    public void realmSet$ContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    @Override
    public Date realmGet$CreationDate() {
        return CreationDate;
    }

    @Override
    public void realmSet$CreationDate(Date creationDate) {
        CreationDate = creationDate;
    }

    @Override
    public String realmGet$CustomerDisplayName() {
        return CustomerDisplayName;
    }

    @Override
    public void realmSet$CustomerDisplayName(String customerDisplayName) {
        CustomerDisplayName = customerDisplayName;
    }

    @Override
    public String realmGet$CustomerID() {
        return CustomerID;
    }

    @Override
    public void realmSet$CustomerID(String customerID) {
        CustomerID = customerID;
    }

    @Override
    public String realmGet$CustomerName() {
        return CustomerName;
    }

    @Override
    public void realmSet$CustomerName(String customerName) {
        CustomerName = customerName;
    }

    @Override
    public String realmGet$DateApproved() {
        return DateApproved;
    }

    @Override
    public void realmSet$DateApproved(String dateApproved) {
        DateApproved = dateApproved;
    }

    @Override
    public String realmGet$DateRejected() {
        return DateRejected;
    }

    @Override
    public void realmSet$DateRejected(String dateRejected) {
        DateRejected = dateRejected;
    }

    @Override
    public Date realmGet$EndDate() {
        return EndDate;
    }

    @Override
    public void realmSet$EndDate(Date endDate) {
        EndDate = endDate;
    }

    @Override
    public Boolean realmGet$Friday() {
        return Friday;
    }

    @Override
    public void realmSet$Friday(Boolean friday) {
        Friday = friday;
    }

    @Override
    public Date realmGet$LastEditDate() {
        return LastEditDate;
    }

    @Override
    public void realmSet$LastEditDate(Date lastEditDate) {
        LastEditDate = lastEditDate;
    }

    @Override
    public Integer realmGet$MaxEntriesPerDay() {
        return MaxEntriesPerDay;
    }

    @Override
    public void realmSet$MaxEntriesPerDay(Integer maxEntriesPerDay) {
        MaxEntriesPerDay = maxEntriesPerDay;
    }

    @Override
    public Boolean realmGet$Monday() {
        return Monday;
    }

    @Override
    public void realmSet$Monday(Boolean monday) {
        Monday = monday;
    }

    @Override
    public String realmGet$ProductCode() {
        return ProductCode;
    }

    @Override
    public void realmSet$ProductCode(String productCode) {
        ProductCode = productCode;
    }

    @Override
    public String realmGet$ReferenceNumber() {
        return ReferenceNumber;
    }

    @Override
    public void realmSet$ReferenceNumber(String referenceNumber) {
        ReferenceNumber = referenceNumber;
    }

    @Override
    public Boolean realmGet$Repeat() {
        return Repeat;
    }

    @Override
    public void realmSet$Repeat(Boolean repeat) {
        Repeat = repeat;
    }

    @Override
    public String realmGet$ResidentContactNumber() {
        return ResidentContactNumber;
    }

    @Override
    public void realmSet$ResidentContactNumber(String residentContactNumber) {
        ResidentContactNumber = residentContactNumber;
    }

    @Override
    public Boolean realmGet$Saturday() {
        return Saturday;
    }

    @Override
    public void realmSet$Saturday(Boolean saturday) {
        Saturday = saturday;
    }

    @Override
    public Date realmGet$StartDate() {
        return StartDate;
    }

    @Override
    public void realmSet$StartDate(Date startDate) {
        StartDate = startDate;
    }

    @Override
    public String realmGet$Status() {
        return Status;
    }

    @Override
    public void realmSet$Status(String status) {
        Status = status;
    }

    @Override
    public Boolean realmGet$Sunday() {
        return Sunday;
    }

    @Override
    public void realmSet$Sunday(Boolean sunday) {
        Sunday = sunday;
    }

    @Override
    public Boolean realmGet$Thursday() {
        return Thursday;
    }

    @Override
    public void realmSet$Thursday(Boolean thursday) {
        Thursday = thursday;
    }

    @Override
    public String realmGet$TotalDays() {
        return TotalDays;
    }

    @Override
    public void realmSet$TotalDays(String totalDays) {
        TotalDays = totalDays;
    }

    @Override
    public Boolean realmGet$Tuesday() {
        return Tuesday;
    }

    @Override
    public void realmSet$Tuesday(Boolean tuesday) {
        Tuesday = tuesday;
    }

    @Override
    public String realmGet$VehicleMake() {
        return VehicleMake;
    }

    @Override
    public void realmSet$VehicleMake(String vehicleMake) {
        VehicleMake = vehicleMake;
    }

    @Override
    public String realmGet$VehicleRegNo() {
        return VehicleRegNo;
    }

    @Override
    public void realmSet$VehicleRegNo(String vehicleRegNo) {
        VehicleRegNo = vehicleRegNo;
    }

    @Override
    public String realmGet$VisitorGuid() {
        return VisitorGuid;
    }

    @Override
    public void realmSet$VisitorGuid(String visitorGuid) {
        VisitorGuid = visitorGuid;
    }

    @Override
    public String realmGet$VisitorName() {
        return VisitorName;
    }

    @Override
    public void realmSet$VisitorName(String visitorName) {
        VisitorName = visitorName;
    }

    @Override
    public String realmGet$VisitorScheduleGuid() {
        return VisitorScheduleGuid;
    }

    @Override
    public void realmSet$VisitorScheduleGuid(String visitorScheduleGuid) {
        VisitorScheduleGuid = visitorScheduleGuid;
    }

    @Override
    public Boolean realmGet$Wednesday() {
        return Wednesday;
    }

    @Override
    public void realmSet$Wednesday(Boolean wednesday) {
        Wednesday = wednesday;
    }

    @Override
    public String realmGet$PersonIdentifier() {
        return PersonIdentifier;
    }

    @Override
    public void realmSet$PersonIdentifier(String personIdentifier) {
        PersonIdentifier = personIdentifier;
    }

    @Override
    public String realmGet$FacialTemplatePhotoGuid() {
        return FacialTemplatePhotoGuid;
    }

    @Override
    public void realmSet$FacialTemplatePhotoGuid(String facialTemplatePhotoGuid) {
        FacialTemplatePhotoGuid = facialTemplatePhotoGuid;
    }

    @Override
    public String realmGet$Gender() {
        return Gender;
    }

    @Override
    public void realmSet$Gender(String gender) {
        Gender = gender;
    }

    @Override
    public String realmGet$VisitorTypeID() {
        return VisitorTypeID;
    }

    @Override
    public void realmSet$VisitorTypeID(String visitorTypeID) {
        VisitorTypeID = visitorTypeID;
    }

    @Override
    public String realmGet$VisitorTypeName() {
        return VisitorTypeName;
    }

    @Override
    public void realmSet$VisitorTypeName(String visitorTypeName) {
        VisitorTypeName = visitorTypeName;
    }

    @Override
    public String realmGet$PIN() {
        return PIN;
    }

    /**
     * The parameter has the same name as the field, so this.PIN is needed to assign the field.
     */
    @Override
    public void realmSet$PIN(String PIN) {
        this.PIN = PIN;
    }

    /**
     * Instance shortcut for convertToVisitorSchedule; it returns a new object each call.
     */
    public VisitorScheduleContract toVisitorScheduleContract() {
        return convertToVisitorSchedule(this);
    }


    /**
     * Builds a new VisitorRealmContract carrying the visitor identity, contact and photo details.
     * HasFacialImage applies the same null-or-empty test as hasImage, and PhotoUrl is "" when
     * there is no photo GUID.
     */
    public static VisitorRealmContract convertToVisitorRealmContract(RegularContract regularContract) {
        VisitorRealmContract contract = new VisitorRealmContract();
        contract.realmSet$HasFacialImage(!StringHelper.isNullOrEmpty(regularContract.realmGet$FacialTemplatePhotoGuid()));
        contract.realmSet$PhotoUrl(regularContract.getPhotoUrl());
        contract.realmSet$VisitorName(regularContract.realmGet$VisitorName());
        contract.realmSet$PersonIdentifier(regularContract.realmGet$PersonIdentifier());
        contract.realmSet$VisitorGuid(regularContract.realmGet$VisitorGuid());
        // Set to false unconditionally; no field of this record feeds it.
        contract.realmSet$Blocked(false);
        contract.realmSet$ContactNumber(regularContract.realmGet$ContactNumber());
        contract.realmSet$Gender(regularContract.realmGet$Gender());
        contract.setFacialTemplatePhotoGuid(regularContract.realmGet$FacialTemplatePhotoGuid());
        return contract;
    }

    /**
     * Builds a new VisitorScheduleContract from a subset of fields: identity, customer, dates,
     * repeat and after-hours flags, weekday flags, entry limit and facial, product, reference and
     * PIN values. Fields not listed here, such as CustomerName, Status and the vehicle details,
     * are not set on the result.
     */
    public static VisitorScheduleContract convertToVisitorSchedule(RegularContract regularContract) {
        VisitorScheduleContract contract = new VisitorScheduleContract();

        contract.realmSet$ContactNumber(regularContract.realmGet$ContactNumber());
        contract.realmSet$VisitorScheduleGuid(regularContract.realmGet$VisitorScheduleGuid());
        contract.realmSet$CustomerID(regularContract.realmGet$CustomerID());
        contract.realmSet$VisitorName(regularContract.realmGet$VisitorName());
        contract.realmSet$StartDate(regularContract.realmGet$StartDate());
        contract.realmSet$EndDate(regularContract.realmGet$EndDate());
        contract.realmSet$Repeat(regularContract.realmGet$Repeat());
        contract.realmSet$AfterHours(regularContract.realmGet$AfterHours());

        contract.realmSet$Monday(regularContract.realmGet$Monday());
        contract.realmSet$Tuesday(regularContract.realmGet$Tuesday());
        contract.realmSet$Wednesday(regularContract.realmGet$Wednesday());
        contract.realmSet$Thursday(regularContract.realmGet$Thursday());
        contract.realmSet$Friday(regularContract.realmGet$Friday());
        contract.realmSet$Saturday(regularContract.realmGet$Saturday());
        contract.realmSet$Sunday(regularContract.realmGet$Sunday());
        contract.realmSet$MaxEntriesPerDay(regularContract.realmGet$MaxEntriesPerDay());

        // Marked valid unconditionally; no field of this record is consulted.
        contract.realmSet$IsValid(true);
        contract.realmSet$FacialTemplatePhotoGuid(regularContract.realmGet$FacialTemplatePhotoGuid());
        contract.realmSet$PersonIdentifier(regularContract.realmGet$PersonIdentifier());
        contract.realmSet$ProductCode(regularContract.realmGet$ProductCode());
        contract.realmSet$ReferenceNumber(regularContract.realmGet$ReferenceNumber());
        contract.realmSet$PIN(regularContract.realmGet$PIN());
        return contract;
    }

    /**
     * Instance shortcut for convertToVisitorContract.
     */
    public VisitorContract toVisitorContract() {
        return convertToVisitorContract(this);
    }


    /**
     * Wraps the visitor identity fields and exactly one schedule, built by
     * convertToVisitorSchedule, into a new VisitorContract.
     */
    public static VisitorContract convertToVisitorContract(RegularContract regularContract) {
        VisitorContract contract = new VisitorContract();
        contract.VisitorGuid = regularContract.realmGet$VisitorGuid();
        contract.ContactNumber = regularContract.realmGet$ContactNumber();
        contract.VisitorName = regularContract.realmGet$VisitorName();
        contract.PersonIdentifier = regularContract.realmGet$PersonIdentifier();
        contract.Gender = regularContract.realmGet$Gender();
        // The array always has length 1, holding this record as the visitor's only schedule.
        contract.Schedules = new VisitorScheduleContract[1];
        contract.Schedules[0] = convertToVisitorSchedule(regularContract);
        return contract;
    }

}
