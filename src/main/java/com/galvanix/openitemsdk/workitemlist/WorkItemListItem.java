package com.galvanix.openitemsdk.workitemlist;

import java.util.HashMap;
import java.util.Map;

/**
 * One entry of the guard's work item list: the template a work item is made from, with its name,
 * direction and the settings (by name) that decide what the work item's screens ask for.
 */
public class WorkItemListItem {

    public enum CameraType {
        DEFAULT,
        OCR
    }

    public int WorkItemSystemTypeID;
    public String WorkItemTemplateItemGuid;
    public String WorkItemName;
    /** "Enter" or "Exit". */
    public String Direction;
    public Map<String, String> Settings = new HashMap<>();

    public String getWorkItemTemplateItemGuid() {
        return WorkItemTemplateItemGuid;
    }

    public String getWorkItemName() {
        return WorkItemName;
    }

    /** "Enter" unless the template says otherwise. */
    public String getDirection() {
        return Direction == null || Direction.isEmpty() ? "Enter" : Direction;
    }

    public boolean isEnter() {
        return "Enter".equalsIgnoreCase(getDirection());
    }

    private String setting(String name) {
        return Settings == null ? null : Settings.get(name);
    }

    private boolean isOn(String name) {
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
        return setting("PurposeOfVisitsExclusions");
    }

    public CameraType cameraType() {
        return "OCR".equalsIgnoreCase(setting("CameraType")) ? CameraType.OCR : CameraType.DEFAULT;
    }
}
