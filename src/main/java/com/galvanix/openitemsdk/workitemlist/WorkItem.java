/*
 * Holds the state of one checkpoint work item as it moves through entry or exit checks: the
 * person, case, visitor schedule, vehicle, checkpoint, biometric results, print jobs and a
 * free-form additionalData map. Most data sits in public fields that callers fill in directly. The
 * methods create collections lazily, keep an audit trail of ScanItem records through addScanItem,
 * and derive decisions from the owning WorkItemListItem's settings. Several methods read or write
 * OpenItemData.getInstance().currentWorkItem rather than this instance, so their results depend on
 * which work item is current.
 */
package com.galvanix.openitemsdk.workitemlist;

import android.location.Location;
import android.util.Log;

import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.DeliveriesCollectionsManager;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.CaseContract;
import com.galvanix.openitemsdk.helpers.communication.CheckPointContract;
import com.galvanix.openitemsdk.helpers.communication.ContactContract;
import com.galvanix.openitemsdk.helpers.communication.CustomerContract;
import com.galvanix.openitemsdk.helpers.communication.EventSpaceDelegateContract;
import com.galvanix.openitemsdk.helpers.communication.FacialResult;
import com.galvanix.openitemsdk.helpers.communication.LocationContract;
import com.galvanix.openitemsdk.helpers.communication.PrincipalContract;
import com.galvanix.openitemsdk.helpers.communication.RegularContract;
import com.galvanix.openitemsdk.helpers.communication.ScanItem;
import com.galvanix.openitemsdk.helpers.communication.SecurityCheckContract;
import com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract;
import com.galvanix.openitemsdk.helpers.communication.TransporterContract;
import com.galvanix.openitemsdk.helpers.communication.UserContract;
import com.galvanix.openitemsdk.helpers.communication.VehicleContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract;
import com.galvanix.openitemsdk.helpers.communication.WeighbridgeContract;
import com.galvanix.openitemsdk.helpers.fingerprints.FingerprintTemplate;
import com.galvanix.openitemsdk.helpers.scanners.ScanHelper;
import com.galvanix.openitemsdk.lib.coms.biometrics.FacialBiometricConfig;
import com.galvanix.openitemsdk.lib.printer.PrintStatus;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrintJob;
import com.garbezo.openitemcore.lib.coms.biometrics.IBiometricConfig;
import com.garbezo.openitemcore.lib.remotes.events.IRemoteTriggerEvent;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mutable, unsynchronized holder; a few of its fields are marked transient, so serializers that
 * honour that modifier skip them.
 */
public class WorkItem {

    public String username;
    public JSONObject localTriggerInfo;
    public ArrayList<IRemoteTriggerEvent> bleLocalTriggerInfo;
    /**
     * Holds a UTC-shifted wall-clock time (see the constructor), not a plain Date of now;
     * setDataChanged re-stamps it the first time data changes.
     */
    public Date CreationDateUTC;
    /**
     * Set by Complete; isCompleted treats null or any time not after the epoch as not completed.
     */
    public Date DateCompletedUTC;
    public UUID parentWorkItemGuid;
    public String parentWorkItemTemplateItemGuid;
    public String DecodedBy;
    public JSONObject localTriggerInfo1;

