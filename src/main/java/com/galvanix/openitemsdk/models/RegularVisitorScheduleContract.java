/*
 * Holds one regular-visitor schedule as a persisted Realm object, and compares, prints and
 * converts it to a key/value map. A schedule runs in one of two modes, chosen by
 * isAdvancedSchedule. Simple mode uses the seven day flags plus AfterHours; advanced mode uses a
 * per-day time code string plus Biometric. equals and toMap branch on that flag, so each reads
 * that mode's day fields, while hasActiveDays and isActiveDay count a day as active when either
 * its flag or its time code marks it. A time code counts as inactive when it is empty, "DISABLED"
 * or "-1,-1".
 */
package com.galvanix.openitemsdk.models;

import android.text.TextUtils;
import android.util.Log;

import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RegularVisitorScheduleContract extends RealmObject{
    /**
     * Used as the log tag for the per-entry debug output in toMap.
     */
    public static final String TAG = RegularVisitorScheduleContract.class.getSimpleName();

    /**
     * Picks which weekday isActiveDay checks.
     */
    public enum Day{
        MON,
        TUE,
        WED,
        THUR,
        FRI,
        SAT,
        SUN
    }

    //general
    @PrimaryKey
    public String VisitorScheduleGuid;
    /**
     * Printed by toString, but never compared by equals and never put into the map by toMap.
     */
    public String VisitorName;
    public Date StartDate;
    public Date EndDate;
    /**
     * Stored and printed, but equals ignores it, and toMap sends a "Repeat" value recomputed from
     * the seven day flags instead of this field.
     */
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
    public String PIN;
    public String VehicleMake;
    public String VehicleRegNo;
    /**
     * Boxed, so it can hold null as well as true or false; toString prints a null here as "null".
     */
    public Boolean Approved;
    /**
     * Amenity GUID strings, which toMap sends as one comma-joined string; equals does not compare
     * them.
     */
    public RealmList<String> Amenities;

    /**
     * Selects the mode: when true, equals and toMap use the time codes and Biometric, and when
     * false they use the day flags and AfterHours.
     */
    public boolean isAdvancedSchedule;

    //advanced
    public boolean Biometric;
    /**
     * Advanced-mode code for each day: a null, empty, "DISABLED" or "-1,-1" value means that day
     * has no interval, as tested in hasActiveAdvancedIntervals and isActiveDay.
     */
    public String MondayTimeCode;
    public String TuesdayTimeCode;
    public String WednesdayTimeCode;
    public String ThursdayTimeCode;
    public String FridayTimeCode;
    public String SaturdayTimeCode;
    public String SundayTimeCode;

    //purpose of visit
    public RealmList<String> Purposes;

    /**
     * Both lists start empty rather than null, so toMap and the list setters have a list to work
     * with right after construction.
     */
    public RegularVisitorScheduleContract(){
        Amenities = new RealmList<>();
        Purposes = new RealmList<>();
    }

    /**
     * Chains to the no-argument constructor first, so the lists are created before the primary key
     * is set.
     */
    public RegularVisitorScheduleContract(String visitorScheduleGuid){
        this();
        VisitorScheduleGuid = visitorScheduleGuid;
    }

    public void setVisitorScheduleGuid(String scheduleGUID){
        VisitorScheduleGuid = scheduleGUID;
    }
    public void setVisitorName(String visitorName) {VisitorName = visitorName;}
    public void setStartDate(Date startDate) {this.StartDate = startDate;}
    public void setEndDate(Date endDate) {this.EndDate = endDate;}
    public void setRepeat(boolean repeat) {Repeat = repeat;}
    public void setAfterHours(boolean afterHours) {this.AfterHours = afterHours;}
    public void setMonday(boolean monday) {this.Monday = monday;}
    public void setTuesday(boolean tuesday) {this.Tuesday = tuesday;}
    public void setWednesday(boolean wednesday) {this.Wednesday = wednesday;}
    public void setThursday(boolean thursday) {this.Thursday = thursday;}
    public void setFriday(boolean friday) {this.Friday = friday;}
    public void setSaturday(boolean saturday) {this.Saturday = saturday;}
    public void setSunday(boolean sunday) {this.Sunday = sunday;}
    public void setComments(String comments) {this.Comments = comments;}
    public void setPIN(String PIN) {this.PIN = PIN;}
    public void setVehicleMake(String vehicleMake){this.VehicleMake = vehicleMake;}
    public void setVehicleRegNo(String vehicleRegNo){this.VehicleRegNo = vehicleRegNo;}
    public void setApproved(Boolean approved) {Approved = approved;}

    /**
     * A null or empty argument leaves the current Amenities as they are, so passing an empty list
     * does not clear them. A non-empty list replaces them with a new RealmList holding its entries
     * in order, duplicates kept.
     */
    public void setAmenities(List<String> amenityGuids){
        if(amenityGuids != null && amenityGuids.size() > 0){
            Amenities = new RealmList<String>();
            Amenities.addAll(amenityGuids);
        }
    }

    /**
     * Same rule as setAmenities: only a non-empty list replaces Purposes, and null or empty leaves
     * the old entries in place.
     */
    public void setPurposes(List<String> purposes){
        if(purposes != null && purposes.size() > 0){
            Purposes = new RealmList<String>();
            Purposes.addAll(purposes);
        }
    }

    public void setMondayTimeCode(String mondayTimeCode) {
        this.MondayTimeCode = mondayTimeCode;
    }
    public void setTuesdayTimeCode(String tuesdayTimeCode) {
        this.TuesdayTimeCode = tuesdayTimeCode;
    }
    public void setWednesdayTimeCode(String wednesdayTimeCode) {
        this.WednesdayTimeCode = wednesdayTimeCode;
    }
    public void setThursdayTimeCode(String thursdayTimeCode) {
        this.ThursdayTimeCode = thursdayTimeCode;
    }
    public void setFridayTimeCode(String fridayTimeCode) {
        this.FridayTimeCode = fridayTimeCode;
    }
    public void setSaturdayTimeCode(String saturdayTimeCode) {
        this.SaturdayTimeCode = saturdayTimeCode;
    }
    public void setSundayTimeCode(String sundayTimeCode) {
        this.SundayTimeCode = sundayTimeCode;
    }
    public void setBiometric(boolean biometric) {
        this.Biometric = biometric;
    }
    public void setIsAdvancedSchedule(boolean isAdvancedSchedule){this.isAdvancedSchedule = isAdvancedSchedule;}

    /**
     * Compares only the schedule content, never VisitorScheduleGuid, VisitorName, Comments, PIN,
     * Approved, Amenities or Purposes, so two records with different GUIDs can be equal. Returns
     * false for null.
     */
    public boolean equals(RegularVisitorScheduleContract rvsc){
        if (rvsc == null){
            return false;
        }

        // isSameDay compares only day, month and year in the device's default time zone, so two
        // instants hours apart on the same local date count as equal. A null StartDate or EndDate
        // matches only a null on the other side.
        boolean ranges = isSameDay(this.StartDate, rvsc.StartDate) && isSameDay(this.EndDate, rvsc.EndDate);

        // The mode comes from this object alone; the other side's isAdvancedSchedule is not
        // compared, so the result can differ depending on which object equals is called on.
        if(this.isAdvancedSchedule) {
            // Time codes are matched with TextUtils.equals, which treats two nulls as equal and is
            // case-sensitive, so "disabled" and "DISABLED" differ here.
            return (ranges && TextUtils.equals(this.MondayTimeCode, rvsc.MondayTimeCode) &&
                    TextUtils.equals(this.TuesdayTimeCode, rvsc.TuesdayTimeCode) &&
                    TextUtils.equals(this.WednesdayTimeCode, rvsc.WednesdayTimeCode) &&
                    TextUtils.equals(this.ThursdayTimeCode, rvsc.ThursdayTimeCode) &&
                    TextUtils.equals(this.FridayTimeCode, rvsc.FridayTimeCode) &&
                    TextUtils.equals(this.SaturdayTimeCode, rvsc.SaturdayTimeCode) &&
                    TextUtils.equals(this.SundayTimeCode, rvsc.SundayTimeCode) &&
                    this.Biometric == rvsc.Biometric);
        }else{
            // Only simple mode looks at the vehicle fields, and it compares them through
            // StringHelper.StringsAreEqualIgnoringCaseAndNull rather than exact equality.
            return (ranges && this.Monday == rvsc.Monday &&
                    this.Tuesday == rvsc.Tuesday &&
                    this.Wednesday == rvsc.Wednesday &&
                    this.Thursday == rvsc.Thursday &&
                    this.Friday == rvsc.Friday &&
                    this.Saturday == rvsc.Saturday &&
                    this.Sunday == rvsc.Sunday &&
                    this.AfterHours == rvsc.AfterHours &&
                    StringHelper.StringsAreEqualIgnoringCaseAndNull(this.VehicleMake, rvsc.VehicleMake) &&
                    StringHelper.StringsAreEqualIgnoringCaseAndNull(this.VehicleRegNo, rvsc.VehicleRegNo));
        }
    }

    /**
     * A day's code is active when it passes StringHelper.isNullOrEmpty, is not "DISABLED"
     * (ignoring case and surrounding whitespace) and is not "-1,-1" (ignoring case). For example,
     * " disabled " and "-1,-1" are both inactive, and any other non-empty value is active. The day
     * flags are not consulted here.
     */
    public boolean hasActiveAdvancedIntervals(){
        boolean mon = (!StringHelper.isNullOrEmpty(this.MondayTimeCode) &&
            !this.MondayTimeCode.trim().equalsIgnoreCase("DISABLED") &&
            !this.MondayTimeCode.equalsIgnoreCase("-1,-1"));

        boolean tue = (!StringHelper.isNullOrEmpty(this.TuesdayTimeCode) &&
            !this.TuesdayTimeCode.trim().equalsIgnoreCase("DISABLED") &&
            !this.TuesdayTimeCode.equalsIgnoreCase("-1,-1"));

        boolean wed = (!StringHelper.isNullOrEmpty(this.WednesdayTimeCode) &&
            !this.WednesdayTimeCode.trim().equalsIgnoreCase("DISABLED") &&
            !this.WednesdayTimeCode.equalsIgnoreCase("-1,-1"));

        boolean thur = (!StringHelper.isNullOrEmpty(this.ThursdayTimeCode) &&
            !this.ThursdayTimeCode.trim().equalsIgnoreCase("DISABLED") &&
            !this.ThursdayTimeCode.equalsIgnoreCase("-1,-1"));

        boolean fri = (!StringHelper.isNullOrEmpty(this.FridayTimeCode) &&
            !this.FridayTimeCode.trim().equalsIgnoreCase("DISABLED") &&
            !this.FridayTimeCode.equalsIgnoreCase("-1,-1"));

        boolean sat = (!StringHelper.isNullOrEmpty(this.SaturdayTimeCode) &&
            !this.SaturdayTimeCode.trim().equalsIgnoreCase("DISABLED") &&
            !this.SaturdayTimeCode.equalsIgnoreCase("-1,-1"));

        boolean sun = (!StringHelper.isNullOrEmpty(this.SundayTimeCode) &&
            !this.SundayTimeCode.trim().equalsIgnoreCase("DISABLED") &&
            !this.SundayTimeCode.equalsIgnoreCase("-1,-1"));

        // One active day is enough; the result is false only when all seven codes are inactive.
        return (mon || tue || wed || thur || fri || sat|| sun);
    }

    /**
     * Reads only the seven day flags, not the Repeat field or the time codes, so an advanced
     * schedule with all flags false returns false here.
     */
    public boolean hasRepeating(){
        return (this.Monday || this.Tuesday || this.Wednesday || this.Thursday || this.Friday || this.Saturday || this.Sunday);
    }

    /**
     * True if any day flag is set, or if any time code is active, so it covers both modes without
     * checking isAdvancedSchedule.
     */
    public boolean hasActiveDays(){
        return (hasRepeating() || hasActiveAdvancedIntervals());
    }

    /**
     * A day is active when its flag is true, or when its time code is present and neither
     * "DISABLED" nor "-1,-1" (ignoring case). For example, Monday false with MondayTimeCode
     * "-1,-1" gives false, while Monday true with a null code gives true. Passing a null day makes
     * the switch throw a NullPointerException.
     */
    public boolean isActiveDay(Day day){
        switch (day){
            case MON:
                return !(!this.Monday &&
                        (StringHelper.isNullOrEmpty(this.MondayTimeCode) || this.MondayTimeCode.equalsIgnoreCase("DISABLED") || this.MondayTimeCode.equalsIgnoreCase("-1,-1")));
            case TUE:
                return !(!this.Tuesday &&
                        (StringHelper.isNullOrEmpty(this.TuesdayTimeCode) || this.TuesdayTimeCode.equalsIgnoreCase("DISABLED") || this.TuesdayTimeCode.equalsIgnoreCase("-1,-1")));
            case WED:
                return !(!this.Wednesday &&
                        (StringHelper.isNullOrEmpty(this.WednesdayTimeCode) || this.WednesdayTimeCode.equalsIgnoreCase("DISABLED") || this.WednesdayTimeCode.equalsIgnoreCase("-1,-1")));
            case THUR:
                return !(!this.Thursday &&
                        (StringHelper.isNullOrEmpty(this.ThursdayTimeCode) || this.ThursdayTimeCode.equalsIgnoreCase("DISABLED") || this.ThursdayTimeCode.equalsIgnoreCase("-1,-1")));
            case FRI:
                return !(!this.Friday &&
                        (StringHelper.isNullOrEmpty(this.FridayTimeCode) || this.FridayTimeCode.equalsIgnoreCase("DISABLED") || this.FridayTimeCode.equalsIgnoreCase("-1,-1")));
            case SAT:
                return !(!this.Saturday &&
                        (StringHelper.isNullOrEmpty(this.SaturdayTimeCode) || this.SaturdayTimeCode.equalsIgnoreCase("DISABLED") || this.SaturdayTimeCode.equalsIgnoreCase("-1,-1")));
            case SUN:
                return !(!this.Sunday &&
                        (StringHelper.isNullOrEmpty(this.SundayTimeCode) || this.SundayTimeCode.equalsIgnoreCase("DISABLED") || this.SundayTimeCode.equalsIgnoreCase("-1,-1")));
            default:
                return false;
        }
    }

    /**
     * When either date is null the reference test returns true only if both are null. Otherwise
     * each date is converted to a Calendar in the device's default zone and its fields are
     * compared.
     */
    private static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return date1 == date2;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Year is compared along with day and month, so the same calendar date in two different
        // years is not the same day.
        boolean sameDay = cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        boolean sameMonth = cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        return (sameDay && sameMonth && sameYear);
    }

    /**
     * Builds a new map on each call, with keys that depend on the mode. Advanced mode adds
     * Biometric and the seven "*_TimeCode" entries; simple mode adds AfterHours and the seven day
     * flags. Both modes add the GUID, Repeat, the dates, the joined lists and the vehicle fields.
     * Dates are stored as Date objects, not as formatted strings.
     */
    public HashMap<String, Object> toMap(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("VisitorScheduleGuid", this.VisitorScheduleGuid);
        // Repeat is derived from the day flags: if any weekday flag is true it is true, even when
        // the stored Repeat field is false.
        map.put("Repeat", (this.Monday || this.Tuesday || this.Wednesday || this.Thursday || this.Friday || this.Saturday || this.Sunday));

        // Only one set of day fields is put into the map, so a consumer in advanced mode sees no
        // "Monday"…"Sunday" keys, and in simple mode sees no time codes.
        if(this.isAdvancedSchedule){
            map.put("Biometric", this.Biometric);
            map.put("Monday_TimeCode", this.MondayTimeCode);
            map.put("Tuesday_TimeCode", this.TuesdayTimeCode);
            map.put("Wednesday_TimeCode", this.WednesdayTimeCode);
            map.put("Thursday_TimeCode", this.ThursdayTimeCode);
            map.put("Friday_TimeCode", this.FridayTimeCode);
            map.put("Saturday_TimeCode", this.SaturdayTimeCode);
            map.put("Sunday_TimeCode", this.SundayTimeCode);
        }else{
            map.put("AfterHours", this.AfterHours);
            map.put("Monday", this.Monday);
            map.put("Tuesday", this.Tuesday);
            map.put("Wednesday", this.Wednesday);
            map.put("Thursday", this.Thursday);
            map.put("Friday", this.Friday);
            map.put("Saturday", this.Saturday);
            map.put("Sunday", this.Sunday);
        }

        map.put("StartDate", this.StartDate);
        map.put("EndDate", this.EndDate);
        // Lists become one comma-separated string, for example ["a","b"] becomes "a,b", and an
        // empty list becomes an empty string.
        map.put("PurposeOfVisit", TextUtils.join(",", this.Purposes));
        map.put("Amenities", TextUtils.join(",", this.Amenities));

        map.put("VehicleMake", this.VehicleMake);
        map.put("VehicleRegNo", this.VehicleRegNo);

        // Writes each key and value to the debug log before returning, in the HashMap's iteration
        // order.
        for (String key : map.keySet()) Log.d(TAG, "Key: " + key + " Value: " + map.get(key));

        return map;
    }

    /**
     * Builds one line of "name: value " pairs for logging. It reads fields directly, so nulls
     * print as "null".
     */
    @Override
    public String toString() {
        String objString = "";

        objString += "scheduleGUID: " + this.VisitorScheduleGuid + " ";
        objString += "visitorName: " + this.VisitorName + " ";
        // If formatting a date throws, the whole startDate entry is left out and the string goes
        // on without it; the endDate block below works the same way.
        try{
            objString += "startDate: " + DateHelper.getISODateOnlyFormatted(this.StartDate) + " ";
        }catch(Exception e){
        }
        try{
            objString += "endDate: " + DateHelper.getISODateOnlyFormatted(this.EndDate) + " ";
        }catch(Exception e){
        }
        objString += "repeat: " + this.Repeat + " ";
        objString += "afterHours: " + this.AfterHours + " ";
        objString += "monday: " + this.Monday + " ";
        objString += "tuesday: " + this.Tuesday + " ";
        objString += "wednesday: " + this.Wednesday + " ";
        objString += "thursday: " + this.Thursday + " ";
        objString += "friday: " + this.Friday + " ";
        objString += "saturday: " + this.Saturday + " ";
        objString += "sunday: " + this.Sunday + " ";
        objString += "mondayTimeCode: " + this.MondayTimeCode + " ";
        objString += "tuesdayTimeCode: " + this.TuesdayTimeCode + " ";
        objString += "wednesdayTimeCode: " + this.WednesdayTimeCode + " ";
        objString += "thursdayTimeCode: " + this.ThursdayTimeCode + " ";
        objString += "fridayTimeCode: " + this.FridayTimeCode + " ";
        objString += "saturdayTimeCode: " + this.SaturdayTimeCode + " ";
        objString += "sundayTimeCode: " + this.SundayTimeCode + " ";
        objString += "comments: " + this.Comments + " ";
        objString += "pin: " + this.PIN + " ";
        objString += "biometric: " + this.Biometric + " ";
        objString += "isAdvancedSchedule: " + this.isAdvancedSchedule + " ";
        objString += "vehicleMake: " + this.VehicleMake + " ";
        objString += "vehicleRegNo: " + this.VehicleRegNo + " ";
        objString += "approved: " + this.Approved + " ";
        return objString;
    }

    /**
     * The realmGet$ methods return the same-named public field directly, with no checks or
     * conversion.
     */
    public boolean realmGet$AfterHours() {
        return AfterHours;
    }

    public RealmList<String> realmGet$Amenities() {
        return Amenities;
    }

    public boolean realmGet$Biometric() {
        return Biometric;
    }

    public String realmGet$Comments() {
        return Comments;
    }

    public Date realmGet$EndDate() {
        return EndDate;
    }

    public boolean realmGet$Friday() {
        return Friday;
    }

    public String realmGet$FridayTimeCode() {
        return FridayTimeCode;
    }

    public boolean realmGet$Monday() {
        return Monday;
    }

    public String realmGet$MondayTimeCode() {
        return MondayTimeCode;
    }

    public RealmList<String> realmGet$Purposes() {
        return Purposes;
    }

    public boolean realmGet$Saturday() {
        return Saturday;
    }

    public String realmGet$SaturdayTimeCode() {
        return SaturdayTimeCode;
    }

    public Date realmGet$StartDate() {
        return StartDate;
    }

    public boolean realmGet$Sunday() {
        return Sunday;
    }

    public String realmGet$SundayTimeCode() {
        return SundayTimeCode;
    }

    public boolean realmGet$Thursday() {
        return Thursday;
    }

    public String realmGet$ThursdayTimeCode() {
        return ThursdayTimeCode;
    }

    public boolean realmGet$Tuesday() {
        return Tuesday;
    }

    public String realmGet$TuesdayTimeCode() {
        return TuesdayTimeCode;
    }

    public String realmGet$VehicleMake() {
        return VehicleMake;
    }

    public String realmGet$VehicleRegNo() {
        return VehicleRegNo;
    }

    public String realmGet$VisitorScheduleGuid() {
        return VisitorScheduleGuid;
    }

    public boolean realmGet$Wednesday() {
        return Wednesday;
    }

    public String realmGet$WednesdayTimeCode() {
        return WednesdayTimeCode;
    }

    public boolean realmGet$isAdvancedSchedule() {
        return isAdvancedSchedule;
    }

    /**
     * The realmSet$ methods assign the same-named field directly, with no checks.
     */
    public void realmSet$Comments(String value) {
        Comments = value;
    }

    public boolean realmGet$Repeat() {
        return Repeat;
    }


    public void realmSet$AfterHours(boolean value) {
        AfterHours = value;
    }

    public void realmSet$Biometric(boolean value) {
        Biometric = value;
    }

    public void realmSet$EndDate(Date value) {
        EndDate = value;
    }

    public void realmSet$StartDate(Date value) {
        StartDate = value;
    }

    public void realmSet$Repeat(boolean value) {
        Repeat = value;
    }

    public void realmSet$isAdvancedSchedule(boolean value) {
        isAdvancedSchedule = value;
    }

    public void realmSet$Monday(boolean value) {
        Monday = value;
    }

    public void realmSet$Tuesday(boolean value) {
        Tuesday = value;
    }

    public void realmSet$Wednesday(boolean value) {
        Wednesday = value;
    }

    public void realmSet$Thursday(boolean value) {
        Thursday = value;
    }

    public void realmSet$Friday(boolean value) {
        Friday = value;
    }

    public void realmSet$Saturday(boolean value) {
        Saturday = value;
    }

    public void realmSet$Sunday(boolean value) {
        Sunday = value;
    }

    public void realmSet$MondayTimeCode(String value) {
        MondayTimeCode = value;
    }

    public void realmSet$TuesdayTimeCode(String value) {
        TuesdayTimeCode = value;
    }

    public void realmSet$WednesdayTimeCode(String value) {
        WednesdayTimeCode = value;
    }

    public void realmSet$ThursdayTimeCode(String value) {
        ThursdayTimeCode = value;
    }

    public void realmSet$FridayTimeCode(String value) {
        FridayTimeCode = value;
    }

    public void realmSet$SaturdayTimeCode(String value) {
        SaturdayTimeCode = value;
    }

    public void realmSet$SundayTimeCode(String value) {
        SundayTimeCode = value;
    }
}
