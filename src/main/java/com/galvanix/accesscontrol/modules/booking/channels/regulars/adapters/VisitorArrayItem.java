/*
 * Holds one regular's details as public fields, with the optional schedule nested; isSelected is
 * the delete-mode tick that the list adapter reads and writes.
 */
package com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters;

import com.galvanix.accesscontrol.modules.booking.channels.regulars.lib.VisitorSchedule;

import java.util.Date;

/**
 * A regular visitor in the lists of regulars.
 */
public class VisitorArrayItem {
    public String VisitorGuid;
    public String VisitorName;
    public String PersonIdentifier;
    public String ContactNumber;
    public Date CreationDate;
    public String Gender;
    public String VehicleMake;
    public String VehicleRegNo;
    public String Status;
    public String FacialTemplatePhotoGuid;
    public String NPRFacialTemplatePhotoGuid;
    public String NPRPhotoGuid;
    /**
     * Null when the regular has no schedule; the adapter then shows the schedule switch as off.
     */
    public VisitorSchedule VisitorSchedule;
    public boolean isSelected;
}
