/*
 * Carries a schedule's fields as public fields. The regulars list adapter reads StartDate, EndDate
 * and Approved from it.
 */
package com.galvanix.accesscontrol.modules.booking.channels.regulars.lib;

import java.util.ArrayList;
import java.util.Date;

/**
 * A regular visitor's schedule as the server sends it with the visitor (the "Schedule" object).
 */
public class VisitorSchedule {
    public String VisitorScheduleGuid;
    public String VisitorName;
    public Date StartDate;
    public Date EndDate;
    public boolean Repeat;
    public boolean AfterHours;
    public boolean Monday;
    public boolean Tuesday;
    public boolean Wednesday;
    public boolean Thursday;
    public boolean Friday;
    public boolean Saturday;
    public boolean Sunday;
    public String Comments;
    public ArrayList<String> Purposes;
    public ArrayList<String> Amenities;
    public String PIN;
    public String VehicleRegNo;
    public String VehicleMake;
    /**
     * Boxed so it can be null; the list shows "Awaiting approval" only when it is false.
     */
    public Boolean Approved;
    public String MondayTimeCode;
    public String TuesdayTimeCode;
    public String WednesdayTimeCode;
    public String ThursdayTimeCode;
    public String FridayTimeCode;
    public String SaturdayTimeCode;
    public String SundayTimeCode;
    public boolean biometric;
    public boolean isAdvancedSchedule;
}
