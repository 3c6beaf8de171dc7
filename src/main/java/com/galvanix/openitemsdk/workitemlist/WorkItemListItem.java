package com.galvanix.openitemsdk.workitemlist;

import java.util.HashMap;
import java.util.Map;

/**
 * One entry of the guard's work item list: the template a work item is made from, with its name,
 * direction and the settings (by name) that decide what the work item's screens ask for.
 */
public class WorkItemListItem {

    /**
     * Only a CameraType setting of "OCR" (any case) selects OCR.
     */
    public enum CameraType {
        DEFAULT,
        OCR
    }

    public int WorkItemSystemTypeID;
    public String WorkItemTemplateItemGuid;
    public String WorkItemName;
    /** "Enter" or "Exit". */
    public String Direction;
    /** What the work item does, e.g. "GenerateBarcode" for a child that prints a barcode. */
    public String WorkItemType;
    public String Description;
    /**
     * Keys are matched exactly, case included, by the getters below. Every value is text, so flags
     * are the words "true" or otherwise.
     */
    public Map<String, String> Settings = new HashMap<>();

    public String getWorkItemTemplateItemGuid() {
        return WorkItemTemplateItemGuid;
    }

    public String getWorkItemName() {
        return WorkItemName;
    }

    /** "Enter" unless the template says otherwise. */
    public String getDirection() {
        // A null or empty Direction counts as "Enter", so a template with no direction is an
        // entry.
        return Direction == null || Direction.isEmpty() ? "Enter" : Direction;
    }

    public boolean isEnter() {
        // Case-insensitive. A direction that is neither word makes both isEnter and isExit false.
        return "Enter".equalsIgnoreCase(getDirection());
    }

    public boolean isExit() {
        return "Exit".equalsIgnoreCase(getDirection());
    }

    private String setting(String name) {
        // Settings is public and may be set to null. Every setting then reads as absent.
        return Settings == null ? null : Settings.get(name);
    }

    private boolean isOn(String name) {
        // Only "true" in any case turns a flag on. "yes", "1", a missing key or a null Settings
        // all read as off.
        return "true".equalsIgnoreCase(setting(name));
    }

    /** Whether a sent work item is tracked: saved as a file and uploaded later. */
    public boolean commitWorkItemAsync() {
        return isOn("CommitWorkItemAsync");
    }

    public boolean shouldShowTransporter() {
        return isOn("ShowTransporter");
    }

    public boolean shouldPrintTicket() {
        return isOn("PrintTicket");
    }

    public boolean shouldPerformFacialEnrolment() {
        return isOn("FacialEnrolment");
    }

    public boolean shouldPerformFacialVerification() {
        return isOn("FacialVerification");
    }

    /** Facial verification on top of a scanned credential. */
    public boolean shouldPerform2FactorFacialVerification() {
        return isOn("2FactorFacialVerification");
    }

    public boolean shouldSendDeliveryPinViaSMS() {
        return isOn("SendDeliveryPinViaSMS");
    }

    /** The purposes of visit, comma-separated, that this work item leaves out; null when none. */
    public String purposeOfVisitsExclusions() {
        // Returned as stored. Splitting on commas is left to the caller.
        return setting("PurposeOfVisitsExclusions");
    }

    public CameraType cameraType() {
        // Anything but "OCR", including a missing setting, gives DEFAULT.
        return "OCR".equalsIgnoreCase(setting("CameraType")) ? CameraType.OCR : CameraType.DEFAULT;
    }

    /** The layout (by resource name) of the additional data controls, e.g. "weighbridge_ticket_tare_gross_net". */
    public String additionalDataLayout() {
        return setting("AdditionalDataLayout");
    }

    /** Whether the work item is driven by a scanned tag (the tag decides which masses are asked). */
    public boolean shouldShowTag() {
        return isOn("ShowTag");
    }

    /** The lookup item group whose items the work item lists. */
    public String groupName() {
        return setting("GroupName");
    }

    /** "true"/"yes" or "no": a select-all button answering every question so; empty for none. */
    public String showSelectAll() {
        // Returned raw, so callers compare the text themselves.
        return setting("ShowSelectAll");
    }

    public boolean enforceUniqueBarcodes() {
        return isOn("EnforceUniqueBarcodes");
    }

    /** Whether the guard may override a validation warning and submit. */
    public boolean allowValidationBypass() {
        return isOn("AllowValidationBypass");
    }

    /** The image a drawing control draws on; null when none. */
    public String backgroudImageUrl() {
        return setting("BackgroundImageUrl");
    }

    public boolean hideBackButton() {
        return isOn("HideBackButton");
    }

    /** Whether the persons of a planned event (the case's planned persons) are checked off. */
    public boolean shouldProcessPlannedEvent() {
        return isOn("ProcessPlannedEvent");
    }

    public boolean shouldPerformPassengerFacialEnrollment() {
        return isOn("PassengerFacialEnrolment");
    }

    public boolean shouldPerformPassengerFacialVerification() {
        return isOn("PassengerFacialVerification");
    }

    /** Whether each person scanned is given a tag. */
    public boolean assignTags() {
        return isOn("AssignTags");
    }

    /** Whether a person's fingerprint is matched against their credential's. */
    public boolean validateFingerprint() {
        return isOn("ValidateFingerprint");
    }

    public boolean shouldPerformFingerprintVerification() {
        return isOn("FingerprintVerification");
    }

    /** Whether each passenger gets an ad-hoc PIN of their own. */
    public boolean isPinPerPassengerRequired() {
        return isOn("PinPerPassenger");
    }

    public boolean passengerPhotosRequired() {
        return isOn("PassengerPhotosRequired");
    }

    public boolean passengerPersonIdentifierRequired() {
        return isOn("PassengerPersonIdentifierRequired");
    }

    /** Whether a person scanned needs no ID document: their user name (or a tag's data) will do. */
    public boolean allowScanningUserNames() {
        return isOn("AllowScanningUserNames");
    }

    public boolean allowAddingExtraPassengers() {
        return isOn("AllowAddingExtraPassengers");
    }

    /** The ticket printer: its model (as PrinterFactory knows it) and its MAC or IP address. */
    public String getPrinterModel() {
        return setting("PrinterModel");
    }

    public String getPrinterConnectionDetails() {
        return setting("PrinterConnectionDetails");
    }

    /** The logo printed at the top of a ticket; null when none. */
    public String getPrintableLogo() {
        return setting("PrintableLogo");
    }
}