    /**
     * The username is copied only when the OpenItemData singleton exists; otherwise it stays null.
     */
    public WorkItem(UUID g) {
        workItemGuid = g;
        if (OpenItemData.getInstance() != null) {
            username = OpenItemData.getInstance().getMemberNumber();
        }
        // Moves the current instant back by the zone's raw offset, so the Date's local reading
        // equals UTC. For example, at UTC+2 the raw offset is 7,200,000 ms, and adding -7,200,000
        // turns 14:00 local into a Date that reads 12:00. The raw offset leaves out any
        // daylight-saving shift. addScanItem, Complete and setDataChanged repeat the same steps.
        Calendar c = Calendar.getInstance();
        int offset = c.getTimeZone().getRawOffset();
        c.add(Calendar.MILLISECOND, offset * -1);
        CreationDateUTC = c.getTime();

    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    /**
     * Gives each new item a random UUID as its workItemGuid.
     */
    public WorkItem() {
        this(UUID.randomUUID());
    }

    /**
     * Print jobs keyed by string; hasPrintedTicket scans every value and ignores the keys.
     */
    public Map<String, IPrintJob> prints;
    public Boolean rejected = false;
    /**
     * Epoch milliseconds written by setDataChanged from System.currentTimeMillis, with no UTC
     * shift, unlike the Date fields.
     */
    protected long lastModified = 0;

    /**
     * Result of isFacialVerificationValid. It has package-private visibility, so only code in this
     * package can name the states.
     */
    enum FacialVerificationState {
        VALID,
        NOT_ENROLLED,
        INVALID,
        PENDING,
        UNKNOWN
    }

    public boolean HasImageIdentity() {
        // A whitespace-only image reference counts as no image identity.
        return !StringHelper.isNullOrWhitespace(ImageIdentity);
    }


    private boolean shouldShowTransporter = false;

    public void setShouldShowTransporter(boolean value) {
        shouldShowTransporter = value;
    }


    /**
     * Returns true if either the list item's setting or the local flag asks for the transporter;
     * setting the local flag to false cannot hide it when the list item enables it.
     * workItemListItem must be non-null.
     */
    public boolean shouldShowTransporter() {
        if (workItemListItem.shouldShowTransporter()) {
            return true;
        }
        return shouldShowTransporter;
    }

    public Boolean cancelled = false;


    /**
     * Creates the map on first use only.
     */
    public void addPrint(IPrintJob job) {
        if (prints == null) {
            prints = new HashMap<>();
        }
    }

    /**
     * An inner (non-static) class, so each instance needs an enclosing WorkItem to be created.
     */
    public class Document {
        public ArrayList<BoxDimensionsItem> boxes;
        public String DocumentID;
    }

    /**
     * Stores exception information with the work item under the given key.
     */
    public void addException(String key, Throwable value) {
        if (value != null) {
            if (exceptions == null) {
                exceptions = new HashMap<>();
            }
            // A null value is ignored. Otherwise the throwable's toString text replaces any
            // earlier entry under the same key.
            exceptions.put(key, "" + value.toString());
        }
    }

    /**
     * Stores exception information with the work item under the given key.
     */
    public void addException(String key, String value) {
        if (value != null) {
            if (exceptions == null) {
                exceptions = new HashMap<>();
            }
            exceptions.put(key, "" + value);
        }
    }

    /**
     * Returns true when at least one stored job has COMPLETE status and a null error; it checks
     * every job, and an empty or null map gives false.
     */
    public boolean hasPrintedTicket() {
        //validated with print job
        boolean ret = false;
        if (prints != null && prints.size() > 0) {
            for (String guid : prints.keySet()) {
                IPrintJob j = prints.get(guid);
                if (j.getStatus() == PrintStatus.COMPLETE && j.getError() == null) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * The value is cast to String, so a non-String entry makes the cast throw, which is caught and
     * yields null. A missing key or empty key also yields null.
     */
    public String getAdditionalDateString(String key) {
        try {
            if (!StringHelper.isNullOrEmpty(key)) {
                if (additionalData != null) {
                    return (String) additionalData.get(key);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public Object getAdditionalData(String key) {
        if (!StringHelper.isNullOrEmpty(key)) {
            if (additionalData != null) {
                return additionalData.get(key);
            }
        }
        return null;
    }

    public boolean hasAdditionalDataWithKey(String key) {
        if (!StringHelper.isNullOrEmpty(key)) {
            if (additionalData != null) {
                return additionalData.containsKey(key);
            }
        }
        return false;
    }

    /**
     * The map is created even when the key is rejected. Null or empty keys are silently dropped,
     * null data is stored as-is, and an existing key is overwritten.
     */
    public void appendAdditionalData(String key, Object data) {
        if (additionalData == null) {
            additionalData = new HashMap<>();
        }
        if (!StringHelper.isNullOrEmpty(key)) {
            additionalData.put(key, data);
        }
    }

    /**
     * Appends without checking for duplicates, keeping events in arrival order.
     */
    public void addLocalBleTriggerEvent(IRemoteTriggerEvent e) {
        if (bleLocalTriggerInfo == null) {
            bleLocalTriggerInfo = new ArrayList<>();
        }
        bleLocalTriggerInfo.add(e);
    }

    public String residentContactNumber;
    private String _membershipName = "";

    public String getMembershipName() {
        return _membershipName;
    }

    /**
     * The two ad hoc labels are matched case-insensitively and stored as an empty string, so
     * getMembershipName never returns them. A null value is stored as null. The stored value is
     * also returned.
     */
    public String setMembershipName(String value) {
        if ("Ad Hoc Visitor".equalsIgnoreCase(value) ||
                "Ad Hoc Visitor Override".equalsIgnoreCase(value)) {
            value = "";
        }
        _membershipName = value;
        return value;
    }


    /**
     * _caseID starts as an empty string, so this is false until a case id is assigned.
     */
    public boolean hasCaseId() {
        return !StringHelper.isNullOrEmpty(_caseID);
    }

    /**
     * Optional; only clearTag calls it, and a null listener is skipped.
     */
    private OnWorkItemModified mModifiedListener;

    public void setModifiedListener(OnWorkItemModified listener) {
        mModifiedListener = listener;
    }

    public interface OnWorkItemModified {
        /**
         * Whenever a tag has been removed.
         */
        void onModify();
    }

    public boolean isOpenGateLocked() {
        return isOpenGateLocked;
    }

    /**
     * One-way: nothing in the class sets the lock back to false. Each call also records a ScanItem
     * carrying the current checkpointBarcode, so repeated calls log repeated entries.
     */
    public void setOpenGateLocked() {
        isOpenGateLocked = true;
        addScanItem("setOpenGateLocked", checkpointBarcode, "", 0, 0);

    }

    private boolean isOpenGateLocked = false;

    public boolean hasShownCommentsMessage = false;

    // Helpers
    public boolean shouldPrintTicket() {
        // Requires workItemListItem to be non-null. Returns false once setTicketPrintedDateTime
        // has stored a non-null time, even if the list item still wants a ticket.
        return workItemListItem.shouldPrintTicket() && _getDateTimePrinted() == null;
    }

    public void setTicketPrintedDateTime(Date dateTime) {
        _setDateTimePrinted(dateTime);
    }

    /**
     * Creates the list on first use; the same contract can be added more than once.
     */
    public void addCaseContract(CaseContract c) {
        if (caseContracts == null) {
            caseContracts = new ArrayList<CaseContract>();
        }
        caseContracts.add(c);
    }

    /**
     * Clears the tag and notifies the modified listener.
     */
    public void clearTag() {
        // The tag is cleared before the listener runs, so onModify sees TagId as null.
        TagId = null;

        if (mModifiedListener != null) {
            mModifiedListener.onModify();
        }
    }

    /**
     * The argument acts as a gate: false gives PENDING before any other check. Whether a
     * Credential is present decides which list-item flag applies, the two-factor flag with a
     * credential and the plain facial flag without. Under the applicable flag, a missing
     * facialResult is treated like the not-enrolled code, and an unrecognised code gives UNKNOWN.
     * When the applicable flag is off, the result is PENDING. workItemListItem must be non-null
     * once the argument is true.
     */
    public FacialVerificationState isFacialVerificationValid(boolean v) {
        if (v == false) {
            return FacialVerificationState.PENDING;
        }


        // Result codes: 5019 not enrolled, 5014 and 5018 failed, 5013 valid
        if (Credential != null && workItemListItem.shouldPerform2FactorFacialVerification()) {
            if (facialResult == null || facialResult.ResultCode == 5019) {
                return FacialVerificationState.NOT_ENROLLED;
            } else if (facialResult.ResultCode == 5014 || facialResult.ResultCode == 5018) {
                return FacialVerificationState.INVALID;
            }
            else if(facialResult.ResultCode == 5013){
                return FacialVerificationState.VALID;
            }
            return FacialVerificationState.UNKNOWN;
        }
        else if (Credential == null && workItemListItem.shouldPerformFacialVerification()) {
            if (facialResult == null || facialResult.ResultCode == 5019) {
                return FacialVerificationState.NOT_ENROLLED;
            } else if (facialResult.ResultCode == 5014 || facialResult.ResultCode == 5018) {
                return FacialVerificationState.INVALID;
            }else if(facialResult.ResultCode == 5013){
                return FacialVerificationState.VALID;
            }
            return FacialVerificationState.UNKNOWN;
        }
        return FacialVerificationState.PENDING;
    }

    public boolean isCurrentCaseAndVisitorSameContactNumbers() {
        // Missing visitor or case data counts as a match, so the later check alone can decide the
        // result.
        boolean visitorAppNumberEquals = (visitorContract != null && caseContract != null)
                ? StringHelper.equalsMobileNumbers(visitorContract.ContactNumber, caseContract.realmGet$Cellphone())
                : true; // no visitor or case contract exists

        // When the first comparison passes and the current work item's entrance security check has
        // a visitor contract, that contract's number is compared to the case cellphone and its
        // result replaces the first one. The entrance check is read from OpenItemData's current
        // work item, not this instance; a false first comparison is returned without this step.
        if (visitorAppNumberEquals && caseContract != null && OpenItemData.getInstance().currentWorkItem.getEntranceSecurityCheck() != null
                && OpenItemData.getInstance().currentWorkItem.getEntranceSecurityCheck().VisitorContract != null) {
            return StringHelper.equalsMobileNumbers(OpenItemData.getInstance().currentWorkItem.getEntranceSecurityCheck().VisitorContract.ContactNumber, caseContract.realmGet$Cellphone());
        }
        return visitorAppNumberEquals;
    }

    /**
     * Whether the gate checkpoint is Bluetooth Low Energy (BLE) supportive.
     *
     * @return true if is BLE based checkpoint.
     */
    public boolean isBLEGateCheckpoint() {
        // A missing gate checkpoint gives false here and in the other gate-type checks below.
        return (gateCheckPoint != null && gateCheckPoint.isBLEBasedCheckpoint()) ? true : false;
    }

    public boolean isBLEOnlyGateCheckpoint() {
        return (gateCheckPoint != null && gateCheckPoint.isBLEOnlyCheckpoint()) ? true : false;
    }


    public boolean isImproGateCheckpoint() {
        return (gateCheckPoint != null && gateCheckPoint.isImproBasedCheckpoint()) ? true : false;
    }

    public boolean isGateMagicGateWihtoutBT() {
        return (gateCheckPoint != null && gateCheckPoint.isGateMagicWihtoutBT()) ? true : false;
    }

    public boolean isGCGateCheckpoint() {
        return (gateCheckPoint != null && gateCheckPoint.isGCGate()) ? true : false;
    }


    /**
     * An Impro gate is never treated as virtual. Any other gate is judged only by
     * checkpointBarcode, with no null check on gateCheckPoint.
     */
    public boolean isVirtualGateCheckpoint() {
        if (isImproGateCheckpoint()) {
            return false;
        }
        else {
            return ScanHelper.isVirtualGate(checkpointBarcode);
        }
    }

    public boolean isNFCCheckpoint() {
        // Dereferences gateCheckPoint for logging before delegating, so gateCheckPoint must be set
        // before calling.
        Log.d("NFCTrigger", "Gate Checkpoint: " + gateCheckPoint.realmGet$Barcode());
        return ScanHelper.isLocalNFCGate(gateCheckPoint);
    }


    /**
     * Returns the first item whose code matches ignoring case, or null for a null barcode, no list
     * or no match.
     */
    public ScanItem scanItemWithBarcode(String barcode) {
        if (scanItems == null || barcode == null) {
            return null;
        }
        for (ScanItem item : scanItems) {
            if (barcode.equalsIgnoreCase(item.ScanItemCode)) {
                return item;
            }
        }
        return null;
    }

    public ScanItem addScanItem(String scanItemType,
                                String scanItemCode,
                                String scanItemAction,
                                int scanINNumber,
                                int scanOutNumber
    ) {
        // The list is created on first use. Each call appends a new item with a random guid, so
        // repeated codes are not merged.
        if (scanItems == null) {
            scanItems = new ArrayList<ScanItem>();
        }

        ScanItem item = new ScanItem();
        item.ScanItemType = scanItemType;
        item.ScanItemCode = scanItemCode;
        item.ScanItemGuid = UUID.randomUUID().toString();


        Calendar c = Calendar.getInstance();
        int offset = c.getTimeZone().getRawOffset();
        c.add(Calendar.MILLISECOND, offset * -1);

        item.DateLogged = c.getTime();

        try {
            // The item is added before location and action are filled in. The list holds the same
            // object, so the later assignments still show in the stored entry.
            scanItems.add(item);
        }
        catch (Exception e){
        }

        // Coordinates are rounded by JSONHelper and set only when a location is available;
        // otherwise Latitude and Longitude keep their defaults.
        Location location = OpenItemSDK.getLocationFromSelf(); // location in ScanItem
        if (location != null) {
            item.Latitude = JSONHelper.roundLatLong(location.getLatitude());
            item.Longitude = JSONHelper.roundLatLong(location.getLongitude());
        }

        item.ScanItemType = scanItemType;
        item.ScanItemAction = scanItemAction;

        item.ScanInNumber = scanINNumber;
        item.ScanOutNumber = scanOutNumber;
        return item;
    }

    public WorkItemListItem getWorkItemListItem() {
        return workItemListItem;
    }

    public ArrayList<ScanItem> scanItems;

    // Ids
    public String checkpointBarcode = "";

    public CheckPointContract gateCheckPoint;

    public CheckPointContract checkPoint;
    public WorkItemListItem workItemListItem;

    public ContactContract Resident;
    // Properties
    public String IMEI = "";
    public String MAC = "";
    public String PIN = "";
    public String _identity = "";
    public String residentName;
    public boolean _identityMatch = true;
    public boolean _vehicleMatch = true;
    public Boolean isValidationBypassed = false;

    /**
     * Private, and written only through setTicketPrintedDateTime; shouldPrintTicket reads it
     * through _getDateTimePrinted.
     */
    private Date dateTimePrinted = null;
    public boolean ticketPrinted;
    public boolean isPrinting = false;
    public String ImageIdentity = "";
    public String ImageIdentity_Tag = "";
    public String ImageVehicle = "";
    public String ImageTrailer = "";
    public boolean hasPromptedFacialEnrollment = false;
    public boolean hasPromptedFacialVerification = false;
    public boolean hasPromptedUserFacialVerification = false;
    public boolean isProcessingAdhocPin = false;
    public String facialVerificationImage;


    // Visitor Info
    public String visitorName = "";
    public String visitorNumber = "";
    public String visitorEmail = "";
    public VisitorContract visitorContract = null;
    public int visitorTypeID = 0;
    public String visitorTypeName = "";
    public String entryPIN = "";
    public String purposeOfVisit;

    public String _caseID = "";
    /**
     * Both counts start at -1 rather than 0, so a real count of zero can be told apart from the
     * initial value.
     */
    public int numberOfPassengers = -1;
    public int numberOfMinors = -1;
    /**
     * Both maps are public and may be reassigned to null, which is why addException,
     * appendAdditionalData and appendValidationMessage recreate them lazily.
     */
    public HashMap<String, String> exceptions = new HashMap<>();
    public HashMap<String, Object> additionalData = new HashMap<>();

    /**
     * Raw JSON results; getMemberContactNumber reads getCaseResult, and Complete and the
     * person-identifier methods read getPersonResult.
     */
    public JSONObject getCaseResult;
    public JSONObject openGateResult = null;
    public JSONObject getPersonResult = null;


    public CaseContract caseContract = null;
    public List<CaseContract> caseContracts;

    public String vehicleRegNo = null;
    public boolean vehicleRegNoVerificationMismatch = false;
    public VehicleContract currentVehicleContract = null;
    public HashMap<String, String> vehicleData = null;
    public HashMap<String, String> trailerData = null;
    public String trailerVehicleRegNo = null;

    public EventSpaceDelegateContract eventSpaceDelegateContract = null;
    public ArrayList<SecurityCheckVisitorContract> passengers = null;
    public WeighbridgeContract weighbridgeContract;
    public String freeMemoryStartInfo = null;
    public String freeMemoryEndInfo = null;

    public SecurityCheckContract getEntranceSecurityCheck() {
        return entranceSecurityCheck;
    }

    /**
     * A null argument keeps the existing check. The id is then re-synced from whichever check is
     * stored, so EntranceSecurityCheckID stays at its previous value while no check has ever been
     * set.
     */
    public void setEntranceSecurityCheck(SecurityCheckContract entranceSecurityCheck) {
        if (entranceSecurityCheck != null) {
            this.entranceSecurityCheck = entranceSecurityCheck;
        }
        if(this.entranceSecurityCheck!=null) {
            this.EntranceSecurityCheckID =  this.entranceSecurityCheck.SecurityCheckID;
        }
    }

    /**
     * Transient, so serializers that honour the modifier skip it, while EntranceSecurityCheckID
     * keeps its id.
     */
    transient private SecurityCheckContract entranceSecurityCheck;

    /**
     * Each call logs a setVisitorSchedule ScanItem, using the text "null" with action "setnull"
     * when the schedule is cleared. Logging failures are swallowed so the assignment always
     * stands. Clearing the schedule leaves visitorScheduleGuid at its previous value.
     */
    public void setVisitorScheduleContract(VisitorScheduleContract visitorScheduleContract) {
        this.visitorScheduleContract = visitorScheduleContract;
        if (visitorScheduleContract == null) {
            try {
                addScanItem("setVisitorSchedule", "null", "setnull", 0, 0);
            } catch (Exception e) {

            }
        } else {
            try {
                addScanItem("setVisitorSchedule", visitorScheduleContract.realmGet$VisitorScheduleGuid(), "identifier: " + visitorScheduleContract.realmGet$PersonIdentifier(), 0, 0);
            } catch (Exception e) {

            }
            this.visitorScheduleGuid = visitorScheduleContract.realmGet$VisitorScheduleGuid();
            // Opens the default Realm to find the first RegularContract with this schedule's guid
            // and closes it right after. The visitor type name and purpose of visit are copied
            // only when a match exists, so otherwise they keep their earlier values.
            Realm realm = Realm.getDefaultInstance();
            RegularContract regularContract = realm.where(RegularContract.class)
                    .equalTo("VisitorScheduleGuid",visitorScheduleGuid).findFirst();
            if(regularContract!=null){
                this.visitorTypeName=regularContract.realmGet$VisitorTypeName();
                this.purposeOfVisit=visitorScheduleContract.realmGet$PurposeOfVisit();
            }
            realm.close();
            // The ScanItem is written before the resident fields are cleared, so the audit entry
            // still carries the old contact number. After this, a regular visitor schedule and a
            // resident cannot both be set through this path.
            if (Resident != null) {
                addScanItem("ResidentClearedByRegular", visitorScheduleContract._id(), residentContactNumber, 0, 0);
                Resident = null;
                residentContactNumber = null;
            }
        }
    }

    public UUID workItemGuid;
    public boolean dataChanged;

    public VisitorScheduleContract visitorScheduleContract = null;
    public String visitorScheduleGuid = "";
    public boolean faceManuallyVerified = false;
    public boolean showManualFacialVerificationDialog = true;
    public FacialResult facialResult;
    public FingerprintTemplate fingerprintTemplate;
    public FacialResult identifyUserFacialResult;
    public int mrzRequestCode = 0;
    public boolean isDriverNameValid = false;
    public boolean isVehicleRegistrationValid = false;
    public boolean isTrailerRegistrationValid = false;

    public boolean adHocPINBusy = false;
    public boolean sendVoiceClearancePINSMS = false;
    public String adhocPINMessage = "";
    public String adhocCaseId = "";
    public String adhocPINMessageResult = "";
    public String tagOnEntry = "";
    public boolean tagOnEntryOverride = false;
    public boolean tagOnEntryLookupFailed = false;
    /**
     * Typed as a checkpoint contract; clearTag nulls it and notifies the modified listener.
     */
    public CheckPointContract  TagId;
    public String TagValidationMessage;
    public Document document;
    public int EntranceSecurityCheckID; // ID of the entrance security check record
    public CustomerContract Customer;
    public PrincipalContract Principal;
    public boolean customerCheckPointScanned = false;
    public UserContract User;
    public TransporterContract transporter;
    public String visiting;
    /**
     * When set, this takes precedence over getPersonResult in getPersonIdentifierName,
     * getPersonIdentifier and getDL_ClassCode, and it selects the two-factor branch in
     * isFacialVerificationValid.
     */
    public CredentialBase Credential;
    public LocationContract location;
    /**
     * Created with the work item, and an inner class like Document; hasAssetInfo treats the asset
     * as present only when AssetSerial is non-empty.
     */
    public AssetInfo assetInfo = new AssetInfo();

    public class AssetInfo {
        public String AssetImage;
        public String AssetSerial;
        public Integer RecognitionTime;
        public String InputType;
        public String OCRText;
    }

    public boolean isVisitorBlocked = false;
    public boolean isVehicleBlocked = false;
    public boolean isCovidQuestionnaireFailed = false;

    /**
     * True if either the visitor or the vehicle is flagged; the questionnaire flag is not part of
     * this check.
     */
    public boolean isBlocked(){
        return (isVehicleBlocked || isVisitorBlocked);
    }

    /**
     * Transient and null by default; nothing in this class reads or fills it.
     */
    public transient HashMap<String, Object> controls = null;

    private void _setDateTimePrinted(Date dateTime) {
        this.dateTimePrinted = dateTime;
    }

    private Date _getDateTimePrinted() {
        return this.dateTimePrinted;
    }

    /**
     * Appends the message plus a newline unless the stored text already contains it as a
     * substring. For example, with "A\n" stored, appending "B" gives "A\nB\n" and returns true;
     * appending "B" again leaves the text unchanged and returns false. The substring test also
     * skips a message that is part of a longer stored one. A null or empty message returns false
     * and changes nothing.
     */
    public boolean appendValidationMessage(String message) {
        if (StringHelper.isNullOrEmpty(message)) {
            return false;
        }
        if (additionalData == null) {
            additionalData = new HashMap<String, Object>();
        }
        boolean didAppend = false;
        String m = getValidationMessage();
        if (m == null) m = "";
        int index = m.indexOf(message);
        if (index < 0) {
            m = "" + m + message + '\n';
            didAppend = true;
        }
        additionalData.put("validationMessage", m);
        return didAppend;
    }

    /**
     * Returns "" only when the map itself is null. With a map but no entry it returns null, which
     * appendValidationMessage turns into "".
     */
    public String getValidationMessage() {
        if (additionalData == null) {
            return "";
        }
        return (String) additionalData.get("validationMessage");
    }

    /**
     * Defaults to "Enter" when no list item is attached.
     */
    public String getDirection() {
        if (workItemListItem != null) {
            return workItemListItem.getDirection();
        } else {
            return "Enter";
        }
    }

    /**
     * The case result's MembershipNumber field is returned; without a case result the answer is an
     * empty string.
     */
    public String getMemberContactNumber() throws JSONException {
        if (this.getCaseResult != null) {
            return JSONHelper.getString(this.getCaseResult, "MembershipNumber");
        } else {
            return "";
        }
    }


    /**
     * Whether the Work Item has been marked as completed.
     */
    public boolean isCompleted() {
        // Comparing against the epoch means a Date(0) placeholder also reads as not completed.
        return DateCompletedUTC != null && DateCompletedUTC.after(new Date(0));
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Marks the Work Item as completed and removes the facial image from the person result.
     */
    public void Complete() {
        // Stamps completion time with the same raw-offset shift as the constructor; a second call
        // overwrites the earlier time.
        Calendar c = Calendar.getInstance();
        int offset = c.getTimeZone().getRawOffset();
        c.add(Calendar.MILLISECOND, offset * -1);
        DateCompletedUTC = c.getTime();


        // Removes the facial image from the stored person result, so later reads of
        // getPersonResult no longer carry it.
        if (getPersonResult != null && getPersonResult.has("FacialImage")) {
            getPersonResult.remove("FacialImage");
        }
    }

    public boolean getDataChanged() {
        return this.dataChanged;
    }

    /**
     * Every call updates lastModified on OpenItemData's current work item, not necessarily this
     * one. Only the first call on this instance re-stamps CreationDateUTC and sets dataChanged, so
     * later calls leave the creation time alone. Nothing in this class resets the flag.
     */
    public void setDataChanged() {
        OpenItemData.getInstance().currentWorkItem.setLastModified(System.currentTimeMillis());
        if (!this.dataChanged) {
            Calendar c = Calendar.getInstance();
            int offset = c.getTimeZone().getRawOffset();
            c.add(Calendar.MILLISECOND, offset * -1);
            CreationDateUTC = c.getTime();


            this.dataChanged = true;
        }
    }

    /**
     * Only entry-direction items qualify. Ad hoc cases always qualify, while collection or
     * delivery cases qualify only when the list item says to send the delivery PIN by SMS.
     */
    public boolean shouldUpdateCellphoneAndSendMessage() {
        if (workItemListItem != null && workItemListItem.isEnter()) {
            if (isAdhocCaseContract()) {
                return true;
            } else if (isCollectionAndDelivery()) {
                if (workItemListItem.shouldSendDeliveryPinViaSMS()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any non-empty adhocCaseId is enough on its own. Otherwise the case symptom decides: a
     * case-insensitive "adhoc" prefix or either voice-clearance label. For example, "AdHoc
     * Visitor" lowercases to "adhoc visitor" and matches, while "Visitor Adhoc" does not.
     */
    public boolean isAdhocCaseContract() {
        if (StringHelper.isNullOrEmpty(adhocCaseId) == false) {
            return true;
        } else if (caseContract != null &&
                caseContract.realmGet$Symptom() != null &&
                (
                        (caseContract.realmGet$Symptom().toLowerCase().startsWith("adhoc")) ||
                                ("Voice Clearance".equalsIgnoreCase(caseContract.realmGet$Symptom())) ||
                                ("Voice Clearance Contractor".equalsIgnoreCase(caseContract.realmGet$Symptom()))
                )) {
            return true;
        }
        return false;
    }

    /**
     * An explicitly set message wins; otherwise an ad hoc case supplies its message body;
     * otherwise the result is an empty string.
     */
    public String getAdhocPINMessage() {
        if (StringHelper.isNullOrEmpty(adhocPINMessage) == false) {
            return adhocPINMessage;
        }
        if (isAdhocCaseContract() == true && caseContract != null) {
            return caseContract.realmGet$MessageBody();
        }
        return "";
    }

    /**
     * The case symptom must equal one of the manager's symptom names, ignoring case; a missing
     * case or empty symptom gives false.
     */
    public boolean isCollectionAndDelivery() {
        if (caseContract != null && !StringHelper.isNullOrEmpty(caseContract.realmGet$Symptom())) {
            for (String model : DeliveriesCollectionsManager.getSymptoms()) {
                if (model.equalsIgnoreCase(caseContract.realmGet$Symptom())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The exclusions text is split on commas without trimming, so with "Work, Delivery" the value
     * "Delivery" does not match the second entry, which keeps its leading space. The first
     * case-insensitive match returns true; a blank value or an empty list gives false.
     */
    public boolean purposeOfVisitsExclusionsContains(String value) {
        boolean containsPurposeOfVisit = false;
        if (!StringHelper.isNullOrWhitespace(value) && workItemListItem != null && !StringHelper.isNullOrEmpty(workItemListItem.purposeOfVisitsExclusions())) {
            String[] purposes = workItemListItem.purposeOfVisitsExclusions().split(",");
            for (String p : purposes) {
                try {
                    if (!StringHelper.isNullOrEmpty(p) && p.equalsIgnoreCase(value)) {
                        return true;
                    }
                } catch (Exception ex) {

                }
            }
        }
        return containsPurposeOfVisit;
    }

    /**
     * Resets additionalData on OpenItemData's current work item, not on this instance unless it is
     * the current one.
     */
    public void dispose() {
        OpenItemData.getInstance().currentWorkItem.additionalData = new HashMap<>();
    }

    /**
     * A Credential's display text wins outright. Otherwise both FirstName and LastName must be
     * present to build "First Last". Nested nameValuePairs names overwrite top-level ones: with
     * top-level Ann Lee and nested Ann Smith, the result is "Ann Smith". A JSON error keeps
     * whatever name was built so far.
     */
    public String getPersonIdentifierName() {
        String name = "";
        String firstN = "";
        String lastN = "";

        if (Credential != null) {
            return Credential._display();
        }
        if (getPersonResult != null) {
            try {
                if (getPersonResult.has("LastName") && getPersonResult.has("FirstName")) {
                    lastN = getPersonResult.getString("LastName");
                    firstN = getPersonResult.getString("FirstName");
                    name = String.format("%s %s", firstN, lastN);
                }
                // Names nested in nameValuePairs take precedence
                if (getPersonResult.has("nameValuePairs")) {
                    JSONObject nVal = getPersonResult.getJSONObject("nameValuePairs");
                    if (nVal.has("LastName") && nVal.has("FirstName")) {
                        lastN = nVal.getString("LastName");
                        firstN = nVal.getString("FirstName");
                        name = String.format("%s %s", firstN, lastN);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return name;
    }



    public IBiometricConfig getBiometricFacialConfig() {
        return new FacialBiometricConfig(this);
    }

    /**
     * Reads from OpenItemData's current work item, not this instance. The order is the
     * credential's number, then the top-level PersonIdentificationNumber, then the top-level
     * PersonIdentifier, then the same two keys inside nameValuePairs. The nested keys are used
     * only when neither top-level key exists. No match gives "", and with a credential its value
     * is returned as-is, even null.
     */
    public String getPersonIdentifier() {
        // Walks the path of the identifier in all of the various object paths.
        String nullOrPIN = "";
        if (OpenItemData.getInstance().currentWorkItem.Credential != null) {
            nullOrPIN = OpenItemData.getInstance().currentWorkItem.Credential.PersonIdentificationNumber;
        } else if (OpenItemData.getInstance().currentWorkItem.getPersonResult != null) {
            try {
                JSONObject personResult = OpenItemData.getInstance().currentWorkItem.getPersonResult;
                if (personResult.has("PersonIdentificationNumber")) {
                    nullOrPIN = personResult.getString("PersonIdentificationNumber");
                } else if (personResult.has("PersonIdentifier")) {
                    nullOrPIN = personResult.getString("PersonIdentifier");
                } else if (personResult.has("nameValuePairs")) {
                    JSONObject nVal = personResult.getJSONObject("nameValuePairs");
                    if (nVal.has("PersonIdentificationNumber")) {
                        nullOrPIN = nVal.getString("PersonIdentificationNumber");
                    } else if (nVal.has("PersonIdentifier")) {
                        nullOrPIN = nVal.getString("PersonIdentifier");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return nullOrPIN;
    }

    /**
     * Follows the same current-work-item path as getPersonIdentifier: the credential's code, then
     * the top-level DL_ClassCode, then the one inside nameValuePairs, with "" when nothing
     * matches.
     */
    public String getDL_ClassCode() {
        String dl_classCode = "";

        if (OpenItemData.getInstance().currentWorkItem.Credential != null) {
            dl_classCode = OpenItemData.getInstance().currentWorkItem.Credential.DL_ClassCode;
        }
        else {
            if (OpenItemData.getInstance().currentWorkItem.getPersonResult != null) {
                try {
                    JSONObject personResult = OpenItemData.getInstance().currentWorkItem.getPersonResult;
                    if (personResult.has("DL_ClassCode")) {
                        dl_classCode = personResult.getString("DL_ClassCode");
                    } else if (personResult.has("nameValuePairs")) {

                        JSONObject jsonObject = personResult.getJSONObject("nameValuePairs");
                        if (jsonObject.has("DL_ClassCode")) {
                            dl_classCode = jsonObject.getString("DL_ClassCode");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return dl_classCode;
    }

    public boolean hasAssetInfo() {
        return (assetInfo != null && !StringHelper.isNullOrEmpty(assetInfo.AssetSerial));
    }

    /**
     * Needs a stored entrance check with a license-disk contract, plus a non-empty registration
     * number and person identifier. Both must match the check's values, ignoring case. The
     * identifier comes from getPersonIdentifier, so it reflects the current work item.
     */
    public boolean currentVehicleAndPersonMatchesEntranceSecurityCheck() {
        if (entranceSecurityCheck == null || entranceSecurityCheck.VehicleLicenseDiskContract == null) {
            return false;
        }

        if (!StringHelper.isNullOrEmpty(vehicleRegNo)) {
            if (!StringHelper.isNullOrEmpty(getPersonIdentifier())) {
                return vehicleRegNo.equalsIgnoreCase(entranceSecurityCheck.VehicleLicenseDiskContract.RegNo) && getPersonIdentifier().equalsIgnoreCase(entranceSecurityCheck.PersonIdentifier);
            }
        }

        return false;
    }

    public void setResidentName(String residentName) {
        this.residentName = residentName;
    }

    /**
     * An attached Resident's display text takes precedence over the name set through
     * setResidentName.
     */
    public String getResidentName() {
        if (Resident != null) {
            return this.Resident._displaySelect();
        }
        return this.residentName;
    }
}
